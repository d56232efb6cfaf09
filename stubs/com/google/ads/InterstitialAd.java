// Stand-in for the AdMob SDK (an outside ad service no registry serves): an interstitial that is
// never ready, so it is never shown.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
