/*
 * Value object for the grid's load failure; equality and hash depend only on mode.
 */
package unnamed;

/**
 * What the page grid shows when its pages could not be loaded (StartCoroutine, variant 0): mode
 * tells why.
 */
public final class ThumbnailState {
    public OpenProblem mode;

    @Override
    public boolean equals(Object other) {
        // mode is compared by reference, so two states are equal only when they hold the same
        // OpenProblem instance.
        return this == other || (other instanceof ThumbnailState && mode == ((ThumbnailState) other).mode);
    }

    @Override
    public int hashCode() {
        return mode == null ? 0 : mode.hashCode();
    }

    @Override
    public String toString() {
        return "ThumbnailState(mode=" + mode + ")";
    }
}
