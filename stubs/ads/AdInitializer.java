// Stand-in for the ad wrapper's AdInitializer (the ads SDK is not served).
package ads;

import android.app.Activity;

/** Sets up the chosen ad network; the stand-in has nothing to set up. */
public class AdInitializer {
    /**
     * The activity and network name are ignored, and no init listener is ever called.
     */
    public static void init(Activity activity, String network) {
    }
}
