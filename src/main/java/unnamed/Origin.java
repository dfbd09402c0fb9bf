/*
 * Two-valued choice between keeping the library's value and taking the imported one.
 */
package unnamed;

/**
 * Which side's value a joined piece keeps for one property (MemberProperty) when both sides hold
 * different values: the library's own (Here) or the imported one.
 */
public enum Origin {
    Here,
    Imported
}
