// Stand-in for androidx.ink.geometry.MutableBox (androidx.ink is not served by any registry):
// a mutable axis-aligned box, with only what the app calls.
package androidx.ink.geometry;

public final class MutableBox {
    public float xMin;
    public float yMin;
    public float xMax;
    public float yMax;

    public MutableBox() {
    }
}
