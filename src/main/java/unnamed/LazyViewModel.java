/*
 * Adapts AndroidX's ViewModelLazy to a Kotlin Lazy over a raw view model class and raw producer
 * functions. The first getValue asks the producers and then fetches or creates the view model.
 * Later calls return the cached instance.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * A screen's view model, fetched on first use from the store the store producer gives and made
 * there by the factory if the store does not hold one yet (AndroidX's ViewModelLazy). The
 * producers are asked only then, so they may reach the fragment's owner, which does not exist
 * while the fragment is constructed.
 */
public final class LazyViewModel<VM> implements Lazy<VM> {
    private final ViewModelLazy<ViewModel> delegate;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LazyViewModel(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        // The raw arguments are cast to ViewModelLazy's typed parameters. A producer returning the
        // wrong type fails only when it is first asked.
        delegate = new ViewModelLazy<ViewModel>(
                (KClass<ViewModel>) viewModelClass,
                (Function0<? extends ViewModelStore>) storeProducer,
                (Function0<? extends ViewModelProvider.Factory>) factoryProducer,
                (Function0<? extends CreationExtras>) extrasProducer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VM getValue() {
        // Unchecked cast: VM must match the view model class passed in.
        return (VM) delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        // True once getValue has fetched or created the view model.
        return delegate.isInitialized();
    }
}
