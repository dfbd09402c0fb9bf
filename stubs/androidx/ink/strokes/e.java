// Stand-in for androidx.ink.strokes.StrokeInputBatch (androidx.ink is not served by any registry),
// under the shrunk name e: the input points of a stroke, in order. a() is the input count, b()
// whether it is empty, c(index, out) copies one input into out.
package androidx.ink.strokes;

import java.util.ArrayList;

public class e {
    /** Copies of the inputs, in the order they were added. */
    protected final ArrayList<StrokeInput> inputs = new ArrayList<>();

    public e() {
    }

    /** The number of inputs. */
    public int a() {
        return inputs.size();
    }

    /** True when the batch holds no input. */
    public boolean b() {
        return inputs.isEmpty();
    }

    /** Copies the input at {@code index} into {@code out}. */
    public void c(int index, StrokeInput out) {
        StrokeInput in = inputs.get(index);
        out.update(in.a, in.b, in.c, in.d, in.e, in.f, in.g, in.h);
    }
}
