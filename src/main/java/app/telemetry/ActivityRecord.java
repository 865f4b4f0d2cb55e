package app.telemetry;

/**
 * When built by sendState, activityName is set only for instant apps.
 */
public final class ActivityRecord {
    public final String activityName;
    public final boolean instantApp;

    public ActivityRecord(String str, boolean z) {
        this.instantApp = z;
        this.activityName = str;
    }
}
