// Stand-in for the AdMob SDK (an outside ad service no registry serves): the banner size.
package com.google.ads;

public class AdSize {
	/**
	 * Carries no size, unlike AdMob's BANNER, which is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();
}
