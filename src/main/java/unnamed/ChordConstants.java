/*
 * Gathers the fixed words and the whitespace pattern used to read chord definitions. Each word set
 * is unmodifiable and keeps its listed order, so membership tests and iteration both work on them.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The ChordPro words a song sheet's chord definitions are read with. */
public final class ChordConstants {
    /** Directives that define a chord: {define: ...} and {chord: ...}. */
    public static final Set CHORD_DIRECTIVES = setOf("define", "chord");

    /** Keywords of a chord definition that are followed by values: base-fret 3, frets 0 2 2 ... */
    public static final Set VALUE_KEYWORDS = setOf("base-fret", "frets", "fingers", "keys");

    /** Keywords of a chord definition whose values are not read here (copy, display ...). */
    public static final Set FLAG_KEYWORDS = setOf("copy", "copyall", "display", "format", "diagram");

    /** Runs of whitespace, which separate the tokens of a definition. */
    public static final TextPattern WHITESPACE = new TextPattern("\\s+");

    private ChordConstants() {
    }

    /**
     * The LinkedHashSet keeps the listed order and the unmodifiable view makes add or remove on
     * CHORD_DIRECTIVES and the other sets throw UnsupportedOperationException.
     */
    private static Set setOf(String... values) {
        return Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(values)));
    }
}
