/*
 * Only identity sets UNINITIALIZED apart from other values; its anonymous subclass exists just to
 * give it a readable toString.
 */
package unnamed;

/**
 * Marker values that stand for "no value yet" where null is a legal value.
 */
public final class Sentinels {
    /** Held by a lazy value until its initializer has run. */
    public static final Object UNINITIALIZED = new Object() {
        @Override
        public String toString() {
            return "UNINITIALIZED";
        }
    };

    private Sentinels() {
    }
}
