/*
 * Serves as both a no-argument and a one-argument action; kind only tells the uses apart.
 */
package unnamed;

import kotlin.Unit;

/**
 * The action given where a caller must pass one but nothing is to happen; kind says where it is
 * used: 7 the second action of an edit dialog's setup (ThrowableUtil.setupDialog), 13 the
 * finishing action of a PDF page layout, 16 what the set screen does once an export was handed
 * over (a set has no selection to end). Called with or without an argument, it does nothing and
 * returns Unit.
 */
public final class SetOptionsHolder implements Dispatchable, Mapper {
    /**
     * Neither invoke reads kind, so all kinds behave the same.
     */
    public final byte kind;

    public SetOptionsHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        // value is ignored, so null is accepted.
        return Unit.INSTANCE;
    }
}
