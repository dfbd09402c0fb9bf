/*
 * Double-checked locking around a volatile field that holds a sentinel until the first
 * computation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A value the initializer computes on first use, at most once even when several threads ask at
 * the same time (Kotlin's lazy); the initializer is dropped once it has run.
 */
public final class SimpleLazy implements LazyHolder {
    private Function0 initializer;
    private volatile Object value = Sentinels.UNINITIALIZED;

    public SimpleLazy(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        // Fast path: one volatile read and no lock once the value is set.
        Object current = value;
        if (current != Sentinels.UNINITIALIZED) return current;
        synchronized (this) {
            if (value == Sentinels.UNINITIALIZED) {
                value = initializer.invoke();
                // Cleared only after a successful run; if invoke throws, value stays UNINITIALIZED
                // and the next call runs the initializer again.
                initializer = null;
            }
            return value;
        }
    }

    public boolean isInitialized() {
        return value != Sentinels.UNINITIALIZED;
    }

    @Override
    public String toString() {
        // toString never starts the computation.
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
