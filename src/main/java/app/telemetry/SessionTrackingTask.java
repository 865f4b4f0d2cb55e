/*
 * Removes one listener from one tracker when executed; the tracker's copy-on-write set lets this
 * run even during a notifyState pass, which may still reach that listener.
 */
package app.telemetry;

/**
 * Stops a listener from receiving the session tracker's events, once it needs no more of them.
 */
public final class SessionTrackingTask extends SafeRunnable {
    public final SessionTracker tracker;
    public final EventListener listener;

    public SessionTrackingTask(SessionTracker tracker, EventListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        tracker.removeListener(listener);
    }
}
