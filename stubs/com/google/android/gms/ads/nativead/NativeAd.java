// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served).
package com.google.android.gms.ads.nativead;

/** A native ad; the stand-in never loads one. */
public abstract class NativeAd {
    /** Receives loaded native ads; never called by the stand-in. */
    public interface OnNativeAdLoadedListener {
    }
}
