/*
 * Holds only a kind byte. Because equals is not overridden, two markers with the same kind are
 * still different values.
 */
package unnamed;

/**
 * A marker value compared by identity (CommonUtils2.DEFAULT_MARKER, ALTERNATE_MARKER): kind tells
 * the markers apart and names them in toString.
 */
public final class TypedMarker {
    public final byte kind;

    public TypedMarker(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        return "TypedMarker(" + kind + ")";
    }
}
