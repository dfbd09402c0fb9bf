/*
 * Plain string joining for toString texts, adding nothing beyond Java concatenation.
 */
package unnamed;

/**
 * Builds the toString text of the small value classes.
 */
public final class TextConcat {

    private TextConcat() {
    }

    /** prefix + value + suffix, a null value printed as "null". */
    public static String join(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
