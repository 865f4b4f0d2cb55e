// Stand-in for the ad wrapper's AdNetworkInitializer (the ads SDK is not served).
package ads;

import android.app.Activity;

/** Sets up the chosen ad network; the stand-in has nothing to set up. */
public class AdNetworkInitializer {
    /**
     * The activity and network name are ignored; no SDK starts and no listener is called.
     */
    public static void initialize(Activity activity, String network) {
    }
}
