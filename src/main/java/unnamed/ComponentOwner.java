/*
 * Acts as the lifecycle, saved-state and view-model owner for one BaseFragment. The lifecycle
 * registry and saved-state controller are made lazily by ensureInitialized, which the lifecycle,
 * registry, store and observer methods call first; the first call then runs initCallback, so
 * fragment and initCallback must be set before. The view-model store is not made here:
 * getViewModelStore returns whatever was assigned to the field. The factory and creation-extras
 * methods read the fragment directly and find the Application by unwrapping its application
 * context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;


public final class ComponentOwner implements HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, ViewModelStoreOwner {
    /**
     * Must be set before any method runs; the factory and extras methods dereference it without a
     * check.
     */
    public BaseFragment fragment;
    public ViewModelStore viewModelStore;
    public Runnable initCallback;
    /**
     * Caches the factory last returned, either the fragment's own or the one built here.
     */
    public ViewModelProvider.Factory defaultFactory;
    public LifecycleRegistry lifecycleRegistry;
    public SavedStateRegistryController savedStateController;

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return this.savedStateController.getSavedStateRegistry();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // When the fragment's getDefaultFactory result is a different object from its
        // getDefaultViewModelProviderFactory, that result is cached and returned; otherwise the
        // cached SavedStateViewModelFactory is reused or built once.
        BaseFragment objectRef = this.fragment;
        ViewModelProvider.Factory currentFactory = objectRef.getDefaultFactory();
        if (currentFactory != objectRef.getDefaultViewModelProviderFactory()) {
            this.defaultFactory = currentFactory;
            return currentFactory;
        }
        ViewModelProvider.Factory defaultfactory = this.defaultFactory;
        if (defaultfactory == null) {
            Context context = objectRef.requireContext().getApplicationContext();
            Application application;
            // Walks base contexts until one is an Application; a context that is not a
            // ContextWrapper ends the walk with null. An application context that is itself the
            // Application stops at the first pass.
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
            // The factory is built with the fragment as saved-state owner and its arguments as
            // defaults; a null application is passed through as is.
            defaultfactory = new SavedStateViewModelFactory(application, objectRef, objectRef.getArguments());
            this.defaultFactory = defaultfactory;
        }
        return defaultfactory;
    }

    /**
     * Builds a fresh extras object on every call rather than caching it.
     */
    @Override
    public final MutableCreationExtras getDefaultViewModelCreationExtras() {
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
        // The application key is set only when an Application was found, and the default-args key
        // only when the fragment has arguments; the two owner keys are always set.
        MutableCreationExtras dataFrom = new MutableCreationExtras();
        MutableCreationExtras builder = dataFrom;
        if (application != null) {
            builder.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, application);
        }
        builder.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, objectRef);
        // The saved-state owner is the fragment, but the view-model store owner is this object.
        builder.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, this);
        Bundle bundle = objectRef.getArguments();
        if (bundle != null) {
            builder.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, bundle);
        }
        return dataFrom;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        ensureInitialized();
        return viewModelStore;
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    public final void addLifecycleObserver(DefaultLifecycleObserver defaultlifecycleobserver) {
        ensureInitialized();
        lifecycleRegistry.addObserver(defaultlifecycleobserver);
    }

    /**
     * Uses the lifecycle registry as the "already done" flag, so everything inside runs at most
     * once per instance unless that field is reset.
     */
    public final void ensureInitialized() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            // The controller makes the registry for this owner; attaching it ties the registry to
            // the lifecycle made just before.
            SavedStateRegistryController savedStateControllerLocal = SavedStateRegistryController.create(this);
            this.savedStateController = savedStateControllerLocal;
            savedStateControllerLocal.performAttach();
            // Runs after the controller is attached, so the callback already sees a usable
            // registry and lifecycle.
            initCallback.run();
        }
    }
}
