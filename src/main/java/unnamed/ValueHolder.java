/*
 * Plain holder whose value is null until a callback sets it.
 */
package unnamed;

/**
 * A mutable cell: lets a callback hand a value out to the code that created it (for example the
 * size an image decoder reports).
 */
public final class ValueHolder {
    public Object value;
}
