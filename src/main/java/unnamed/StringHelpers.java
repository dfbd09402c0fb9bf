package unnamed;

/**
 * Root of the string helper classes: NumberParser (decimal literals) and NumberParser2 (integer
 * parsing) extend it, so that their static helpers can all be reached through NumberParser2.
 */
public abstract class StringHelpers {

    /** Appends value and suffix to the builder and returns the whole text (data class toString). */
    public static String finish(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Joins prefix, value and suffix: concat("Creating folder ", "a", " failed"). */
    public static String concat(String prefix, String value, String suffix) {
        return CommonUtils.concat(prefix, value, suffix);
    }
}
