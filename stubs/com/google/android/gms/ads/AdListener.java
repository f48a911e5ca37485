// Stand-in for Google's Mobile Ads SDK, which is not served here: ads are not rebuilt.
package com.google.android.gms.ads;

/**
 * Told of an ad's events; the app overrides what it needs.
 */
public abstract class AdListener {
    /**
     * The real AdListener also has onAdFailedToLoad and onAdClosed.
     */
    public void onAdLoaded() {
    }
}
