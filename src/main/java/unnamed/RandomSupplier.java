package unnamed;

import java.util.Random;

/**
 * Per-thread value: a {@link Random} for kind 0, otherwise a float[8] buffer.
 */

public final class RandomSupplier extends ThreadLocal {
    public final byte kind;

    public RandomSupplier(byte kind){
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        // Kind 0 gives each thread its own Random; any other kind gives each thread its own
        // float[8].
        switch (kind) {
            case 0:
                return new Random();
            default:
                return new float[8];
        }
    }
}
