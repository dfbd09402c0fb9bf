// Stand-in for androidx.ink.geometry.MutableVec (androidx.ink is not served by any registry): a
// mutable 2D vector; the app reads its coordinates by their shrunk names a (x) and b (y).
package androidx.ink.geometry;

public final class MutableVec {
    public float a;
    public float b;

    public MutableVec() {
    }

    public MutableVec(float x, float y) {
        this.a = x;
        this.b = y;
    }
}
