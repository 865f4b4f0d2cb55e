/*
 * Installs itself as the JVM's default uncaught-exception handler. Each uncaught throwable goes
 * first to the registered handlers and then to the handler that was default before.
 */
package app.telemetry;

import java.util.Set;
import java.util.WeakHashMap;

public final class ErrorHandlerRegistry {
    public static ErrorHandlerRegistry instance;
    /**
     * Used as a set with weakly held keys, so a registered handler that is referenced nowhere else
     * can be garbage-collected and drop out.
     */
    public final WeakHashMap<Thread.UncaughtExceptionHandler, Void> handlers;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public final class DelegatingHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public final void uncaughtException(Thread thread, Throwable throwable) {
            Set<Thread.UncaughtExceptionHandler> registeredHandlers;
            ErrorHandlerRegistry errorHandlerRegistry = ErrorHandlerRegistry.this;
            synchronized (errorHandlerRegistry.handlers) {
                registeredHandlers = errorHandlerRegistry.handlers.keySet();
            }
            for (Thread.UncaughtExceptionHandler uncaughtExceptionHandler : registeredHandlers) {
                // Each handler's own failure is swallowed, so the remaining handlers and the
                // previous handler still run.
                try {
                    uncaughtExceptionHandler.uncaughtException(thread, throwable);
                } catch (Throwable th) {
                }
            }
            if (ErrorHandlerRegistry.this.previousHandler != null) {
                try {
                    ErrorHandlerRegistry.this.previousHandler.uncaughtException(thread, throwable);
                } catch (Throwable th2) {
                }
            }
        }
    }

    public ErrorHandlerRegistry() {
        this.handlers = new WeakHashMap<>();
        // The old default must be read before it is replaced; otherwise previousHandler would be
        // the delegating handler itself.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new DelegatingHandler());
    }
}
