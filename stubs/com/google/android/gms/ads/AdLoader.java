// Stand-in for Google Mobile Ads' AdLoader (play-services-ads is not served).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads; the stand-in has no network, so no ad ever arrives. */
public class AdLoader {
    public void a(AdRequest request) {
    }

    /** Builds an {@link AdLoader}: b native ad listener, c ad listener, d options, a build. */
    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder b(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder c(AdListener listener) {
            return this;
        }

        public Builder d(NativeAdOptions options) {
            return this;
        }

        public AdLoader a() {
            return new AdLoader();
        }
    }
}
