package unnamed;

import java.util.ArrayList;

/** The groups' texts of a PatternMatch, by group number (0 is the whole match). */
public final class MatchGroups extends ArrayList<String> {
}
