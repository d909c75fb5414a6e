// Stand-in for Google Mobile Ads <= 19.x (com.google.android.gms:play-services-ads), not served by any registry here.
// No ad server and no network here: no ad ever loads. A loaded native ad.
package com.google.android.gms.ads.formats;

/**
 * A native ad's assets. None is ever created here, since no ad loads.
 */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    /** The ad's icon, or null. */
    public abstract NativeAd.Image getIcon();

    /** Hears that a native ad loaded. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
