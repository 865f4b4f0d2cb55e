/*
 * Receives events from the session tracker, casts each to an ActivityEvent and posts an
 * ActivityNameUpdate to the owning tracker.
 */
package app.telemetry;

public final class ActivityListener implements EventListener {

    public final ActivityStateTracker owner;

    public ActivityListener(ActivityStateTracker activityStateTracker) {
        this.owner = activityStateTracker;
    }

    @Override
    public final void onEvent(Object obj) {
        // Any argument that is not an ActivityEvent throws ClassCastException here.
        ActivityEvent activityEvent = (ActivityEvent) obj;
        this.owner.post(new ActivityNameUpdate(this, activityEvent));
    }
}
