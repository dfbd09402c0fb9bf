package unnamed;

/**
 * String building for toString texts and error messages.
 */
public final class gd1 {

    private gd1() {
    }

    /** prefix + value + suffix. */
    public static String k(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder holding prefix + number + suffix, for the caller to append more to. */
    public static StringBuilder m(int number, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }

    /** prefix + number. */
    public static String h(String prefix, int number) {
        return prefix + number;
    }
}
