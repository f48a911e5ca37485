/*
 * Loads an interstitial ad for the given activity and shows it as soon as it has loaded. The
 * activity passed to the constructor supplies both the context and the ad unit id string. Each
 * call to activateInterestial builds a new InterstitialAd, replacing the one held before, and
 * starts a fresh load.
 */
package sa.cyterex.airplane.driving.simulator.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sa.cyterex.airplane.driving.simulator.R;

public class AdsHelper {
	Activity activity;
	InterstitialAd mInterstitialAd;
	public AdsHelper(Activity activity)
	{
		this.activity = activity;
	}
	public void activateInterestial() {
		System.out.println("activate ad");
		mInterstitialAd = new InterstitialAd(activity);
		mInterstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));

		// Show the ad as soon as it has loaded
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	mInterstitialAd.show();
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
        		.addTestDevice("7DD4D0862CF73CC2868A4F11AC638AF9")
        		.build();

        mInterstitialAd.loadAd(adRequest);
	}
}
