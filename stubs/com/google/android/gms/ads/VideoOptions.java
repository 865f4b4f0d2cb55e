// Stand-in for Google Mobile Ads' VideoOptions (play-services-ads is not served).
package com.google.android.gms.ads;

/** Video options for native ads, built from a {@link Builder}. */
public class VideoOptions {
    private VideoOptions(Builder builder) {
    }

    /** Builds {@link VideoOptions}. */
    public static class Builder {
        /**
         * The real Builder offers setters such as setStartMuted; this one has none, so every
         * instance built here is alike.
         */
        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
