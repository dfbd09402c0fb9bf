/*
 * Wraps a java.util.regex Pattern that is compiled once at construction. Each call answers with a
 * fresh Matcher: whole-input matches, searches, replacement or splitting. One instance therefore
 * serves any number of calls.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A compiled regular expression (java.util.regex syntax) with the whole-text and search helpers
 * the app uses.
 */
public final class TextPattern {
    public final Pattern nativePattern;

    public TextPattern(String pattern) {
        // getClass() throws NullPointerException on a null pattern, so null fails here before
        // compiling.
        pattern.getClass();
        this.nativePattern = Pattern.compile(pattern);
    }

    public TextPattern(String pattern, PatternOption option) {
        pattern.getClass();
        this.nativePattern = Pattern.compile(pattern, option.flags);
    }

    /** True when the whole input matches. */
    public final boolean matches(CharSequence input) {
        input.getClass();
        return this.nativePattern.matcher(input).matches();
    }

    /** The match of the whole input with its groups, or null when the whole input does not match. */
    public final PatternMatch match(CharSequence input) {
        // After a successful matches(), the matcher holds the groups that PatternMatch is built
        // from.
        java.util.regex.Matcher matcher = this.nativePattern.matcher(input);
        return matcher.matches() ? new PatternMatch(matcher) : null;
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
        // In the replacement, $ and backslash are special, so a literal dollar sign must be
        // escaped.
        return this.nativePattern.matcher(input).replaceAll(replacement);
    }

    /** replace under the name the score renderer uses. */
    public final String replaceAll(CharSequence input, String replacement) {
        return replace(input, replacement);
    }

    /** The input split around the matches, all pieces kept (empty ones too). */
    public final List split(CharSequence input) {
        input.getClass();
        // Limit -1 keeps trailing empty pieces: splitting "a,," at "," gives ["a", "", ""], where
        // limit 0 would give ["a"].
        return Arrays.asList(this.nativePattern.split(input, -1));
    }

    @Override
    public final String toString() {
        return this.nativePattern.toString();
    }
}
