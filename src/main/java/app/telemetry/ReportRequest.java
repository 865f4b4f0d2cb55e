/*
 * Wraps a ReportInfo in an immutable frame.
 */
package app.telemetry;

/**
 * The frame for a ReportInfo.
 */
public final class ReportRequest {
    public final ReportInfo info;

    public ReportRequest(ReportInfo info) {
        this.info = info;
    }
}
