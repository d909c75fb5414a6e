// Stand-in for Google Mobile Ads <= 19.x (com.google.android.gms:play-services-ads), not served by any registry here.
// No ad server and no network here: no ad ever loads. The parts of a native ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Holds the types shared by native ads.
 */
public abstract class NativeAd {
    /** An image asset of an ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
