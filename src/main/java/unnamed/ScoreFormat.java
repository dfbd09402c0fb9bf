/*
 * Reordering the constants shifts the ordinal of every constant after the moved one, and with it
 * whatever is looked up by ordinal.
 */
package unnamed;

/**
 * The file format of a score. The metadata stores the constant's name; the ordinal picks the
 * viewer (MUSICXML and MXL open as notation, PDF as pages, the three in between have no viewer)
 * and the type label (MSCZ and MSCX share one). The names of the three middle constants are not
 * evidenced by the code around them.
 */
public enum ScoreFormat {
    MUSICXML,
    MXL,
    MIDI,
    MSCZ,
    MSCX,
    PDF
}
