// Stand-in for androidx.ink.brush.Brush (androidx.ink is not served by any registry), under the
// shrunk name b that the app's references use: c is the colour as a packed long, a() the size.
package androidx.ink.brush;

public final class b {
    public final long c;
    private final float size;

    public b(long color, float size) {
        this.c = color;
        this.size = size;
    }

    /** The brush size in stroke units. */
    public float a() {
        return size;
    }
}
