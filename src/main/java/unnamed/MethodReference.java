/*
 * Kotlin function reference whose zero-argument invoke switches on kind: each case casts receiver
 * to the owning type, calls the method and returns Unit.
 */
package unnamed;

import kotlin.Unit;

/**
 * A reference to a method (Kotlin's function reference), bound to its receiver when it has one.
 * Called without arguments it runs the method kind names on the receiver: 1 ThumbnailViewModel's
 * publish, 12 ExportViewModel's showAnnotations. Subclasses that take arguments add their own
 * invoke.
 */
public class MethodReference extends FunctionReference implements Dispatchable {
    public final byte kind;

    public MethodReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
        // Kind 0 has no case in invoke, so a reference built this way throws if it is invoked
        // without arguments.
        this.kind = 0;
    }

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            // receiver must be of the type the case casts to; any other object fails with
            // ClassCastException.
            case 1:
                ((ThumbnailViewModel) this.receiver).publish();
                return Unit.INSTANCE;
            case 12:
                ((ExportViewModel) this.receiver).showAnnotations();
                return Unit.INSTANCE;
            default:
                // Every kind other than 1 and 12, including 0, ends here, with the reference's
                // name in the message.
                throw new UnsupportedOperationException("No method for reference kind " + this.kind + ": " + getName());
        }
    }
}
