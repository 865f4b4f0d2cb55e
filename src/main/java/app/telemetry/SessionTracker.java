/*
 * A BaseTracker of ActivityEvents; track just runs the task through post, so it runs at once on
 * the caller's thread.
 */
package app.telemetry;

/**
 * Hands activity events of the session to its listeners.
 */
public class SessionTracker extends BaseTracker<ActivityEvent> {
    /**
     * Runs a task that works on this tracker, such as a SessionTrackingTask.
     */
    public void track(Runnable task) {
        post(task);
    }
}
