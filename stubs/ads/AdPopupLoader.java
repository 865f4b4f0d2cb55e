// Stand-in for the ad wrapper's AdPopupLoader (the ads SDK is not served).
package ads;

import android.app.Activity;

/** Loads a popup ad; the stand-in has no network, so nothing is shown. */
public class AdPopupLoader {
    /**
     * The activity and unit id are ignored, and no popup appears.
     */
    public static void load(Activity activity, String adUnitId) {
    }
}
