/*
 * Reimplements Kotlin standard string helpers in plain Java: trimming, whitespace collapsing,
 * splitting, prefix and suffix removal, padding, bounded slicing, and searches with optional case
 * folding. Most methods are stateless loops over charAt. Several are thin aliases that forward to
 * one implementation, so a change to the base method changes every alias. Line splitting is the
 * one place that hands off to the Kotlin library, and it returns a lazy Sequence.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

/**
 * Text helpers with Kotlin's string semantics: whitespace is what Character.isWhitespace says,
 * a missing delimiter leaves the text whole. Where a caller passes a "defaults" mask (the calls
 * that left Kotlin default arguments out), bit 2 stands for a left-out start index.
 */
public final class TextUtilsKt {

    private TextUtilsKt() {
    }

    /** True when the text is empty or all whitespace. */
    public static boolean isBlank(CharSequence text) {
        // An empty text skips the loop and counts as blank.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** isBlank under another name. */
    public static boolean isBlankText(CharSequence text) {
        return isBlank(text);
    }

    /** The text without whitespace at either end. */
    public static CharSequence trim(CharSequence text) {
        // start and end are inclusive bounds. For an empty text, end is -1, both loops are
        // skipped, and subSequence(0, 0) gives an empty result.
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        // This loop stops at start, so an all-whitespace text such as "  " ends with start 2 and
        // end 1, giving subSequence(2, 2), the empty text.
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    /** trim under the names the value parsers use. */
    public static CharSequence trimValue(CharSequence text) {
        return trim(text);
    }

    public static CharSequence trimSequence(CharSequence text) {
        return trim(text);
    }

    /** The text without trailing whitespace. */
    public static CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        // Testing the character at end - 1 keeps end an exclusive bound, so an all-whitespace text
        // brings end to 0 and yields empty.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    /** The text without leading whitespace. */
    public static CharSequence trimStart(CharSequence text) {
        int start = 0;
        while (start < text.length() && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        return text.subSequence(start, text.length());
    }

    /** Each run of whitespace becomes one space, and the ends are trimmed: " a   b " gives "a b". */
    public static CharSequence collapseSpaces(CharSequence text) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean inSpace = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                // inSpace is set only once something has been written, so leading whitespace is
                // dropped. Trailing whitespace sets it, but no later character appends the space,
                // so that is dropped too.
                inSpace = builder.length() > 0;
            } else {
                if (inSpace) {
                    // One space stands for the whole run: in "a \t\n b" the four whitespace
                    // characters give a single ' '.
                    builder.append(' ');
                    inSpace = false;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /** The text without prefix when it starts with it, else the text unchanged. */
    public static String removePrefix(String text, String prefix) {
        // An empty prefix always matches and leaves the text as it is.
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    /** The text without suffix when it ends with it, else the text unchanged. */
    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /**
     * Splits at every one of the delimiter characters, keeping empty pieces; the text without a
     * delimiter gives a one-element list. The third argument is the defaults mask of the call
     * (no limit is passed, so the split is unlimited).
     */
    public static List split(CharSequence text, char[] delimiters, int defaultsMask) {
        ArrayList parts = new ArrayList();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each delimiter ends a piece, so adjacent delimiters give empty pieces: "a,,b" with
            // ',' gives ["a", "", "b"].
            if (indexIn(delimiters, text.charAt(i)) >= 0) {
                parts.add(text.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        // The piece after the last delimiter is always added, so an empty text gives [""] and a
        // trailing delimiter gives a trailing empty piece.
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    private static int indexIn(char[] chars, char c) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c) {
                return i;
            }
        }
        return -1;
    }

    /** The lines of the text, split at \r\n, \n or \r, lazily. */
    public static Sequence splitLines(CharSequence text) {
        // Kotlin's lineSequence finds the lines only as the sequence is iterated.
        return StringsKt.lineSequence(text);
    }

    /** splitLines under the names the module list and the chord reader use. */
    public static Sequence lines(CharSequence text) {
        return splitLines(text);
    }

    /**
     * Gives the same lazy line sequence as splitLines; the text itself is not altered.
     */
    public static Sequence normalize(CharSequence text) {
        return splitLines(text);
    }

    /** Rejects a negative split limit, as Regex.split does. */
    public static void checkLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    /** checkLimit under another name. */
    public static void reset(int limit) {
        checkLimit(limit);
    }

    /** Left-pads with '0' to length: padStart("7", 2) is "07"; longer text stays as it is. */
    public static String padStart(String text, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("Desired length " + length + " is less than zero.");
        }
        StringBuilder builder = new StringBuilder(Math.max(length, text.length()));
        // The loop runs length - text.length() times, and not at all when the text is already long
        // enough: padStart("123", 2) stays "123".
        for (int i = text.length(); i < length; i++) {
            builder.append('0');
        }
        return builder.append(text).toString();
    }

    /** padStart under another name. */
    public static String padZeros(String text, int length) {
        return padStart(text, length);
    }

    /** The first count characters (all of them when the text is shorter). */
    public static String take(String text, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        // Math.min clamps an over-long count: take("abc", 5) is "abc".
        return text.substring(0, Math.min(count, text.length()));
    }

    /** The text without its first count characters. */
    public static String drop(String text, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        // drop("abc", 5) clamps the count to 3 and gives the empty text instead of failing.
        return text.substring(Math.min(count, text.length()));
    }

    /** The text from startIndex on. */
    public static String substring(String text, int startIndex) {
        // Nothing is clamped here: a negative startIndex or one past the end throws
        // StringIndexOutOfBoundsException from String.substring.
        return text.substring(startIndex);
    }

    /** What follows the first delimiter, or the whole text when there is none. */
    public static String substringAfter(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        // The whole delimiter is skipped: "key=value" with "=" gives "value". An empty delimiter
        // is found at 0, so the whole text comes back.
        return index < 0 ? text : text.substring(index + delimiter.length());
    }

    /** What follows the last delimiter, or the whole text when there is none. */
    public static String substringAfterLast(String text, char delimiter) {
        int index = text.lastIndexOf(delimiter);
        // "a/b/c" with '/' gives "c".
        return index < 0 ? text : text.substring(index + 1);
    }

    /** What precedes the last delimiter, or the whole text when there is none. */
    public static String substringBeforeLast(String text, char delimiter) {
        int index = text.lastIndexOf(delimiter);
        // "a/b/c" with '/' gives "a/b".
        return index < 0 ? text : text.substring(0, index);
    }

    /**
     * Index of ch in text from startIndex, or -1. Bit 2 of defaultsMask means the call left the
     * start index out, so the search starts at 0.
     */
    public static int indexOfChar(char ch, int startIndex, int defaultsMask, CharSequence text) {
        // A negative start is raised to 0. A start past the end keeps the loop from running,
        // giving -1.
        int start = (defaultsMask & 2) != 0 ? 0 : Math.max(startIndex, 0);
        for (int i = start; i < text.length(); i++) {
            if (text.charAt(i) == ch) {
                return i;
            }
        }
        return -1;
    }

    /** indexOfChar under another name. */
    public static int indexOf(char ch, int startIndex, int defaultsMask, CharSequence text) {
        return indexOfChar(ch, startIndex, defaultsMask, text);
    }

    /** Index of the first match of other in text at or after startIndex, or -1. */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        int start = Math.max(startIndex, 0);
        // last is the final index where other still fits. When other is longer than text, last is
        // negative and the result is -1 at once. An empty other matches at start itself, as long
        // as start is at most the text length.
        int last = text.length() - other.length();
        for (int i = start; i <= last; i++) {
            if (regionMatches(text, i, other, ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the first of the chars in text at or after startIndex, or -1. */
    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        // Every candidate is checked at each position, so the earliest position wins, not the
        // first listed char.
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            char c = text.charAt(i);
            for (char candidate : chars) {
                if (sameChar(c, candidate, ignoreCase)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** True when other occurs in text. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        // The search starts at 0, so an empty other is always found.
        return indexOf(text, other.toString(), 0, ignoreCase) >= 0;
    }

    /** Boolean.TRUE for exactly "true", FALSE for exactly "false", else null. */
    public static Boolean toBooleanStrictOrNull(String text) {
        // The comparison is case-sensitive and untrimmed: "True" or " true" give null. So does a
        // null text, since equals on a constant never throws.
        if ("true".equals(text)) {
            return Boolean.TRUE;
        }
        if ("false".equals(text)) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Assumes offset + other.length() is at most text.length(); the loop bound in indexOf ensures
     * it.
     */
    private static boolean regionMatches(CharSequence text, int offset, String other, boolean ignoreCase) {
        for (int j = 0; j < other.length(); j++) {
            if (!sameChar(text.charAt(offset + j), other.charAt(j), ignoreCase)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameChar(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Both mappings are compared because some pairs agree in only one: 'İ' and 'i' differ in
        // upper case ('İ' against 'I') but both lower-case to 'i'.
        return Character.toUpperCase(a) == Character.toUpperCase(b)
                || Character.toLowerCase(a) == Character.toLowerCase(b);
    }
}
