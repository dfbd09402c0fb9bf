/*
 * Plain enum with no fields; Navigate, the first constant, has ordinal 0.
 */
package unnamed;

/**
 * What touches on an annotated page do: navigate (pan and zoom the page), draw strokes or erase
 * them.
 */
public enum InputMode {
    Navigate,
    Draw,
    Erase
}
