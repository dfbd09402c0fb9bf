/*
 * Computes a value on first use with double-checked locking: a volatile read serves later calls
 * without a lock, and the first call computes the value under the object's monitor.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

/**
 * A value the initializer computes on first use, under a lock so that it is computed once even
 * when several threads ask at the same time (Kotlin's synchronized lazy); the initializer is then
 * dropped.
 */
public final class Lazy implements kotlin.Lazy, LazyHolder, Serializable {
    /**
     * A private sentinel marks "not computed", so null can still be a computed value.
     */
    private static final Object UNINITIALIZED = new Object();

    private Function0 initializer;
    private volatile Object value = UNINITIALIZED;

    public Lazy(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        // This fast path reads without the lock. volatile makes the value written by the computing
        // thread visible here.
        Object current = value;
        if (current != UNINITIALIZED) {
            return current;
        }
        synchronized (this) {
            // Read again under the lock, because another thread may have finished while this one
            // waited.
            current = value;
            if (current == UNINITIALIZED) {
                current = initializer.invoke();
                value = current;
                // The initializer is dropped once it has run, so it is not kept alive any longer.
                // It is never run twice.
                initializer = null;
            }
            return current;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNINITIALIZED;
    }

    @Override
    public String toString() {
        // Calls getValue only once the value exists, so toString never starts the computation.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
