/*
 * Chooses which JSON objects get their class name written.
 */
package unnamed;

/**
 * Which JSON objects a format marks with the name of their class: none, every object, or only
 * those written polymorphically (the default).
 */
public enum Detail {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC
}
