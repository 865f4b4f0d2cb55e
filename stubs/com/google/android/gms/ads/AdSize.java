// Stand-in for Google Mobile Ads' AdSize (play-services-ads is not served).
package com.google.android.gms.ads;

/** A banner size; {@code BANNER} is the one size the callers use. */
public final class AdSize {
    /**
     * Carries no width or height, unlike the real BANNER of 320x50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
