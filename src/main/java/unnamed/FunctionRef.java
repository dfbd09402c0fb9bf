/*
 * Routes one-argument calls to the receiver bound at construction, choosing the method by kind.
 * The superclass keeps the receiver, name and signature for Kotlin's equality and toString.
 */
package unnamed;

import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

import de.midenor.notenkladde.ui.sets.SetsFragment;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;

/**
 * A reference to a one-argument method of the bound receiver, as the sets list hands it around;
 * kind picks the method: 1 SetsFragment.render(LoadState); 2 and 3 DateTimeFormatter.format (the
 * formatted date); 4 and 5 the sets list's open and confirmDelete of a set (SetEntry).
 */
public final class FunctionRef extends FunctionReference implements Mapper {
    /**
     * Fixed at construction; it selects both the cast applied to the receiver and the method
     * invoke calls.
     */
    public final byte kind;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // receiver is the bound object given to the constructor; each case casts it, so a kind
        // paired with the wrong receiver type throws ClassCastException.
        Object target = this.receiver;
        switch (kind) {
            case 1:
                ((SetsFragment) target).render((LoadState) value);
                // Methods with no result report Unit, as a Kotlin function returning nothing does.
                return Unit.INSTANCE;
            case 2:
            case 3:
                return ((DateTimeFormatter) target).format((TemporalAccessor) value);
            case 4:
                ((SetsFragment) target).open((SetEntry) value);
                return Unit.INSTANCE;
            case 5:
                ((SetsFragment) target).confirmDelete((SetEntry) value);
                return Unit.INSTANCE;
            default:
                // Kinds outside 1 to 5 fail only when called, not when constructed.
                throw new IllegalStateException("No method for kind " + kind);
        }
    }
}
