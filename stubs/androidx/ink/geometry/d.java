// Stand-in for androidx.ink.geometry.PartitionedMesh (androidx.ink is not served by any
// registry), under the shrunk name d: the shape of a finished stroke, one render group per brush
// coat, each group a list of closed outlines. a is the mesh id, d its bounding box (computed on
// first read, null for an empty mesh), a(group) the outline count of a group, b(group, outline)
// the vertex count of an outline and d(group, outline, vertex, out) a vertex position.
package androidx.ink.geometry;

import java.util.concurrent.atomic.AtomicLong;

import unnamed.LazyRef;

public final class d {
    private static final AtomicLong NEXT_ID = new AtomicLong(1L);

    public final long a;
    public final LazyRef d;
    /** [group][outline] -> x0, y0, x1, y1, ... */
    private final float[][][] outlines;
    private MutableBox bounds;
    private boolean boundsDone;

    public d(float[][][] outlines) {
        this.a = NEXT_ID.getAndIncrement();
        this.outlines = outlines;
        this.d = this::bounds;
    }

    private synchronized MutableBox bounds() {
        if (!boundsDone) {
            BoxAccumulator accumulator = new BoxAccumulator();
            for (float[][] group : outlines) {
                for (float[] outline : group) {
                    for (int i = 0; i + 1 < outline.length; i += 2) {
                        accumulator.add(outline[i], outline[i + 1]);
                    }
                }
            }
            bounds = accumulator.c();
            boundsDone = true;
        }
        return bounds;
    }

    /** The number of outlines of render group {@code group}. */
    public int a(int group) {
        return outlines[group].length;
    }

    /** The number of vertices of one outline. */
    public int b(int group, int outline) {
        return outlines[group][outline].length / 2;
    }

    /** Writes the position of one outline vertex into {@code out}. */
    public void d(int group, int outline, int vertex, MutableVec out) {
        float[] points = outlines[group][outline];
        out.a = points[vertex * 2];
        out.b = points[vertex * 2 + 1];
    }
}
