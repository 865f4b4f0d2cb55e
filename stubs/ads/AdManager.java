// Stand-in for the ad wrapper's AdManager (interstitial and app-open ads; the ads SDK is not served).
package ads;

import android.app.Activity;

/** Prepares and shows full-screen ads; the stand-in has no network, so none is shown. */
public class AdManager {
    /**
     * The activity, unit id and five extra strings are all ignored.
     */
    public static void initAds(Activity activity, String adUnitId,
            String k1, String k2, String k3, String k4, String k5) {
    }

    /**
     * Empty, so a later showAd or showInterstitial has nothing prepared to show.
     */
    public static void load(Activity activity, String adUnitId,
            String k1, String k2, String k3, String k4, String k5) {
    }

    /**
     * Every id is ignored, and no callback follows, so callers waiting on a closed ad never hear
     * back.
     */
    public static void showAd(Activity activity, String appOpenId, String adUnitId, String bannerId,
            String bannerId2, String interId, String interId2, String nativeId) {
    }

    /**
     * Ignores the network name and both ids, so nothing appears.
     */
    public static void showInterstitial(Activity activity, String network, String backupId, String adUnitId,
            String k1, String k2, String k3, String k4) {
    }
}
