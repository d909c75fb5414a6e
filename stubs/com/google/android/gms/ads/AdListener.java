// Stand-in for Google Mobile Ads <= 19.x (com.google.android.gms:play-services-ads), not served by any registry here.
// No ad server and no network here: no ad ever loads. The callbacks of an ad load.
package com.google.android.gms.ads;

/**
 * Hears how an ad load went.
 */
public abstract class AdListener {
    /** The load failed; errorCode says why. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
