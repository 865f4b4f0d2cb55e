// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads is not served).
package com.google.android.gms.ads.initialization;

/** Told when the ads SDK has started; the stand-in starts nothing, so it is never called. */
public interface OnInitializationCompleteListener {
}
