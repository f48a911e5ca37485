// Stand-in for Google's Mobile Ads SDK, which is not served here: ads are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * A banner's place in a layout; with no ad server it shows nothing and logs each request.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the real AdView fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner request");
    }
}
