/*
 * Pairs two Length values, each wrapping a single int, in an immutable holder.
 */
package app.telemetry;

/**
 * A pair of lengths (first, second) that becomes a Dimensions frame.
 */
public final class SizeInfo {
    public final Length first;
    public final Length second;

    public SizeInfo(Length first, Length second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Length is just an int in a class of its own.
     */
    public static final class Length {
        public final int value;

        public Length(int value) {
            this.value = value;
        }
    }
}
