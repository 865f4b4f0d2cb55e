// Stand-in for Google Mobile Ads' internal zzed (the SDK starter; play-services-ads is not served).
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Starts the ads SDK; the stand-in has nothing to start. */
public class zzed {
    private static final zzed INSTANCE = new zzed();

    /** The one instance. */
    public static zzed b() {
        return INSTANCE;
    }

    /** Starts the SDK: nothing happens and the listener is not called. */
    public void c(Context context, OnInitializationCompleteListener listener) {
    }
}
