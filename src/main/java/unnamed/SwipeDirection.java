/*
 * Declares four shared SwipeDirection constants in the static initializer, and every one passes
 * kind 4 to the MathsKt constructor. The constructor only forwards kind.
 */
package unnamed;

public final class SwipeDirection extends MathsKt {
    public static final SwipeDirection startToEnd;
    public static final SwipeDirection endToStart;
    public static final SwipeDirection anyDirection;
    public static final SwipeDirection noDirection;

    static {
        startToEnd = new SwipeDirection((byte) 4);
        endToStart = new SwipeDirection((byte) 4);
        anyDirection = new SwipeDirection((byte) 4);
        noDirection = new SwipeDirection((byte) 4);
    }

    public SwipeDirection(byte kind) {
        super(kind);
    }
}
