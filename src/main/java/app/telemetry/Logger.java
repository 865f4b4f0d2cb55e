/*
 * Sends messages to android.util.Log under one tag; log adds a newline and the throwable's stack
 * trace text to the message.
 */
package app.telemetry;

import android.util.Log;

/**
 * Writes telemetry messages to the Android log; a level is an android.util.Log priority.
 */
public final class Logger {
    private static final String TAG = "Telemetry";
    public static Logger instance;

    public static void logMessage(int level, String message) {
        // Log.println takes the priority directly, e.g. Log.WARN.
        Log.println(level, TAG, message);
    }

    public static void log(int level, String message, Throwable throwable) {
        Log.println(level, TAG, message + '\n' + Log.getStackTraceString(throwable));
    }
}
