/*
 * Looks up the Unsafe instance once, in the static initializer, from its private static field.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The JVM's Unsafe, for the lock-free field updates of the coroutine machinery (volatile reads and
 * compare-and-swap on fields found by their offset).
 */
public final class UnsafeHolder {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A failed lookup becomes ExceptionInInitializerError, so the class and any code using
            // UNSAFE cannot load.
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeHolder() {
    }
}
