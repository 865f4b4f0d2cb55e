/*
 * Holds process-wide analytics state in statics: an initialized flag that starts false and a
 * single EventQueue that every getEventQueue call returns.
 */
package app.telemetry;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Analytics state: whether it is initialized, and the queue that its events wait in on the device.
 */
public final class Analytics {
    /**
     * AtomicBoolean lets threads check and set the flag without a lock, e.g. compareAndSet(false,
     * true) succeeds for one caller only.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean();
    private static final EventQueue eventQueue = new EventQueue();

    public static EventQueue getEventQueue() {
        return eventQueue;
    }

    /**
     * An error reported through ErrorReporter.
     */
    public static final class ErrorEvent {
        public final String errorId;
        public final long timestamp;
        public final String message;
        public final Throwable throwable;
        /**
         * Extra string pairs sent with the error, stored as the reference the caller passed.
         */
        public final Map<String, String> params;

        public ErrorEvent(String errorId, long timestamp, String message, Throwable throwable, Map<String, String> params) {
            this.errorId = errorId;
            this.timestamp = timestamp;
            this.message = message;
            this.throwable = throwable;
            this.params = params;
        }
    }
}
