/*
 * Bound property reference whose identity is its owner class, name, signature and receiver. equals
 * compares all four and hashCode the first three, and toString falls back to a fixed text when
 * getReflected yields the object itself.
 */
package unnamed;

public final class KPropertyImpl extends ReflectedReference implements Dispatchable, ReflectableProperty {

    public boolean isAccessible;

    @Override
    public final Object invoke() {
        return this.receiver.getClass().getSimpleName();
    }

    /**
     * Returns this when isAccessible is set; otherwise returns the cached reflected value, filling
     * an empty cache with this object.
     */
    public final ReflectableProperty getReflected() {
        ReflectableProperty from;
        if (this.isAccessible) {
            return this;
        }
        from = this.reflected;
        if (from == null) {
            Reflection.factory.getClass();
            from = this;
            this.reflected = from;
        }

        return from;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof KPropertyImpl) {
            KPropertyImpl kPropertyImpl = (KPropertyImpl) obj;
            if (toKClass().equals(kPropertyImpl.toKClass()) && this.name.equals(kPropertyImpl.name) && this.signature.equals(kPropertyImpl.signature) && Equality.equalsNullable(this.receiver, kPropertyImpl.receiver)) {
                return true;
            }
        } else if (obj instanceof KPropertyImpl) {
            return obj.equals(getReflected());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Leaves out the receiver, which keeps hashes consistent because equals also requires
        // equal owner, name and signature.
        return this.signature.hashCode() + Hashing.hashCombine(this.name, toKClass().hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        ReflectableProperty reflected = getReflected();
        // For a property named count this gives "property count (Kotlin reflection is not
        // available)".
        return reflected != this ? reflected.toString() : Hashing.appendSuffix(new StringBuilder("property "), this.name, " (Kotlin reflection is not available)");
    }

    public KPropertyImpl(Object receiver, Class owner, String name, String signature, boolean flag) {
        super(receiver, owner, name, signature, flag);
    }
}
