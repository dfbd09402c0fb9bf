/*
 * Immutable annotation display settings. The constructor rejects a null layer list or hidden set.
 * selectedId checks the chosen layer against the current list, and filter passes the layers and
 * hidden set to a LayerFilter. equals compares the layer list in order.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * How the annotations of a screen are shown, as its ExportController reads them: whether they are
 * shown at all ("annotations_shown" of the "settings" preferences), the library's layers
 * (InkLayer, as stored in the metadata document), the layers hidden ("annotations_hidden_layers":
 * LayerId, null for the null layer) and the id of the layer new strokes go to (null: none).
 */
public final class ExportSettings {
    public final boolean enabled;
    public final List layers;
    public final Set hidden;
    public final String selected;

    public ExportSettings(boolean enabled, List layers, Set hidden, String selected) {
        // getClass() throws NullPointerException when layers or hidden is null; selected may be
        // null.
        layers.getClass();
        hidden.getClass();
        this.enabled = enabled;
        this.layers = layers;
        this.hidden = hidden;
        this.selected = selected;
    }

    /** The selected layer's id while that layer still exists, else null (the null layer). */
    public final String selectedId() {
        // A null selection returns null at once, without scanning the layers.
        if (selected != null) {
            // Each element is cast to InkLayer, so the list must hold only InkLayer objects or a
            // ClassCastException follows. The first layer whose id matches returns the selection.
            for (Object layer : layers) {
                if (selected.equals(((InkLayer) layer).layerId)) {
                    return selected;
                }
            }
        }
        return null;
    }

    /** Which strokes of the layers these settings draw: those of layers not hidden. */
    public final LayerFilter filter() {
        // The third argument is passed as null.
        return new LayerFilter(layers, hidden, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExportSettings)) {
            return false;
        }
        ExportSettings that = (ExportSettings) other;
        // List equality depends on order, so the same layers in a different order make the
        // settings unequal.
        return enabled == that.enabled && layers.equals(that.layers) && hidden.equals(that.hidden)
                && Objects.equals(selected, that.selected);
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(enabled);
        result = result * 31 + layers.hashCode();
        result = result * 31 + hidden.hashCode();
        return result * 31 + Objects.hashCode(selected);
    }

    @Override
    public final String toString() {
        return "AnnotationSettings(shown=" + enabled + ", layers=" + layers + ", hidden=" + hidden + ", selected="
                + selected + ")";
    }
}
