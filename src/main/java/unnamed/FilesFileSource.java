package unnamed;

import de.midenor.notenkladde.ui.files.FilesFragment;

/**
 * All three switcher branches do the same thing. Changing one without the others makes them
 * diverge.
 */
public final class FilesFileSource extends LambdaBase implements Producer {
    public final byte switcher;
    public final FilesFragment fragment;
    public final LazyRef state;

    public FilesFileSource(FilesFragment fragment, LazyRef state, byte switcher) {
        super(0);
        this.switcher = switcher;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.switcher) {
            case 0:
                // Uses the state owner's factory only when that owner is a FactoryOwner and
                // returns a non-null factory. Otherwise it falls back to the fragment's own
                // factory.
                ModelStoreOwner owner = (ModelStoreOwner) this.state.getValue();
                if (!(owner instanceof FactoryOwner)) {
                    owner = null;
                }

                FactoryOwner factoryOwner = (FactoryOwner) owner;
                ModelFactory factory;
                if (factoryOwner != null) {
                    factory = factoryOwner.getModelFactory();
                    if (factory != null) {
                        return factory;
                    }
                }

                factory = this.fragment.getModelFactory();
                return factory;
            case 1:
                owner = (ModelStoreOwner) this.state.getValue();
                if (!(owner instanceof FactoryOwner)) {
                    owner = null;
                }

                factoryOwner = (FactoryOwner) owner;
                if (factoryOwner != null) {
                    factory = factoryOwner.getModelFactory();
                    if (factory != null) {
                        return factory;
                    }
                }

                factory = this.fragment.getModelFactory();
                return factory;
            default:
                owner = (ModelStoreOwner) this.state.getValue();
                if (!(owner instanceof FactoryOwner)) {
                    owner = null;
                }

                factoryOwner = (FactoryOwner) owner;
                if (factoryOwner != null) {
                    factory = factoryOwner.getModelFactory();
                    if (factory != null) {
                        return factory;
                    }
                }

                factory = this.fragment.getModelFactory();
                return factory;
        }
    }
}
