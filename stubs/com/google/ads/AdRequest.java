// Stand-in for the AdMob SDK (an outside ad service no registry serves): a request that asks
// for nothing.
package com.google.ads;

public class AdRequest {
	/**
	 * Has no constants, unlike AdMob's ErrorCode, which names cases such as NO_FILL.
	 */
	public enum ErrorCode {
	}
}
