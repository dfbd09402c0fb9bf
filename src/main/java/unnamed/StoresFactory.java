/*
 * ViewModelProvider factory keyed by kind: kind 2 yields a new NavViewModelStores and every other
 * kind throws.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the view models that hold per-screen state stores; kind 2 creates the NavController's
 * NavViewModelStores (see NavViewModelStores.FACTORY). Other kinds are not in use.
 */
public final class StoresFactory implements ViewModelProvider.Factory {
    public final byte kind;

    public StoresFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (kind == 2) {
            return (T) new NavViewModelStores();
        }
        // The message names the kind and the requested class, e.g. kind 0 and class X give "No
        // view model of kind 0 for X".
        throw new IllegalArgumentException("No view model of kind " + kind + " for " + modelClass.getName());
    }
}
