// Stand-in for androidx.ink.brush.Brush (androidx.ink is not served by any registry), under the
// shrunk name b that the app's references use: c is the colour as a packed long, a() the size,
// b the brush family.
package androidx.ink.brush;

public final class b {
    public final long c;
    private final float size;
    /** The brush family, whose coats (b.c) the brush paints. */
    public final e b;

    public b(long color, float size) {
        this(e.single(), color, size);
    }

    public b(e family, long color, float size) {
        this.b = family;
        this.c = color;
        this.size = size;
    }

    /** The brush size in stroke units. */
    public float a() {
        return size;
    }
}
