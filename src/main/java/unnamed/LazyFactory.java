/*
 * Creates lazily computed values, choosing between an unsynchronised LazyValue and a synchronised
 * wrapper around one based on the thread-safety mode.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Makes values computed on first use, as Kotlin's lazy(mode) does.
 */
public final class LazyFactory {

    private LazyFactory() {
    }

    /**
     * A value computed by initializer on first use. With mode NONE it may only be used from one
     * thread (LazyValue); with the other modes the first computation is done under a lock, so
     * initializer runs once however many threads ask at the same time.
     */
    public static LazyHolder create(LazyThreadSafetyMode mode, Function0 initializer) {
        LazyValue value = new LazyValue();
        value.initializer = initializer;
        // The shared sentinel marks the value as not yet computed.
        value.value = Sentinels.UNINITIALIZED;
        // With NONE, the LazyValue is returned bare, with no locking at all.
        if (mode == LazyThreadSafetyMode.NONE) {
            return value;
        }
        return new LazyHolder() {
            @Override
            public synchronized Object getValue() {
                return value.getValue();
            }

            @Override
            public String toString() {
                // Not synchronised, so it reads the LazyValue's state without the lock.
                return value.toString();
            }
        };
    }
}
