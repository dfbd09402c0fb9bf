/*
 * ENTRIES is built once from values() when the class loads and follows the declaration order, so
 * moving a constant moves its section.
 */
package unnamed;

/**
 * The sections of the file list, in the order they are shown: scores, song sheets, images.
 * StatusViewHolder picks each section's label by ordinal.
 */
public enum SectionKind {
    Scores,
    Lyrics,
    Images;

    /** All kinds in ordinal order, as a read-only list. */
    public static final EnumList ENTRIES = ThrowableUtil.createEnumHolder(values());
}
