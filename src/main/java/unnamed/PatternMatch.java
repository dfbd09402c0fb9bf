/*
 * Copies the text of every group out of a Matcher when constructed, so the result no longer
 * depends on the Matcher's later state.
 */
package unnamed;

import java.util.regex.Matcher;

/** A match of a whole text (TextPattern.match): getGroups gives the text of each group. */
public final class PatternMatch {
    private final MatchGroups groups = new MatchGroups();

    public PatternMatch(Matcher matcher) {
        // groupCount excludes group 0, hence <=. Example: (a)(b)? matching "a" stores "a", "a",
        // null. The matcher must have matched already, or group throws IllegalStateException.
        for (int i = 0; i <= matcher.groupCount(); i++) {
            groups.add(matcher.group(i));
        }
    }

    /** The text of group 0 (the whole match) and of each group after it; null for a group that took no part. */
    public MatchGroups getGroups() {
        return groups;
    }
}
