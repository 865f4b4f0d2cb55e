/*
 * An immutable pair of ints, first and second, set once in the constructor.
 */
package app.telemetry;

/**
 * The first and second value of a SizeInfo.
 */
public final class Dimensions {
    public final int first;
    public final int second;

    public Dimensions(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
