// Stand-in for the ad wrapper's RewardHelper (rewarded video; the ads SDK is not served).
package ads;

import android.app.Activity;

/** Loads a rewarded video; {@code rewarded} is set once a video has been watched. */
public class RewardHelper {
    public static boolean rewarded;

    /** The stand-in's video counts as watched at once, as a finished video would. */
    public static void loadReward(Activity activity, String rewardType, String appId, String adUnitId) {
        // Set at once and never reset here, so every later read sees true until other code clears
        // it; all four arguments are ignored.
        rewarded = true;
    }
}
