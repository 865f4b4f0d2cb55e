/*
 * Plain int equality: true for any two equal ints, whether or not they came from ordinal() calls.
 */
package util;

/**
 * Compares enum values kept as ordinals in int fields.
 */
public final class Ordinals {
    public static boolean equal(int first, int second) {
        return first == second;
    }
}
