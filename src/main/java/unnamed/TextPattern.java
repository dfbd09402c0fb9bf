package unnamed;

import java.util.regex.Pattern;

/**
 * A compiled regular expression (java.util.regex syntax) with the whole-text and search helpers
 * the app uses.
 */
public final class TextPattern {
    public final Pattern nativePattern;

    public TextPattern(String pattern) {
        pattern.getClass();
        this.nativePattern = Pattern.compile(pattern);
    }

    /** True when the whole input matches. */
    public final boolean matches(CharSequence input) {
        input.getClass();
        return this.nativePattern.matcher(input).matches();
    }

    /** True when some part of the input matches. */
    public final boolean containsMatch(CharSequence input) {
        input.getClass();
        return this.nativePattern.matcher(input).find();
    }

    /**
     * Replaces every match; the replacement may name groups ($0 for the whole match), as in
     * java.util.regex.Matcher.replaceAll.
     */
    public final String replace(CharSequence input, String replacement) {
        input.getClass();
        replacement.getClass();
        return this.nativePattern.matcher(input).replaceAll(replacement);
    }

    @Override
    public final String toString() {
        return this.nativePattern.toString();
    }
}
