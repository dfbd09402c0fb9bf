/*
 * A value pairing a palette colour with the resource id of its name; equality, hash and string
 * form all use both fields.
 */
package unnamed;

/**
 * One color of the annotation layers' palette: the color (ARGB) and the string resource of its
 * name.
 */
public final class ColorOption {
    public final int color;
    public final int nameRes;

    public ColorOption(int color, int nameRes) {
        this.color = color;
        this.nameRes = nameRes;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ColorOption && this.color == ((ColorOption) other).color
                && this.nameRes == ((ColorOption) other).nameRes);
    }

    @Override
    public final int hashCode() {
        // For example, color 1 and nameRes 2 give 33; overflow simply wraps. Equal options always
        // hash alike because the hash uses the same two fields equals compares.
        return this.color * 31 + this.nameRes;
    }

    @Override
    public final String toString() {
        return "ColorOption(color=" + this.color + ", nameRes=" + this.nameRes + ")";
    }
}
