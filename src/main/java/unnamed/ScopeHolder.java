/*
 * scope stays null until something assigns it after construction; only kind is fixed.
 */
package unnamed;

/** Carries a Scope (ViewDragCallback.createScope); kind records which builder made it. */
public final class ScopeHolder {
    public final byte kind;
    public Scope scope;

    public ScopeHolder(byte kind) {
        this.kind = kind;
    }
}
