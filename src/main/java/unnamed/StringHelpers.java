/*
 * Shared base of the parser classes that holds text-assembly helpers: finish appends two parts to
 * a builder, build delegates to it, and concat joins three strings through CommonUtils.
 */
package unnamed;

/**
 * Root of the string helper classes: NumberParser (decimal literals) and NumberParser2 (integer
 * parsing) extend it, so that their static helpers can all be reached through NumberParser2.
 */
public abstract class StringHelpers {

    /** Appends value and suffix to the builder and returns the whole text (data class toString). */
    public static String finish(StringBuilder builder, String value, String suffix) {
        // The builder is changed in place, e.g. a builder holding "A(x=" with value "1" and suffix
        // ")" returns "A(x=1)".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends first and second to the builder and returns the whole text (ParcelSection's nested prefix). */
    public static String build(StringBuilder builder, String first, String second) {
        return finish(builder, first, second);
    }

    /** Joins prefix, value and suffix: concat("Creating folder ", "a", " failed"). */
    public static String concat(String prefix, String value, String suffix) {
        return CommonUtils.concat(prefix, value, suffix);
    }
}
