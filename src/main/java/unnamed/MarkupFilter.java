/*
 * Configuration holder: registerProcessors fills delimiterProcessors from a list of rules, while
 * the bit sets and options are assigned separately.
 */
package unnamed;

import java.util.BitSet;
import java.util.List;
import java.util.Map;

/**
 * The setup of the inline markup parser that Wrapper.createMarkupFilter builds: the emphasis rule
 * of each delimiter character, the set of delimiter characters, the set of characters that can
 * start inline markup at all, and the options it was made from.
 */
public final class MarkupFilter {
    /** Delimiter character to its MarkRule. */
    public Map delimiterProcessors;
    public BitSet delimiterCharacters;
    public BitSet specialCharacters;
    public Object options;

    /**
     * Puts each rule into map under its opening character and, when that differs, its closing
     * character. Two rules for the same character conflict and fail with IllegalArgumentException.
     */
    public static void registerProcessors(List rules, Map map) {
        for (Object element : rules) {
            MarkRule rule = (MarkRule) element;
            char opening = rule.symbol();
            char closing = rule.closingSymbol();
            register(opening, rule, map);
            // A symmetric rule, such as '*' both opening and closing, is registered once; only a
            // rule with two distinct characters takes two map entries.
            if (closing != opening) {
                register(closing, rule, map);
            }
        }
    }

    private static void register(char delimiter, MarkRule rule, Map map) {
        // put has already stored the new rule when the conflict is found, so after the exception
        // the map holds the later rule, along with every rule registered before it.
        if (map.put(Character.valueOf(delimiter), rule) != null) {
            throw new IllegalArgumentException("Delimiter processor conflict with delimiter char '" + delimiter + "'");
        }
    }
}
