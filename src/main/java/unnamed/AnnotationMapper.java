/*
 * Filters a page's stored strokes down to the ones to draw, using the settings and the layer
 * filter taken from them once at construction. Each call to map gives a new list and leaves the
 * input untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the strokes (InkStroke) a page draws under the annotation settings of its screen: none
 * while annotations are not shown, otherwise those whose layer is not hidden, in stored order.
 */
public final class AnnotationMapper {
    public final ExportSettings settings;
    public final LayerFilter filter;

    public AnnotationMapper(ExportSettings settings) {
        this.settings = settings;
        this.filter = settings.filter();
    }

    public final ArrayList map(List strokes) {
        ArrayList shown = new ArrayList();
        // When annotations are off, the result is an empty list and never null, so callers can
        // always iterate it.
        if (!settings.enabled) {
            return shown;
        }
        for (Object stroke : strokes) {
            // Each element must be an InkStroke, because any other type fails the cast with a
            // ClassCastException.
            if (filter.shows((InkStroke) stroke)) {
                shown.add(stroke);
            }
        }
        return shown;
    }
}
