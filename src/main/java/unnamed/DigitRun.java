/*
 * Value holder for one run of a name split for natural sorting, equal to another run when both the
 * text and the digit flag match.
 */
package unnamed;

/**
 * A run of text that is all digits or all non-digits, as natural sorting splits names
 * ("Track 10b" gives "Track ", "10", "b").
 */
public final class DigitRun {
    public String text;
    public boolean digit;

    @Override
    public final boolean equals(Object other) {
        // DigitRun("10", true) and DigitRun("10", false) differ; text is compared null-safely.
        return this == other || (other instanceof DigitRun && this.digit == ((DigitRun) other).digit
                && Equality.areEqual(this.text, ((DigitRun) other).text));
    }

    @Override
    public final int hashCode() {
        // A null text counts as 0, in line with the null-safe equals.
        return (this.text == null ? 0 : this.text.hashCode()) * 31 + Boolean.hashCode(this.digit);
    }

    @Override
    public final String toString() {
        return "DigitRun(text=" + this.text + ", digit=" + this.digit + ")";
    }
}
