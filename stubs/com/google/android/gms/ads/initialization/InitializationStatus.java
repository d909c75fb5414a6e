// Stand-in for Google Mobile Ads <= 19.x (com.google.android.gms:play-services-ads), not served by any registry here.
// No ad server and no network here: no ad ever loads. The state of the SDK after initialization.
package com.google.android.gms.ads.initialization;

/**
 * The outcome of MobileAds.initialize: there are no mediation adapters to report on.
 */
public interface InitializationStatus {
}
