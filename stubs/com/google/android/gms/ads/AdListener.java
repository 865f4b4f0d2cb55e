// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served).
package com.google.android.gms.ads;

/** Listener for ad events; the stand-in loads no ad, so it is never called. */
public abstract class AdListener {
}
