/*
 * Decides which annotation strokes an export draws. layerOf resolves a stroke to a layer id that
 * exists in layers, or else to defaultLayer. shows then boxes that id as a LayerId and checks it
 * against hiddenIds.
 */
package unnamed;

import java.util.List;
import java.util.Set;

/**
 * Which annotation strokes an export draws: a stroke belongs to its layer when that layer is one
 * of layers (the document's InkLayer list), and otherwise to defaultLayer (null: the null layer,
 * that of strokes without a layer or with one that was removed). It is shown unless hiddenIds
 * holds its layer's LayerId (null stands for the null layer).
 */
public final class LayerFilter {
    public final List layers;
    public final Set hiddenIds;
    public final String defaultLayer;

    public LayerFilter(List layers, Set hiddenIds, String defaultLayer) {
        // getClass() throws NullPointerException at construction for a null layers or hiddenIds.
        // defaultLayer may be null.
        layers.getClass();
        hiddenIds.getClass();
        this.layers = layers;
        this.hiddenIds = hiddenIds;
        this.defaultLayer = defaultLayer;
    }

    /** The layer id stroke counts under. */
    public final String layerOf(InkStroke stroke) {
        String layer = stroke.layer;
        // A stroke keeps its own layer only while an InkLayer with that id is still listed. For
        // example, a stroke on "b" with layers [a] and defaultLayer "a" counts under "a".
        if (layer != null) {
            for (Object element : layers) {
                if (layer.equals(((InkLayer) element).layerId)) {
                    return layer;
                }
            }
        }
        return defaultLayer;
    }

    public final boolean shows(InkStroke stroke) {
        String layer = layerOf(stroke);
        // hiddenIds holds LayerId objects, so the string is boxed to match LayerId.equals. A null
        // layer id is looked up as a null element.
        return !hiddenIds.contains(layer != null ? LayerId.box(layer) : null);
    }
}
