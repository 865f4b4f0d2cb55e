/*
 * Records the first activity name reported to the tracker, pushes the tracker's state, then
 * schedules session tracking.
 */
package app.telemetry;

import util.Ordinals;

public final class ActivityNameUpdate extends SafeRunnable {

    public final ActivityListener listener;

    public final ActivityEvent event;

    @Override
    public final void execute() throws Exception {
        // Acts only while no name is stored and the event type equals 1 by Ordinals.equal, so
        // later events never overwrite the name.
        if (this.listener.owner.activityName == null && Ordinals.equal(this.event.type, 1)) {
            this.listener.owner.activityName = this.event.bundle.getString("activity_name");
            ActivityStateTracker.sendState(this.listener.owner);
            ActivityStateTracker activityStateTracker = this.listener.owner;
            SessionTracker sessionTracker = activityStateTracker.tracker;
            ActivityListener activityListener = activityStateTracker.listener;
            sessionTracker.track(new SessionTrackingTask(sessionTracker, activityListener));
        }
    }

    public ActivityNameUpdate(ActivityListener activityListener, ActivityEvent activityEvent) {
        this.listener = activityListener;
        this.event = activityEvent;
    }
}
