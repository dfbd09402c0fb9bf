/*
 * Supplies a ViewModelProvider.Factory on demand. invoke reads an owner from the shared LazyHolder
 * and returns that owner's default factory when it has a non-null one, and otherwise returns the
 * fragment's default factory. The switcher byte chooses among three switch branches, which run the
 * same lookup, so every switcher value gives the same result. Extending Lambda with arity 0 lets
 * the object serve as a no-argument function.
 */
package unnamed;

import de.midenor.notenkladde.ui.files.FilesFragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class FilesFileSource extends kotlin.jvm.internal.Lambda implements Dispatchable {
    public final byte switcher;
    public final FilesFragment fragment;
    public final LazyHolder state;

    public FilesFileSource(FilesFragment fragment, LazyHolder state, byte switcher) {
        // Arity 0 matches invoke, which takes no parameters.
        super(0);
        this.switcher = switcher;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.switcher) {
            case 0:
                // Uses the state owner's factory only when that owner is a HasDefaultViewModelProviderFactory and
                // returns a non-null factory. Otherwise it falls back to the fragment's own
                // factory.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) this.state.getValue();
                // A null value from the holder also fails the instanceof test, so it takes the
                // fallback path as well.
                if (!(owner instanceof HasDefaultViewModelProviderFactory)) {
                    owner = null;
                }

                // Casting null is legal, so factoryOwner is null exactly when the owner was null
                // or lacked the interface.
                HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                ViewModelProvider.Factory factory;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }

                // This fallback value is returned as it is, with no null check of its own.
                factory = this.fragment.getDefaultViewModelProviderFactory();
                return factory;
            // This case reuses the owner, factoryOwner and factory variables declared under case
            // 0. Java scopes them to the whole switch block, and each one is assigned here before
            // it is read.
            case 1:
                owner = (ViewModelStoreOwner) this.state.getValue();
                if (!(owner instanceof HasDefaultViewModelProviderFactory)) {
                    owner = null;
                }

                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }

                factory = this.fragment.getDefaultViewModelProviderFactory();
                return factory;
            // The default branch repeats the same lookup, so switcher values other than 0 and 1
            // behave exactly like them.
            default:
                owner = (ViewModelStoreOwner) this.state.getValue();
                if (!(owner instanceof HasDefaultViewModelProviderFactory)) {
                    owner = null;
                }

                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }

                factory = this.fragment.getDefaultViewModelProviderFactory();
                return factory;
        }
    }
}
