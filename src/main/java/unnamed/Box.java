/*
 * Either carries one mutable value between pieces of code or wraps a compiled Pattern, depending
 * on which constructor built it. Every regex method starts a new Matcher from nativePattern, so
 * calls do not share matcher state. Each find or matchEntire result keeps its own matcher together
 * with the input.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Two uses share this class. Built without arguments it is a mutable holder: value is set by one
 * piece of code (a callback, a lambda) and read by another. Built from a pattern it is a regular
 * expression, with the calls Kotlin's Regex offers that the callers use.
 */
public final class Box {
    /** The held value (holder use). */
    public Object value;
    /** The compiled expression (regex use); null for a holder. */
    public final Pattern nativePattern;

    public Box() {
        this.nativePattern = null;
    }

    public Box(String pattern) {
        // Pattern.compile throws PatternSyntaxException for a malformed pattern, so a bad
        // expression fails when the Box is built rather than when it is first used.
        this.nativePattern = Pattern.compile(pattern);
    }

    public final Matcher matcher(CharSequence input) {
        return this.nativePattern.matcher(input);
    }

    /** Whether the whole input matches. */
    public final boolean matches(CharSequence input) {
        return this.nativePattern.matcher(input).matches();
    }

    /** The first match in input, or null when there is none. */
    public final MatchSequence find(CharSequence input) {
        Matcher matcher = this.nativePattern.matcher(input);
        // find stops at the first match, and the matcher is handed over in that state so the
        // MatchSequence can read its groups.
        return matcher.find() ? new MatchSequence(matcher, input) : null;
    }

    /** The match of the whole input, or null when the input as a whole does not match. */
    public final MatchSequence matchEntire(CharSequence input) {
        Matcher matcher = this.nativePattern.matcher(input);
        return matcher.matches() ? new MatchSequence(matcher, input) : null;
    }

    /** Every match replaced by replacement, in which $0, $1... stand for the matched groups. */
    public final String replace(CharSequence input, String replacement) {
        // replaceAll treats $ and backslash specially, so a literal one in replacement must be
        // escaped.
        return this.nativePattern.matcher(input).replaceAll(replacement);
    }

    @Override
    public final String toString() {
        return this.nativePattern != null ? this.nativePattern.toString() : "Box(value=" + this.value + ")";
    }
}
