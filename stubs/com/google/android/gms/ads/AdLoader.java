// Stand-in for Google Mobile Ads' AdLoader (play-services-ads is not served).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads; the stand-in has no network, so no ad ever arrives. */
public class AdLoader {
    /**
     * The request is ignored, so the listeners given to the Builder never receive an ad or a
     * failure.
     */
    public void loadAd(AdRequest request) {
    }

    /** Builds an {@link AdLoader}. */
    public static class Builder {
        /**
         * The context and unit id are not kept.
         */
        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped, whereas the real loader calls its onNativeAdLoaded with each ad
         * it loads.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        /**
         * The listener is dropped, so no load or failure event ever reaches it.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /**
         * Returns a loader with no unit id or listeners, whatever was passed to the builder.
         */
        public AdLoader build() {
            return new AdLoader();
        }
    }
}
