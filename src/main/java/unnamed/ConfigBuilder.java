/*
 * A mutable set of JSON format options that is filled field by field and carries no logic. Nothing
 * here ties indent or lineSeparator to prettyPrint being set.
 */
package unnamed;

/**
 * The settings of a JSON format while they are being chosen (SharedHelpers.buildPrettyPrinter
 * starts it from a format's Settings and hands it to a configure function).
 */
public final class ConfigBuilder {
    public boolean sortKeys;
    public boolean prettyPrint;
    public String indent;
    public String lineSeparator;
    public Detail typeMode;
    public boolean allowSpecial;
    /** The serializers module of the format (NavUtils.DEFAULT_WRAPPER when there is none). */
    public Wrapper defaultWrapper;
}
