/*
 * Two shared instances, START and END, both created with the same byte 4 passed to the MathsKt
 * constructor.
 */
package unnamed;

public final class ChildLayoutStrategy extends MathsKt {

    public static final ChildLayoutStrategy START;
    public static final ChildLayoutStrategy END;
    static {
        START = new ChildLayoutStrategy((byte) 4);
        END = new ChildLayoutStrategy((byte) 4);
    }

    public ChildLayoutStrategy(byte ordinal) {
        super(ordinal);
    }
}
