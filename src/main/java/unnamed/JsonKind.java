/*
 * Names the four JSON shapes a value can take; ENTRIES lists them in declaration order for lookup
 * by ordinal.
 */
package unnamed;

/**
 * How a value is written as JSON: as an object, a list, a map, or a polymorphic object (an object
 * with its type named in it).
 */
public enum JsonKind {
    OBJ,
    LIST,
    MAP,
    POLY_OBJ;

    /** All kinds in ordinal order, as a read-only list. */
    public static final EnumList ENTRIES = ThrowableUtil.createEnumHolder(values());
}
