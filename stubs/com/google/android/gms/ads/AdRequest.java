// Stand-in for Google Mobile Ads <= 19.x (com.google.android.gms:play-services-ads), not served by any registry here.
// No ad server and no network here: no ad ever loads. An ad request.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * What an ad load asks for.
 */
public class AdRequest {
    /** The load failed because the ad server could not be reached. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Set<String> testDevices;

    private AdRequest(Builder builder) {
        this.testDevices = Collections.unmodifiableSet(new HashSet<>(builder.testDevices));
    }

    public static class Builder {
        private final Set<String> testDevices = new HashSet<>();

        /** Marks a device (by its hashed id) as a test device, which gets test ads. */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
