/*
 * Checked exception with no fields of its own; only its type sets it apart.
 */
package app.telemetry;

public final class ReportingException extends Exception {
}
