/*
 * Small arithmetic and string steps shared by the value classes' hashCode and toString.
 */
package unnamed;

import java.util.List;

/**
 * Steps of the hashCode and toString of the value classes.
 */
public final class DataClassHelpers {

    private DataClassHelpers() {
    }

    /** (total + Integer.hashCode(value)) * multiplier. */
    public static int mixInt(int value, int total, int multiplier) {
        // Integer.hashCode(value) is value itself. For value 5, total 0 and multiplier 31 the
        // result is 155, and the int product wraps on overflow.
        return (total + Integer.hashCode(value)) * multiplier;
    }

    /** (total + list.hashCode()) * multiplier; list must not be null. */
    public static int mixList(int total, int multiplier, List list) {
        return (total + list.hashCode()) * multiplier;
    }

    /** prefix + value + suffix. */
    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
