// Stand-in for the ad wrapper's BannerAdLoader (the ads SDK is not served).
package ads;

import android.app.Activity;
import android.view.ViewGroup;

/** Loads a banner ad into a layout; the stand-in has no network, so the layout stays empty. */
public class BannerAdLoader {
    /**
     * All arguments are ignored, and no listener is attached to anything.
     */
    public static void load(Activity activity, ViewGroup layout, String adUnitId,
            String k1, String k2, String k3, String k4, String k5) {
    }

    /**
     * Empty like load; a caller cannot tell the two apart here.
     */
    public static void loadBanner(Activity activity, ViewGroup layout, String adUnitId,
            String k1, String k2, String k3, String k4, String k5) {
    }
}
