// Stand-in for Google Mobile Ads' MobileAds (the SDK starter; play-services-ads is not served).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Starts the ads SDK; the stand-in has nothing to start. */
public class MobileAds {
    /** Starts the SDK: nothing happens and the listener is not called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
