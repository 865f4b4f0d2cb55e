// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served).
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request built from a {@link Builder}; nothing is ever sent. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    /** Collects keywords and network extras; the stand-in keeps none of them. */
    public static class Builder {
        /**
         * The keyword is discarded; the real Builder keeps it for targeting.
         */
        public Builder addKeyword(String keyword) {
            return this;
        }

        /** Adds extras for a mediation adapter. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            // The adapter class and Bundle are discarded, so a test cannot read extras such as
            // FacebookExtras back from the request, unlike the real Builder.
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
