/*
 * A mutable record overwritten on each placement, so points that come close in both time and place
 * can join the last shape.
 */
package unnamed;

/**
 * Where the last points were placed (Equality.placeTooltip): the shape they went to, the bounds
 * they cover on the page and the time stamp of the placement. Points that follow within 1500 ms
 * and stay close to bounds go to the same shape.
 */
public final class PreviousPlacement {
    public Shape shape;
    public PageRect bounds;
    /**
     * The time stamp, in milliseconds, that the 1500 ms window is measured from.
     */
    public long time;

    @Override
    public final String toString() {
        return "PreviousPlacement(shape=" + shape + ", bounds=" + bounds + ", time=" + time + ")";
    }
}
