// Stand-in for the Instant Apps library (com.google.android.instantapps), which no registry serves:
// it hands on to the framework's PackageManager.isInstantApp().
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    public static boolean isInstantApp(Context context) {
        // PackageManager.isInstantApp() exists only from API 26, while the library's method also
        // covers older releases.
        return context.getPackageManager().isInstantApp();
    }
}
