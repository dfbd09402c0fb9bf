// Stand-in for androidx.ink.strokes.MutableStrokeInputBatch (androidx.ink is not served by any
// registry), under the shrunk name c: a StrokeInputBatch (e) that is filled input by input.
// e(input) appends a copy of input, refusing one older than the last; f() empties the batch.
package androidx.ink.strokes;

public final class c extends e {
    public c() {
    }

    /** Appends a copy of {@code input}; its elapsed time may not go back behind the last input. */
    public c e(StrokeInput input) {
        // Only time order is checked here; androidx.ink also rejects an input whose tool type or
        // set of optional values differs from the earlier ones.
        if (!inputs.isEmpty()) {
            StrokeInput last = inputs.get(inputs.size() - 1);
            if (input.c < last.c) {
                throw new IllegalArgumentException("Inputs must be added in order of elapsed time: "
                        + input.c + " after " + last.c);
            }
        }
        StrokeInput copy = new StrokeInput();
        copy.update(input.a, input.b, input.c, input.d, input.e, input.f, input.g, input.h);
        inputs.add(copy);
        return this;
    }

    /** Removes every input. */
    public c f() {
        inputs.clear();
        return this;
    }
}
