/*
 * Two text formats; declaration order fixes the ordinals, MARKDOWN 0 and CHORDPRO 1, which the
 * layout reads.
 */
package unnamed;

/**
 * Text format of a lyrics file. The name, lower-cased, is what the metadata file stores; by
 * ordinal, 0 is laid out as plain (Markdown) text and 1 as ChordPro with chords over the words.
 */
public enum FormatType {
    MARKDOWN,
    CHORDPRO
}
