// Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads is not served).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/** Native ad options, built from a {@link Builder}. */
public class NativeAdOptions {
    private NativeAdOptions(Builder builder) {
    }

    /** Builds {@link NativeAdOptions}. */
    public static class Builder {
        /**
         * The video options are discarded, while the real builder keeps them for native video ads.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        /**
         * Every instance built here is alike, whatever setVideoOptions was given.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
