/*
 * Holds the output settings of a JSON format, compared as values over all six fields. Each field
 * is final and set once by the constructor, and DEFAULT gives the standard combination.
 */
package unnamed;

import java.util.Objects;

/**
 * How a JSON format writes text: pretty printed (one entry per line, indented by indent, lines
 * ended by lineSeparator) or compact, with object keys sorted or in their own order, whether the
 * special floating point values NaN and Infinity may be written, and how classes are marked
 * (typeMode).
 */
public final class Settings {
    public final boolean prettyPrint;
    public final boolean sortKeys;
    public final String indent;
    public final String lineSeparator;
    public final boolean allowSpecial;
    public final Detail typeMode;

    public Settings(boolean prettyPrint, boolean sortKeys, String indent, String lineSeparator, boolean allowSpecial,
            Detail typeMode) {
        this.prettyPrint = prettyPrint;
        this.sortKeys = sortKeys;
        this.indent = indent;
        this.lineSeparator = lineSeparator;
        this.allowSpecial = allowSpecial;
        this.typeMode = typeMode;
    }

    /** The standard settings: compact, keys in their own order, indent of four spaces when pretty printing. */
    public static final Settings DEFAULT = new Settings(false, false, "    ", "\n", false, Detail.POLYMORPHIC);

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Settings)) {
            return false;
        }
        Settings that = (Settings) other;
        // indent and lineSeparator compare by content and typeMode with ==, so a null indent or
        // lineSeparator throws NullPointerException here.
        return prettyPrint == that.prettyPrint && sortKeys == that.sortKeys && indent.equals(that.indent)
                && lineSeparator.equals(that.lineSeparator) && allowSpecial == that.allowSpecial && typeMode == that.typeMode;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the booleans and combines all six fields, the same ones equals
        // compares.
        return Objects.hash(prettyPrint, sortKeys, indent, lineSeparator, allowSpecial, typeMode);
    }

    @Override
    public String toString() {
        // Uses the JsonConfiguration property names; lineSeparator is not shown, so settings that
        // differ only there print alike.
        return "JsonConfiguration(prettyPrint=" + prettyPrint + ", sortKeys=" + sortKeys + ", prettyPrintIndent='" + indent
                + "', allowSpecialFloatingPointValues=" + allowSpecial + ", classDiscriminatorMode=" + typeMode + ")";
    }
}
