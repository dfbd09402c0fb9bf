/*
 * Immutable value of the saved state: two plans are equal when measure and zoom match, so a
 * restored plan compares equal to the one saved.
 */
package unnamed;

import java.util.Objects;

/**
 * Where the notation screen stands, as kept in the saved state across process death: the measure
 * shown first (its id in the score, null for the beginning) and the zoom factor (1 is the
 * engine's own size).
 */
public final class ViewPlan {
    public final String measure;
    public final float zoom;

    public ViewPlan(String measure, float zoom) {
        this.measure = measure;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewPlan)) {
            return false;
        }
        ViewPlan that = (ViewPlan) other;
        // Float.compare is used rather than ==, so NaN equals itself and 0.0 differs from -0.0,
        // matching Float.hashCode below.
        return Objects.equals(measure, that.measure) && Float.compare(zoom, that.zoom) == 0;
    }

    @Override
    public int hashCode() {
        // A null measure hashes to 0.
        return Objects.hashCode(measure) * 31 + Float.hashCode(zoom);
    }

    @Override
    public String toString() {
        return "ViewPlan(measure=" + measure + ", zoom=" + zoom + ")";
    }
}
