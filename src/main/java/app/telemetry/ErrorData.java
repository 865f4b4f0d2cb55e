/*
 * Carries one error's details for reporting, all fixed at construction: its kind, time, thread
 * name, message, throwable, two string maps and a breadcrumb list.
 */
package app.telemetry;

import java.util.List;
import java.util.Map;

/**
 * An error to report. type is e.g. "uncaught" or "native"; breadcrumbs are sent only with uncaught errors.
 */
public final class ErrorData {
    public final String type;
    public final long timestamp;
    public final String threadName;
    public final String message;
    public final Throwable throwable;
    public final Map<String, String> params;
    /**
     * params and extras are two separate string maps, both stored by reference as passed.
     */
    public final Map<String, String> extras;
    public final List<String> breadcrumbs;

    public ErrorData(String type, long timestamp, String threadName, String message, Throwable throwable,
            Map<String, String> params, Map<String, String> extras, List<String> breadcrumbs) {
        this.type = type;
        this.timestamp = timestamp;
        this.threadName = threadName;
        this.message = message;
        this.throwable = throwable;
        this.params = params;
        this.extras = extras;
        this.breadcrumbs = breadcrumbs;
    }
}
