/*
 * A marker that always reports true and non-empty, returns itself as its value and prints as
 * NodeListHead does.
 */
package unnamed;

public final class TrueMarker
extends NodeListHead
implements StateMarker {
    @Override
    public final boolean isTrue() {
        return true;
    }

    @Override
    public final TrueMarker toValue() {
        return this;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    public final String toString() {
        return super.toString();
    }
}
