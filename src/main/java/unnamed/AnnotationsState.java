/*
 * An immutable value holding the annotation layer's flags, its layers and the pen colour. equals,
 * hashCode and toString cover all six fields. hasUnlistedLayer derives one fact from them: whether
 * the layer currently active is missing from the layers' order.
 */
package unnamed;

/** The state of the annotations layer. */
public final class AnnotationsState {
    public final boolean shown;
    public final boolean penMode;
    public final boolean canUndo;
    public final boolean canRedo;
    public final Layers layers;
    public final int penColor;

    public AnnotationsState(boolean shown, boolean penMode, boolean canUndo, boolean canRedo, Layers layers, int penColor) {
        this.shown = shown;
        this.penMode = penMode;
        this.canUndo = canUndo;
        this.canRedo = canRedo;
        this.layers = layers;
        this.penColor = penColor;
    }

    /**
     * Returns true only while the layer is shown and the active layer's id is not in layers.order.
     * A null active name is looked up as null. While the layer is hidden the result is false
     * whatever the layers hold. Example: shown, active "a", order [b] gives true.
     */
    public final boolean hasUnlistedLayer() {
        if (shown) {
            Layers layers = this.layers;
            String active = layers.getActive();
            if (!layers.order.contains(active != null ? LayerId.of(active) : null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AnnotationsState) {
                AnnotationsState other = (AnnotationsState) o;
                // layers must be non-null here, since its equals is called directly.
                if (shown == other.shown && penMode == other.penMode && canUndo == other.canUndo
                        && canRedo == other.canRedo && layers.equals(other.layers) && penColor == other.penColor) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Horner-style hash with factor 31 in field order:
        // ((((shown·31+penMode)·31+canUndo)·31+canRedo)·31+layers)·31+penColor.
        int i = Boolean.hashCode(shown) * 31;
        int i1 = (Boolean.hashCode(penMode) + i) * 31;
        int i2 = (Boolean.hashCode(canUndo) + i1) * 31;
        int i3 = (Boolean.hashCode(canRedo) + i2) * 31;
        int i4 = (layers.hashCode() + i3) * 31;
        return Integer.hashCode(penColor) + i4;
    }

    @Override
    public final String toString() {
        return "AnnotationsState(shown=" + shown + ", penMode=" + penMode + ", canUndo=" + canUndo + ", canRedo="
                + canRedo + ", layers=" + layers + ", penColor=" + penColor + ")";
    }
}
