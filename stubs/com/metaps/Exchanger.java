// Stand-in for Metaps' Exchanger (an outside ad service no registry serves): starts nothing.
package com.metaps;

import android.app.Activity;

public class Exchanger {
	public static void start(Activity activity, String applicationId, int mode, boolean testMode) {
	}
}
