// Stand-in for androidx.ink.strokes.Stroke (androidx.ink is not served by any registry), under the
// shrunk name d: a finished stroke, holding its brush (b), a copy of its inputs (c_2) and its
// shape (d), one render group per coat of the brush. The stand-in shapes the stroke as a ribbon
// as wide as the brush size along the input points (a square around a single point).
package androidx.ink.strokes;


public final class d {
    public final androidx.ink.brush.b b;
    public final e c_2;
    public final androidx.ink.geometry.d d;

    public d(androidx.ink.brush.b brush, e inputs) {
        this.b = brush;
        c copy = new c();
        StrokeInput scratch = new StrokeInput();
        for (int i = 0; i < inputs.a(); i++) {
            inputs.c(i, scratch);
            copy.e(scratch);
        }
        this.c_2 = copy;
        // Only the brush size shapes this outline. Tips, behaviors, pressure, tilt and speed,
        // which androidx.ink feeds into its natively built mesh, change nothing here, and every
        // coat gets the same outline.
        float[] outline = outline(copy, brush.a());
        int groups = Math.max(1, brush.b.c.size());
        float[][][] outlines = new float[groups][][];
        for (int group = 0; group < groups; group++) {
            outlines[group] = outline.length == 0 ? new float[0][] : new float[][] {outline};
        }
        this.d = new androidx.ink.geometry.d(outlines);
    }

    /**
     * The closed outline (x0, y0, x1, y1, ...) of a ribbon of width {@code size} along the
     * inputs: the left side forwards, then the right side backwards. Empty without inputs.
     */
    static float[] outline(e inputs, float size) {
        int count = inputs.a();
        if (count == 0) return new float[0];
        float half = size / 2f;
        StrokeInput p = new StrokeInput();
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            inputs.c(i, p);
            xs[i] = p.a;
            ys[i] = p.b;
        }
        if (count == 1) {
            return new float[] {xs[0] - half, ys[0] - half, xs[0] + half, ys[0] - half,
                    xs[0] + half, ys[0] + half, xs[0] - half, ys[0] + half};
        }
        float[] out = new float[count * 4];
        for (int i = 0; i < count; i++) {
            // Direction of travel at this point: towards the next point, or from the previous one.
            int from = i == count - 1 ? i - 1 : i;
            float dx = xs[from + 1] - xs[from];
            float dy = ys[from + 1] - ys[from];
            float len = (float) Math.hypot(dx, dy);
            float nx = len == 0f ? 0f : -dy / len * half;
            float ny = len == 0f ? half : dx / len * half;
            out[i * 2] = xs[i] + nx;
            out[i * 2 + 1] = ys[i] + ny;
            int back = (count * 2 - 1 - i) * 2;
            out[back] = xs[i] - nx;
            out[back + 1] = ys[i] - ny;
        }
        return out;
    }
}
