package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

/**
 * Supplies lifecycle, saved state and view-model store for a fragment, creating the lifecycle and
 * saved-state registry lazily on first use.
 */
public final class ComponentOwner implements DefaultFactoryOwner, StateRegistryOwner, Snapshotable {
    public BaseFragment fragment;
    public ModelStore viewModelStore;
    public InitCallback initCallback;
    public ViewModelProvider.Factory defaultFactory;
    public androidx.lifecycle.a lifecycleRegistry;
    public SavedStateController savedStateController;

    @Override
    public final StateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return (StateRegistry) this.savedStateController.registry;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        BaseFragment objectRef = this.fragment;
        ViewModelProvider.Factory currentFactory = objectRef.getDefaultFactory();
        // A factory the fragment overrides takes precedence and is cached; otherwise a saved-state
        // factory is built once and reused.
        if (currentFactory != objectRef.defaultFactory) {
            this.defaultFactory = currentFactory;
            return currentFactory;
        }
        ViewModelProvider.Factory defaultfactory = this.defaultFactory;
        if (defaultfactory == null) {
            Context context = objectRef.requireContext().getApplicationContext();
            Application application;
            // Unwraps context wrappers until an Application is found; a non-wrapper context ends
            // the search with null, and the factory then gets no application.
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    application = null;
                    break;
                }
                if (context instanceof Application) {
                    application = (Application) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            defaultfactory = new SavedStateFactory(application, objectRef, objectRef.arguments);
            this.defaultFactory = defaultfactory;
        }
        return defaultfactory;
    }

    @Override
    public final ExtrasMap getDefaultViewModelCreationExtras() {
        BaseFragment objectRef = this.fragment;
        Context context = objectRef.requireContext().getApplicationContext();
        Application application;
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                application = null;
                break;
            }
            if (context instanceof Application) {
                application = (Application) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        ExtrasMap dataFrom = new ExtrasMap(0);
        Map builder = dataFrom.map;
        // The application key is added only when one was found, so consumers must handle its
        // absence.
        if (application != null) {
            builder.put(InkEnum.APPLICATION_KEY, application);
        }
        builder.put(CommonUtils2.SAVED_STATE_OWNER_KEY, objectRef);
        builder.put(CommonUtils2.STORE_OWNER_KEY, this);
        Bundle bundle = objectRef.arguments;
        if (bundle != null) {
            builder.put(CommonUtils2.DEFAULT_ARGS_KEY, bundle);
        }
        return dataFrom;
    }

    @Override
    public final ModelStore getViewModelStore() {
        ensureInitialized();
        return viewModelStore;
    }

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    public final void addLifecycleObserver(LifecycleChange defaultlifecycleobserver) {
        lifecycleRegistry.d(defaultlifecycleobserver);
    }

    /**
     * Creates the lifecycle and registry only once; initCallback runs after the registry is
     * attached so it can already use saved state.
     */
    public final void ensureInitialized() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new androidx.lifecycle.a(this);
            SavedStateController savedStateControllerLocal = new SavedStateController();
            savedStateControllerLocal.owner = this;
            StateRegistry registry = new StateRegistry((byte) 3);
            registry.storage = new StateStorage();
            registry.enabled = true;
            savedStateControllerLocal.registry = registry;
            this.savedStateController = savedStateControllerLocal;
            savedStateControllerLocal.attach();
            initCallback.run();
        }
    }
}
