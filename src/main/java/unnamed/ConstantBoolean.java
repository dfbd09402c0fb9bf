/*
 * Zero-arity Kotlin lambda whose invoke result is chosen by a type byte; ZERO and ONE are shared
 * instances of types 0 and 1.
 */
package unnamed;

public final class ConstantBoolean extends kotlin.jvm.internal.Lambda implements Dispatchable {
    public static final ConstantBoolean ZERO = new ConstantBoolean(0, (byte) 0);

    public static final ConstantBoolean ONE = new ConstantBoolean(0, (byte) 1);

    public ConstantBoolean(int arity, byte type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            // Unrecognised type values take the case 0 branch.
            default:
            case 0:
                return Boolean.FALSE;
            case 1:
                return Boolean.FALSE;
        }
    }

    public final byte type;
}
