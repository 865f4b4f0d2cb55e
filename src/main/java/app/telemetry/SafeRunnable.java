/*
 * Base for background tasks. Its run calls execute and catches any Throwable, logging it and
 * reporting it through ErrorReporter, so a failing task never throws out of run.
 */
package app.telemetry;

import android.util.Log;

public abstract class SafeRunnable implements Runnable {
    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable th) {
            Logger.log(5, "Internal exception caught and handled by SafeRunnable.", th);
            Log.getStackTraceString(th);
            ErrorReporter.logError("SafeRunnableException", "Internal exception caught and handled by SafeRunnable.", th);
        }
    }
}
