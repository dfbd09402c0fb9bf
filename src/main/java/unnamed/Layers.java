/*
 * Holds a document's annotation layers as a value object: a map of layers by LayerId, their order
 * as plain id strings, and the active layer id or null. Two Layers are equal when all three parts
 * are equal.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The annotation layers of a document as the annotations state shows them: the layers by id
 * (LayerId to the layer), their order (LayerId values) and the id of the active layer (null when
 * none is).
 */
public final class Layers {
    /**
     * Keyed by LayerId objects, while order and active hold the plain strings.
     */
    public final Map layers;
    /**
     * The map does not carry the display order, so it is kept separately in this list.
     */
    public final List order;
    public final String active;

    public Layers(Map layers, List order, String active) {
        this.layers = layers;
        this.order = order;
        this.active = active;
    }

    public final String getActive() {
        return this.active;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Layers)) {
            return false;
        }
        Layers that = (Layers) other;
        // The map and list are compared by content, and active is compared null-safely, so two
        // states with no active layer can be equal.
        return this.layers.equals(that.layers) && this.order.equals(that.order) && Objects.equals(this.active, that.active);
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes with 31, in the same fields that equals uses, and a null active
        // hashes as 0.
        return (this.layers.hashCode() * 31 + this.order.hashCode()) * 31 + Objects.hashCode(this.active);
    }

    @Override
    public final String toString() {
        return "Layers(layers=" + this.layers + ", order=" + this.order + ", active=" + this.active + ")";
    }
}
