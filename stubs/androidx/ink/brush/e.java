// Stand-in for androidx.ink.brush.BrushFamily (androidx.ink is not served by any registry), under
// the shrunk name e: the coats (c, a list of BrushCoat, shrunk i) a brush paints with, in order.
package androidx.ink.brush;

import java.util.Collections;
import java.util.List;

public final class e {
    public final List<i> c;

    public e(List<i> coats) {
        this.c = Collections.unmodifiableList(coats);
    }

    /** A family of one coat with one plain paint. */
    public static e single() {
        return new e(Collections.singletonList(new i(Collections.singletonList(new n(null, Collections.emptyList())))));
    }
}
