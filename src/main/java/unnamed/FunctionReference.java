/*
 * A thin base over Kotlin's FunctionReferenceImpl that only passes constructor arguments through.
 * The bound variant also stores a receiver for subclasses to cast in invoke.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a named function (Kotlin's function reference): arity, the class that declares
 * the function, its name and JVM signature, and for a bound reference the receiver it is called
 * on. Subclasses call the function in invoke; equality and toString come from Kotlin's
 * FunctionReference.
 */
public abstract class FunctionReference extends FunctionReferenceImpl {

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        // The bound form: the superclass stores receiver, and subclasses read it as this.receiver.
        super(arity, receiver, owner, name, signature, flags);
    }
}
