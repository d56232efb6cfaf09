// Stand-in for the GameFeat SDK (an outside app-recommendation ad service no registry serves):
// it shows no icon ads and no recommendation screen.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.content.Context;

public class GameFeatAppController {
	public void init(Context context) {
	}

	public void activateGF(Activity activity, boolean a, boolean b, boolean c) {
	}

	public void stopIconAd() {
	}

	public void show(Context context) {
	}
}
