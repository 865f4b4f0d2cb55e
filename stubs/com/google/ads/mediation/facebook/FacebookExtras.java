// Stand-in for FacebookExtras of the Facebook mediation adapter (not served).
package com.google.ads.mediation.facebook;

import android.os.Bundle;

/** Extras for the Facebook adapter: {@code a} is the native-banner flag. */
public class FacebookExtras {
    public static boolean a;

    /** The extras as a Bundle. */
    public static Bundle a() {
        Bundle extras = new Bundle();
        extras.putBoolean("native_banner", a);
        return extras;
    }
}
