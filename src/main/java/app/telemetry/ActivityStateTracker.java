/*
 * Holds the current activity name and instant-app flag, receives session events through its own
 * ActivityListener and pushes ActivityRecord snapshots through notifyState.
 */
package app.telemetry;

import android.text.TextUtils;

public final class ActivityStateTracker extends BaseTracker<ActivityRecord> {
    public String activityName;
    public boolean instantApp;
    /**
     * Initialised before the constructor body runs, so the listener already exists when it is
     * registered with the session tracker.
     */
    public ActivityListener listener = new ActivityListener(this);
    public SessionTracker tracker;

    public ActivityStateTracker(SessionTracker sessionTracker) {
        this.tracker = sessionTracker;
        this.tracker.addListener(this.listener);
    }

    // TextUtils.isEmpty(null) is always true, so the activity name is only passed on for instant apps.
    public static void sendState(ActivityStateTracker activityStateTracker) {
        boolean instantApp = activityStateTracker.instantApp;
        // A non-instant app always gets a record with a null name. An instant app gets one only
        // once activityName is non-null, so an instant app still without a name sends nothing.
        if (!instantApp || ((!instantApp || !TextUtils.isEmpty(null)) ? null : activityStateTracker.activityName) != null) {
            boolean currentInstantApp = activityStateTracker.instantApp;
            activityStateTracker.notifyState(new ActivityRecord((currentInstantApp && TextUtils.isEmpty(null)) ? activityStateTracker.activityName : null, currentInstantApp));
        }
    }

    public static void setInstantApp(ActivityStateTracker activityStateTracker, boolean instantApp) {
        activityStateTracker.instantApp = instantApp;
    }

    public static boolean isInstantApp(ActivityStateTracker activityStateTracker) {
        return activityStateTracker.instantApp;
    }
}
