/*
 * Mutable holder for one default; count may be changed after construction and may stay null.
 */
package unnamed;

/**
 * What Equality.computeDimensions falls back to for a chord diagram whose shape does not say it:
 * count, the number of strings drawn (null when there is no default).
 */
public final class MeasureDefaults {
    public Integer count;

    public MeasureDefaults(Integer count) {
        this.count = count;
    }
}
