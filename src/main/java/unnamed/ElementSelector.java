package unnamed;

/**
 * Where an ink stroke is anchored: on a page (PageNumber), at an element of the notation
 * (ElementId), or at a position in the lyrics. Consumers tell the kinds apart with instanceof.
 */
public interface ElementSelector extends Anchor {
}
