// Stand-in for androidx.ink.brush.BrushCoat (androidx.ink is not served by any registry), under
// the shrunk name i: one coat of a brush, with its paints (c, a list of BrushPaint, shrunk n).
package androidx.ink.brush;

import java.util.Collections;
import java.util.List;

public final class i {
    public final List<n> c;

    public i(List<n> paints) {
        this.c = Collections.unmodifiableList(paints);
    }
}
