package app.telemetry;

/**
 * When built by sendState, activityName is set only for instant apps.
 */
public final class ActivityRecord {
    public final String activityName;
    public final boolean instantApp;

    public ActivityRecord(String activityName, boolean instantApp) {
        this.instantApp = instantApp;
        this.activityName = activityName;
    }
}
