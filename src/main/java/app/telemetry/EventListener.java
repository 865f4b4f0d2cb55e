/*
 * A single callback that takes any object; trackers pass their state through it.
 */
package app.telemetry;

/**
 * Receives the objects a tracker hands on (events in, state out).
 */
public interface EventListener {
    void onEvent(Object obj);
}
