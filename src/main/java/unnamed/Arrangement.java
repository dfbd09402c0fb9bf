/*
 * Names the two ways pages can be laid out on a screen.
 */
package unnamed;

/** How the pages of a screen are placed: next to each other in a row, or one below the other. */
public enum Arrangement {
    SideBySide,
    Stacked
}
