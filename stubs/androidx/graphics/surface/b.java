// Stand-in for graphics-core's holder of a native ASurfaceTransaction handle
// (androidx.graphics:graphics-core is not served by any registry); a is the handle, 0 when none.
package androidx.graphics.surface;

public final class b {
    public long a;
}
