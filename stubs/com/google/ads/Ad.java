// Stand-in for the AdMob SDK (an outside ad service no registry serves): an ad that AdListener's
// callbacks name.
package com.google.ads;

/**
 * Declares no methods, unlike the AdMob Ad interface, which has isReady and loadAd.
 */
public interface Ad {
}
