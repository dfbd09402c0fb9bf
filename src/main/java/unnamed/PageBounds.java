/*
 * Immutable pair of doubles, width then height, fixed at construction.
 */
package unnamed;

/**
 * The size of a page (or photo) that point coordinates are taken relative to: TaggedFunction of
 * kind 5 turns a point into fractions of width and height.
 */
public final class PageBounds {
    public final double width;
    public final double height;

    public PageBounds(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
