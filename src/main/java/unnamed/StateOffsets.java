/*
 * Looks up once, when the class loads, the Unsafe offset of the value field so that field can be
 * accessed directly by offset.
 */
package unnamed;

/**
 * Field offsets for UnsafeHolder.UNSAFE: stateOffset is the offset of the state a dispatched
 * continuation is to be resumed with (DispatchedContinuation.value).
 */
public final class StateOffsets {
    public static final long stateOffset;

    static {
        try {
            stateOffset = UnsafeHolder.UNSAFE.objectFieldOffset(DispatchedContinuation.class.getDeclaredField("value"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private StateOffsets() {
    }
}
