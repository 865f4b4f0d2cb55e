/*
 * Reports internal errors to the analytics event queue as ErrorEvents. It does nothing unless
 * analytics is initialized and AdConfig is enabled.
 */
package app.telemetry;

import config.AdConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ErrorReporter {
    public static final int INVALID_PAYLOAD_COUNT;

    static {
        INVALID_PAYLOAD_COUNT = 0;
        // Runs once at class load and registers the counter name with Diagnostics under key 0.
        Diagnostics.register(0, "invalid.payload.count");
    }

    public static void logError(String errorId, String message, Throwable throwable) {
        Map<String, String> emptyMap = Collections.emptyMap();
        if (Analytics.initialized.get() && AdConfig.isEnabled()) {
            EventQueue eventQueue = Analytics.getEventQueue();
            if (!Analytics.initialized.get()) {
                Logger.logMessage(2, "Invalid call to onError. Flurry is not initialized");
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // A fresh mutable copy of the empty parameter map is queued with the error,
                // stamped with the call time in milliseconds.
                HashMap<String, String> params = new HashMap<>();
                if (emptyMap != null) {
                    params.putAll(emptyMap);
                }
                eventQueue.enqueue(new Analytics.ErrorEvent(errorId, currentTimeMillis, message, throwable, params));
            }
        }
    }
}
