/*
 * A bare public int field; toString prints only the number, such as "3", so it reads like the
 * value itself in logs.
 */
package unnamed;

/**
 * A mutable int shared between the code that fills it and the code that reads it later (Kotlin's
 * Ref.IntRef): the draw status of a frame that FrameRenderTask hands to its commit notifier, or a
 * running count in Equality.groupAndCount.
 */
public final class IntQueue {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
