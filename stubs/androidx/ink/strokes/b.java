// Stand-in for androidx.ink.strokes.InProgressStroke (androidx.ink is not served by any registry),
// under the shrunk name b: a stroke still being drawn. b_2 is its brush, c_2 a number that changes
// whenever its inputs change, f() the input count, p(index, out) one input, i(group) and
// j(group, outline) the outline and vertex counts of a coat's render group, r(...) one vertex and
// q(group, accumulator) the group's bounding box. Shaped like the finished stroke (d).
package androidx.ink.strokes;

import androidx.ink.geometry.BoxAccumulator;
import androidx.ink.geometry.MutableVec;

public final class b {
    public androidx.ink.brush.b b_2;
    public long c_2;
    private final c inputs = new c();
    private float[] outline = new float[0];

    public b() {
    }

    /** Starts the stroke with {@code brush}, dropping any earlier inputs. */
    public void a(androidx.ink.brush.b brush) {
        this.b_2 = brush;
        inputs.f();
        changed();
    }

    /** Appends the inputs of {@code batch} to the stroke. */
    public void b(e batch) {
        StrokeInput scratch = new StrokeInput();
        for (int i = 0; i < batch.a(); i++) {
            batch.c(i, scratch);
            inputs.e(scratch);
        }
        changed();
    }

    private void changed() {
        c_2++;
        outline = b_2 == null ? new float[0] : d.outline(inputs, b_2.a());
    }

    /** A copy of the inputs so far. */
    public e e() {
        c copy = new c();
        StrokeInput scratch = new StrokeInput();
        for (int i = 0; i < inputs.a(); i++) {
            inputs.c(i, scratch);
            copy.e(scratch);
        }
        return copy;
    }

    /** The number of inputs so far. */
    public int f() {
        return inputs.a();
    }

    /** The number of outlines of render group {@code group}. */
    public int i(int group) {
        // group is ignored, and every group holds the one outline built from all inputs. The real
        // stroke keeps separate render groups per brush coat, each of which can have several
        // outlines.
        return outline.length == 0 ? 0 : 1;
    }

    /** The number of vertices of one outline. */
    public int j(int group, int outlineIndex) {
        return outline.length / 2;
    }

    /** Copies the input at {@code index} into {@code out}. */
    public void p(int index, StrokeInput out) {
        inputs.c(index, out);
    }

    /** Puts the bounding box of render group {@code group} into {@code accumulator}. */
    public void q(int group, BoxAccumulator accumulator) {
        accumulator.reset();
        for (int k = 0; k + 1 < outline.length; k += 2) {
            accumulator.add(outline[k], outline[k + 1]);
        }
    }

    /** Writes the position of one outline vertex into {@code out}. */
    public void r(int group, int outlineIndex, int vertex, MutableVec out) {
        // group and outlineIndex are ignored, so any indices read the single outline built for the
        // whole stroke.
        out.a = outline[vertex * 2];
        out.b = outline[vertex * 2 + 1];
    }
}
