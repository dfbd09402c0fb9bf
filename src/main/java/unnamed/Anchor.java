package unnamed;

/**
 * What an ink stroke is anchored to, and so what its points are relative to: a page of a score
 * (PageAnchor), a place in a song sheet's text (OffsetAnchor), an element of the notation
 * (ElementId), the notation as a whole. StrokesJson writes each kind under its own JSON key.
 * It has no members of its own; callers tell the kinds apart by class.
 */
public interface Anchor {
}
