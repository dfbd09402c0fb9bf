/*
 * Decides for each cell whether its grid value lies above a fixed threshold.
 */
package unnamed;

/**
 * Tells the background cells of a grayscale grid (CommonUtils2.findContentBounds): a cell matches
 * when its value is above threshold, that is lighter than the page content.
 */
public final class CellPredicate {
    public final Grid grid;
    public final int threshold;

    public CellPredicate(Grid grid, int threshold) {
        this.grid = grid;
        this.threshold = threshold;
    }

    /** Whether the cell in column x, row y is background. */
    public final Boolean test(int x, int y) {
        // Values are stored row by row: in a grid 10 wide, x 3 and y 2 is values[23]; a value
        // equal to threshold counts as content.
        return grid.values[y * grid.width + x] > threshold;
    }
}
