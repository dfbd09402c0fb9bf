/*
 * Plain holder of one chord diagram's position, filled in and read by other code; it has no
 * behaviour of its own.
 */
package unnamed;

/**
 * Where a labelled span (a chord diagram) lies in the laid-out text: its label, its line and its
 * horizontal extent in pixels, left never right of right.
 */
public final class SpanInfo {
    public String label;
    public int line;
    public double left;
    public double right;
}
