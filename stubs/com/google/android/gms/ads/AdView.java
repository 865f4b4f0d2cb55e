// Stand-in for Google Mobile Ads' AdView (play-services-ads is not served).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view that can be placed in a layout; it stays empty, no ad is loaded. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored; the real AdView throws IllegalStateException when the unit id is set a second time.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignored; the real AdView likewise rejects a second size.
     */
    public void setAdSize(AdSize adSize) {
    }

    /**
     * The listener is dropped, so onAdLoaded and onAdFailedToLoad never reach it.
     */
    public void setAdListener(AdListener listener) {
    }

    /** Loads an ad: the stand-in has no network, so nothing happens. */
    public void loadAd(AdRequest request) {
    }
}
