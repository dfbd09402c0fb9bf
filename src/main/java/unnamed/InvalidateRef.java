/*
 * Calls a named no-argument method on the receiver bound at construction. The three invalidate
 * kinds use a direct cast and call. Every other kind looks the method up by reflection on each
 * call, so a wrong name only fails when the reference is invoked.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.internal.FunctionReference;

/**
 * A bound reference to a method without arguments, such as this::invalidate: invoking it calls
 * the method on the receiver and returns its result (Unit for a void method). kind tells the
 * references apart; the views' invalidate references (7 LyricsView, 11 NotationView,
 * 16 ScoreView) are called directly, any other reference calls the method it names on its
 * receiver (a Kotlin-mangled name such as "generate-i-W0Fls" names the Java method "generate").
 */
public final class InvalidateRef extends FunctionReference implements Dispatchable {
    public final byte kind;

    public InvalidateRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 7:
            case 11:
            case 16:
                ((View) getBoundReceiver()).invalidate();
                return kotlin.Unit.INSTANCE;
            default:
                return callNamedMethod();
        }
    }

    private Object callNamedMethod() {
        Object receiver = getBoundReceiver();
        String name = getName();
        int mangled = name.indexOf('-');
        // Only a dash after the first character counts, so a name starting with '-' is looked up
        // whole.
        String javaName = mangled > 0 ? name.substring(0, mangled) : name;
        // getDeclaredMethod sees only a class's own methods, public or not, so the search walks up
        // the hierarchy. invalidate on a View subclass that does not override it is found on View.
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(javaName);
                // This lets private or package-private methods found this way be called.
                method.setAccessible(true);
                Object result = method.invoke(receiver);
                return method.getReturnType() == void.class ? kotlin.Unit.INSTANCE : result;
            } catch (NoSuchMethodException notHere) {
                // Declared further up, if at all.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot call " + javaName + " on " + type.getName(), e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Unchecked causes are rethrown as they are. A checked cause is wrapped, since
                // invoke declares no checked exceptions.
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new IllegalStateException(cause);
            }
        }
        throw new IllegalStateException("No method " + javaName + "() on " + receiver.getClass().getName());
    }
}
