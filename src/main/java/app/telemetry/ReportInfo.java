package app.telemetry;

/**
 * A request to report; EventRouter sends it as a ReportRequest when present.
 */
public final class ReportInfo {
}
