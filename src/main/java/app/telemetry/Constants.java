/*
 * Holds the platform line separator, read once from System.lineSeparator.
 */
package app.telemetry;

/**
 * Shared constants.
 */
public final class Constants {
    public static final String LINE_SEPARATOR = System.lineSeparator();
}
