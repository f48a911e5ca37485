// Stand-in for Google's Mobile Ads SDK, which is not served here: ads are not rebuilt.
package com.google.android.gms.ads;

/**
 * An ad request; the stand-in keeps nothing of it.
 */
public class AdRequest {

    public static class Builder {
        /**
         * Ignores the id, which the real builder records.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
