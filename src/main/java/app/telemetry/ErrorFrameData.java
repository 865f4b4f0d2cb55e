/*
 * Holds a built error frame's fields as final values; the constructor keeps eleven of its thirteen
 * arguments and drops the last two.
 */
package app.telemetry;

import java.util.List;
import java.util.Map;

/**
 * The content of an error frame. The two trailing strings are always blank from EventRouter and are
 * not kept.
 */
public final class ErrorFrameData {
    public final int errorId;
    public final String type;
    public final long timestamp;
    public final String threadName;
    public final String message;
    public final String stackTrace;
    /**
     * errorType and throwableFlag are plain ints passed in by the builder; their values are not
     * checked here.
     */
    public final int errorType;
    public final int throwableFlag;
    public final Map<String, String> params;
    public final Map<String, String> extras;
    /**
     * Breadcrumbs are typed List<?>, so any element type is accepted and the list is stored as
     * passed.
     */
    public final List<?> breadcrumbs;

    public ErrorFrameData(int errorId, String type, long timestamp, String threadName, String message,
            String stackTrace, int errorType, int throwableFlag, Map<String, String> params,
            Map<String, String> extras, List<?> breadcrumbs, String unused1, String unused2) {
        this.errorId = errorId;
        this.type = type;
        this.timestamp = timestamp;
        this.threadName = threadName;
        this.message = message;
        this.stackTrace = stackTrace;
        this.errorType = errorType;
        this.throwableFlag = throwableFlag;
        this.params = params;
        this.extras = extras;
        this.breadcrumbs = breadcrumbs;
    }
}
