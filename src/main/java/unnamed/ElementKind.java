package unnamed;

/**
 * The kinds of notation element whose bounds SvgParser reads from an engraved page: a note or
 * rest, or a staff.
 */
public enum ElementKind {
    Note,
    Staff
}
