/*
 * Lists the three ink brushes, and entries exposes them in declaration order. Adding or reordering
 * constants changes both their ordinals and that order.
 */
package unnamed;

/**
 * The brush an ink stroke is drawn with. The name, lower-cased, is what the annotation file
 * stores ("pen", "marker", "highlighter").
 */
public enum Brush {
    Pen,
    Marker,
    Highlighter;

    /** All brushes in ordinal order, as a read-only list. */
    public static final EnumList entries = ThrowableUtil.createEnumHolder(values());
}
