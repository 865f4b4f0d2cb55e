// Stand-in for FacebookExtras of the Facebook mediation adapter (not served).
package com.google.ads.mediation.facebook;

import android.os.Bundle;

/** Extras for the Facebook adapter, built into a Bundle. */
public class FacebookExtras {
    private boolean nativeBanner;

    public FacebookExtras setNativeBanner(boolean nativeBanner) {
        this.nativeBanner = nativeBanner;
        return this;
    }

    /** The extras as a Bundle. */
    public Bundle build() {
        Bundle extras = new Bundle();
        extras.putBoolean("native_banner", nativeBanner);
        return extras;
    }
}
