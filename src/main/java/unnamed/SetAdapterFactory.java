/*
 * Reads the fragment's arguments only when invoked, so fragment must be set first, and
 * requireArguments throws if the fragment has none.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

/**
 * Reads a set screen's navigation arguments, lazily, once the fragment has them; kind says what
 * it returns: 1 the SetListId of the set that SetFragment shows ("set_list_id"), 2 the arguments
 * of SetLicensesFragment as they are.
 */
public final class SetAdapterFactory extends Lambda implements Dispatchable {
    public final byte kind;
    public Fragment fragment;

    public SetAdapterFactory(byte kind) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            String id = fragment.requireArguments().getString("set_list_id");
            // A missing argument fails here, at first use, rather than as a null id later.
            id.getClass();
            return SetListId.wrap(id);
        }
        // Every kind other than 1 takes this path.
        return fragment.requireArguments();
    }
}
