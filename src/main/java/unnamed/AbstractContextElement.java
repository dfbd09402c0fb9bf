/*
 * Base for a context element that is its own one-entry persistent tree, stored under the key field
 * that subclasses set. Lookup and removal compare that key null-safely, fold applies the operation
 * once, and plus delegates the combining.
 */
package unnamed;

public abstract class AbstractContextElement implements PersistentEntry {
    public Key key;

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public final PersistentTree plus(PersistentTree context) {
        return ThrowableUtil.combineContext(this, context);
    }

    @Override
    public PersistentEntry get(Key key) {
        return Equality.equalsNullable(this.getKey(), key) ? this : null;
    }

    @Override
    public PersistentTree minusKey(Key key) {
        return Equality.equalsNullable(this.getKey(), key) ? Trees.INSTANCE : this;
    }
}
