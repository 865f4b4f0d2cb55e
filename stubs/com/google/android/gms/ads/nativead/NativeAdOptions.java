// Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads is not served).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/** Native ad options, built from a {@link Builder}. */
public class NativeAdOptions {
    public NativeAdOptions(Builder builder) {
    }

    /** Builds {@link NativeAdOptions}; {@code d} holds the video options. */
    public static class Builder {
        public VideoOptions d;
    }
}
