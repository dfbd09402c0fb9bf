/*
 * Supplier whose kind picks which mapper of owner is asked for the next name.
 */
package unnamed;

/**
 * Makes fresh names for a folder import (NameAssigner), one per call: kind 0 a new entry id
 * (EntryId) from the owner's classNameMapper, kind 1 a new page group reference (Reference2) from
 * its memberNameMapper. FlowBuilders.fromProvider turns it into an endless sequence.
 */
public final class NameSequence implements Dispatchable {
    public final byte kind;
    public NameAssigner owner;

    public NameSequence(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 takes the second branch; owner must be set before the first call,
        // and each call asks the mapper again.
        if (kind == 0) {
            return EntryId.of((String) owner.classNameMapper.invoke());
        }
        return Reference2.of((String) owner.memberNameMapper.invoke());
    }
}
