/*
 * Immutable value for a named colour layer. Equality and hashCode both cover id, name and colour.
 * toString shows the id through LayerId.describe.
 */
package unnamed;

public final class InkLayer {
    public final String layerId;
    public final String layerName;
    public final int colorValue;

    /**
     * id and name must be non-null, because getClass throws NullPointerException on null. A blank
     * name is rejected with IllegalArgumentException from failArgument, which always throws, so
     * throw null is never reached and no object is returned.
     */
    public InkLayer(int i, String id, String name) {
        id.getClass();
        name.getClass();
        this.layerId = id;
        this.layerName = name;
        this.colorValue = i;
        if (TextUtilsKt.isBlank(name)) {
            ThrowHelper.failArgument("A layer needs a name");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InkLayer)) {
            return false;
        }
        InkLayer other = (InkLayer) obj;
        return Equality.areEqual(this.layerId, other.layerId) &&
                Equality.areEqual(this.layerName, other.layerName) &&
                this.colorValue == other.colorValue;
    }

    @Override
    public final int hashCode() {
        // The id hash, times 31, is mixed with the name through Hashing.hashStep; the colour's
        // hash is then added.
        int layerId = this.layerId.hashCode() * 31;
        String layerName = this.layerName;
        return Integer.hashCode(this.colorValue) + Hashing.hashStep(layerName, layerId, 31);
    }

    @Override
    public final String toString() {
        String idStr = LayerId.describe(this.layerId);
        String name = this.layerName;
        int color = this.colorValue;
        return "InkLayer(id=" + idStr + ", name=" + name + ", color=" + color + ")";
    }
}
