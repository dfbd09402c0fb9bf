// Stand-in for androidx.ink.brush.BrushPaint (androidx.ink is not served by any registry), under
// the shrunk name n: how a coat is painted. b is the size unit of its texture layers (null for a
// paint without texture), c its texture layers, a(color) the colour it paints for a brush colour.
package androidx.ink.brush;

import java.util.Collections;
import java.util.List;

import unnamed.FilteredType;

public final class n {
    public final FilteredType b;
    public final List c;

    public n(FilteredType textureSizeUnit, List textureLayers) {
        this.b = textureSizeUnit;
        this.c = Collections.unmodifiableList(textureLayers);
    }

    /**
     * The colour this paint lays down for the brush colour {@code color}; the stand-in has no
     * colour functions, so it is the brush colour itself.
     */
    public long a(long color) {
        return color;
    }
}
