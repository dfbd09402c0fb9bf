/*
 * Adapts a bound method reference to the NameHolder interface; setName forwards the name to the
 * fragment held as the receiver.
 */
package unnamed;

import de.midenor.notenkladde.ui.sets.SetLicensesFragment;

/**
 * A bound reference to a fragment's method taking one String, handed on as a NameHolder; kind
 * picks the method: 0 SetLicensesFragment.showSummary (the receiver is the fragment).
 */
public final class FragmentFunctionRef extends FunctionReference implements NameHolder {
    public final byte kind;

    public FragmentFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public void setName(String name) {
        // A null name throws NullPointerException before anything is forwarded. The receiver is
        // cast to SetLicensesFragment whatever kind holds.
        name.getClass();
        ((SetLicensesFragment) this.receiver).showSummary(name);
    }
}
