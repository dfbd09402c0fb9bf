/*
 * Serializable reference that keeps a receiver, an owner class, a name and a signature. toKClass
 * builds a ClassRefImpl for a synthetic owner and otherwise asks Reflection for the class
 * reference.
 */
package unnamed;

import java.io.Serializable;
import java.lang.invoke.VarHandle;

public abstract class ReflectedReference implements Reflectable, Serializable {
    /**
     * Transient, so it is not serialized and is null after deserialization.
     */
    public transient Reflectable _reflected;
    public final Object receiver;
    public final Class kClass;
    public final String name;
    public final String signature;
    public final boolean isSynthetic;

    public ReflectedReference(Object receiver, Class kClass, String name, String signature, boolean isSynthetic) {
        super();
        this.receiver = receiver;
        this.kClass = kClass;
        this.name = name;
        this.signature = signature;
        this.isSynthetic = isSynthetic;
    }

    public final KClassHandle toKClass() {
        if (this.isSynthetic) {
            Reflection.factory.getClass();
            ClassRefImpl reference = new ClassRefImpl();
            reference.type = this.kClass;
            VarHandle.storeStoreFence();
            return reference;
        }
        return Reflection.classReference(this.kClass);
    }
}
