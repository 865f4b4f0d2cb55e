/*
 * Keeps a set of listeners and pushes each state to them in turn through notifyState, on the
 * calling thread.
 */
package app.telemetry;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A tracker that hands its state of type T to every registered listener and runs posted tasks.
 */
public class BaseTracker<T> {
    /**
     * A copy-on-write set ignores a duplicate listener, and notifyState walks a snapshot, so a
     * listener may be added or removed during delivery without error.
     */
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void notifyState(T state) {
        for (EventListener listener : listeners) {
            listener.onEvent(state);
        }
    }

    /**
     * Runs the task on the calling thread.
     */
    public void post(Runnable task) {
        task.run();
    }
}
