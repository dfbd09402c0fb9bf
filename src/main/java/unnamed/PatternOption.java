/*
 * Maps each text-pattern option to the java.util.regex flag bits it turns on.
 */
package unnamed;

import java.util.regex.Pattern;

/** Options of a TextPattern, each standing for its java.util.regex.Pattern flag. */
public enum PatternOption {
    /**
     * UNICODE_CASE is added so that case folding also covers non-ASCII letters.
     */
    IGNORE_CASE(Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE),
    MULTILINE(Pattern.MULTILINE),
    LITERAL(Pattern.LITERAL),
    UNIX_LINES(Pattern.UNIX_LINES),
    COMMENTS(Pattern.COMMENTS),
    DOT_MATCHES_ALL(Pattern.DOTALL),
    CANON_EQ(Pattern.CANON_EQ);

    public final int flags;

    PatternOption(int flags) {
        this.flags = flags;
    }
}
