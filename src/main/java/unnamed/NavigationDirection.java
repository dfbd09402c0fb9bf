/*
 * Two-constant enum with no members of its own.
 */
package unnamed;

/**
 * Which way a navigation key or pedal points: Left for back (up, page up, previous), Right for
 * forward (down, page down, next).
 */
public enum NavigationDirection {
    Left,
    Right
}
