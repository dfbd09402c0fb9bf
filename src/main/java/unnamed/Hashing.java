/*
 * Stateless static helpers with no shared state. The hash steps can be chained, each result
 * becoming the next acc, so a value class's hash is built one field at a time.
 */
package unnamed;

/**
 * Small helpers that generated equals/hashCode/toString and message code share: each hash step
 * adds a field's hash to the running value and multiplies by the factor (31 throughout), and the
 * message helpers join fixed text with a value.
 */
public final class Hashing {
    private Hashing() {
    }

    /** (acc + hash of text) * factor. */
    public static int hashStep(String text, int acc, int factor) {
        // A null text throws NullPointerException; acc 0, "a" (hash 97) and factor 31 give 3007.
        return (acc + text.hashCode()) * factor;
    }

    /** hashStep under the names other callers use. */
    public static int hashCombine(String text, int acc, int factor) {
        // Forwards unchanged, so both names always agree.
        return hashStep(text, acc, factor);
    }

    public static int mixString(String text, int acc, int factor) {
        // Forwards unchanged, like hashCombine.
        return hashStep(text, acc, factor);
    }

    /** (acc + hash of list) * factor. */
    public static int mixList(int acc, int factor, java.util.List list) {
        // List.hashCode depends on the elements in order, so lists with equal contents mix the
        // same.
        return (acc + list.hashCode()) * factor;
    }

    /** (acc + hash of value) * factor. */
    public static int hashInt(int value, int acc, int factor) {
        // Integer.hashCode is the value itself, so hashInt(5, 0, 31) is 155.
        return (acc + Integer.hashCode(value)) * factor;
    }

    /** (acc + hash of value) * factor. */
    public static int hashFloat(int acc, int factor, float value) {
        // Float.hashCode uses the bit pattern, so 0.0f and -0.0f mix differently.
        return (acc + Float.hashCode(value)) * factor;
    }

    /** Appends name and suffix to the builder and returns the whole text. */
    public static String appendSuffix(StringBuilder builder, String name, String suffix) {
        // Changes the caller's builder as well as returning its text.
        builder.append(name);
        builder.append(suffix);
        return builder.toString();
    }

    /** prefix, the number, suffix: "Pointer id 3 is not present in event." */
    public static String format(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String concat(String prefix, Object value, String suffix) {
        // A null value appears as the text "null".
        return prefix + value + suffix;
    }

    public static String concat(String prefix, int value) {
        // The int is appended in decimal.
        return prefix + value;
    }

    /** "startIndex: 5 > endIndex: 3" from its four parts. */
    public static String buildMessage(String first, int firstValue, String second, int secondValue) {
        // The parts are joined with no added spaces, so the separators must be inside first and
        // second.
        return first + firstValue + second + secondValue;
    }

    /** A builder holding prefix, radix and suffix, for the caller to append the valid range. */
    public static StringBuilder radixMessage(int radix, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(radix);
        builder.append(suffix);
        return builder;
    }

    public static String buildStyleMessage(String prefix, String themeName, String suffix) {
        // themeName is inserted verbatim, with no quoting.
        return prefix + themeName + suffix;
    }

    /**
     * The start modes are passed as ordinal + 1 (0 stays free for "none"); this gives the
     * ordinal back.
     */
    public static int ordinalOf(int mode) {
        // ordinalOf(1) is 0; passing 0, the "none" value, gives -1.
        return mode - 1;
    }
}
