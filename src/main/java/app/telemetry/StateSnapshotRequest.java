/*
 * Input for a device-state snapshot: whether it is the start or the end one, plus the activity
 * record used for instant-app details.
 */
package app.telemetry;

public final class StateSnapshotRequest {
    public final ActivityRecord appInfo;
    public final boolean isStart;

    public StateSnapshotRequest(boolean isStart, ActivityRecord activityRecord) {
        this.isStart = isStart;
        this.appInfo = activityRecord;
    }
}
