/*
 * All four entry points follow one pattern: find the member with a getDeclared lookup, make it
 * accessible, use it, and rethrow any reflective failure as IllegalStateException naming the class
 * and member. getDeclared finds only members declared on owner itself, not inherited ones, so
 * callers must pass the declaring class. Nothing is cached, so every call repeats the lookup.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads and writes a library class's private fields and calls its private methods by
 * reflection, for the few library internals that no public member reaches (a view's last window
 * insets, a snackbar's inset margins). A missing member fails with IllegalStateException.
 */
public final class PrivateMembers {
    private PrivateMembers() {
    }

    /** The value of owner's field name in target. */
    public static Object get(Object target, Class<?> owner, String name) {
        try {
            // For a static field, target is ignored. A private field of a supertype has to be
            // reached by passing that supertype as owner.
            return field(owner, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getSimpleName() + "." + name + " not readable", e);
        }
    }

    /** Sets owner's field name in target to value (a boxed value for a primitive field). */
    public static void set(Object target, Class<?> owner, String name, Object value) {
        try {
            // A value of the wrong type makes Field.set throw IllegalArgumentException, which is
            // not a ReflectiveOperationException and so passes through uncaught.
            field(owner, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getSimpleName() + "." + name + " not writable", e);
        }
    }

    /** Calls owner's no-argument method name on target and returns its result. */
    public static Object call(Object target, Class<?> owner, String name) {
        try {
            Method method = owner.getDeclaredMethod(name);
            method.setAccessible(true);
            // An exception thrown by the method itself arrives wrapped in
            // InvocationTargetException, which is a ReflectiveOperationException, so it is
            // rethrown as IllegalStateException with the original as its cause.
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getSimpleName() + "." + name + " not callable", e);
        }
    }

    /** Calls owner's method name, of the given parameter types, on target with args. */
    public static Object callWith(Object target, Class<?> owner, String name, Class<?>[] types, Object... args) {
        try {
            // types must match the declared parameter types exactly; for example, Integer.class
            // does not find a method that takes an int.
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getSimpleName() + "." + name + " not callable", e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
