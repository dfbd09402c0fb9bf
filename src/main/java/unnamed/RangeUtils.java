/*
 * Clamps int, float and double values to an inclusive range. An empty range throws
 * IllegalArgumentException instead of returning either bound.
 */
package unnamed;

/** Keeping numbers inside a range. */
public final class RangeUtils {

    private RangeUtils() {
    }

    /** value, or the nearer bound when it lies outside min..max; min above max throws. */
    public static double coerceIn(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        // A NaN value fails both comparisons and comes back unchanged.
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /**
     * Same rule for ints: coerceIn(15, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0. When min
     * equals max, that value is returned.
     */
    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    public static float coerceIn(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        // Math.min with a NaN value returns NaN, so NaN passes through as in the double version.
        return value < min ? min : Math.min(value, max);
    }
}
