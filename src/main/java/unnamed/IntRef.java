/*
 * A bare public int; toString shows only its value, for example "5".
 */
package unnamed;

/**
 * A mutable int shared between a method and the helpers it hands it to (a queue's fill level).
 */
public final class IntRef {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
