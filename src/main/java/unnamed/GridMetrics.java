/*
 * An immutable result of sizing the song sheet's columns, with the text scale as a float beside
 * the integer pixel sizes.
 */
package unnamed;

/** The song sheet's columns: count columns of width x height pixels, text set at scale pixels. */
public final class GridMetrics {
    public final int count;
    public final int width;
    public final int height;
    public final float scale;

    public GridMetrics(int count, int width, int height, float scale) {
        this.count = count;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    /**
     * There is no equals, so two metrics with the same values are still different objects.
     */
    @Override
    public String toString() {
        return "GridMetrics(count=" + count + ", width=" + width + ", height=" + height + ", scale=" + scale + ")";
    }
}
