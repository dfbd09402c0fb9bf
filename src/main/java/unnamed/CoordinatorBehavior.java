/*
 * Provides one shared INSTANCE, built once with kind 4, which the constructor passes to MathsKt.
 */
package unnamed;

public final class CoordinatorBehavior extends MathsKt {

    public static final CoordinatorBehavior INSTANCE;

    static {
        INSTANCE = new CoordinatorBehavior((byte) 4);
    }

    public CoordinatorBehavior(byte kind) { super(kind); }
}
