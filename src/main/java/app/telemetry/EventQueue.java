/*
 * Collects ErrorEvents in a synchronized list, appended in call order from any thread.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Analytics events in the order they were queued.
 */
public final class EventQueue {
    /**
     * Iterating this list still needs a synchronized block on it, as Collections.synchronizedList
     * requires.
     */
    public final List<Analytics.ErrorEvent> events = Collections.synchronizedList(new ArrayList<>());

    public void enqueue(Analytics.ErrorEvent event) {
        events.add(event);
    }
}
