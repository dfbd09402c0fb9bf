/*
 * Immutable: both fields are final, so a new position needs a new object.
 */
package unnamed;

/**
 * Where the song sheet stands: the character offset of the text at the top of the screen and the
 * zoom (text scale) it is shown at, 1 being the normal size.
 */
public final class SelectionUpdate {
    public final int offset;
    public final float scale;

    public SelectionUpdate(int offset, float scale) {
        this.offset = offset;
        this.scale = scale;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SelectionUpdate)) return false;
        SelectionUpdate that = (SelectionUpdate) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode, so equal objects always hash alike.
        return offset == that.offset && Float.compare(scale, that.scale) == 0;
    }

    @Override
    public int hashCode() {
        return offset * 31 + Float.hashCode(scale);
    }

    @Override
    public String toString() {
        return "SelectionUpdate(offset=" + offset + ", scale=" + scale + ")";
    }
}
