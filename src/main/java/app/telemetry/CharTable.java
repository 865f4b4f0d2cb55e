package app.telemetry;

/**
 * The hex digits.
 */
public final class CharTable {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
