/*
 * Gives every screen a cache of closeable view models, which is closed and then emptied in
 * onDestroy. It also replaces the default view-model factory with one that builds ViewModelBase
 * subclasses through reflection. That factory is created lazily on first request, because it needs
 * the activity's Application, and requireActivity only supplies it once the fragment is attached.
 * The title key, component owner and saved Bundle are plain fields that other code sets and reads.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.lang.reflect.InvocationTargetException;

/**
 * The common base of the app's screens: AndroidX's Fragment, so the navigation host in
 * MainActivity can create and show them. The screens reach the fragment's own state through
 * Fragment's public members (isAdded(), the super calls of the lifecycle callbacks,
 * getViewLifecycleOwner(), requireActivity()).
 */
public abstract class BaseFragment extends Fragment implements Snapshotable, DefaultFactoryOwner {

    /** Inside the two-works screen, the key under which this pane's title is kept. */
    public Integer titleKey;

    /** The owner of the screen view's saved state, and the state it restores once (then null). */
    public ComponentOwner componentOwner;
    public Bundle savedState;

    /** The factory the screen's view models are made with unless an owner supplies its own. */
    public ViewModelProvider.Factory getDefaultFactory() {
        // This goes through the override below, so it returns the AppViewModelFactory as well.
        return getDefaultViewModelProviderFactory();
    }

    /**
     * The store of the view models this screen owns (the view model producers read it through
     * Snapshotable); its models are cleared when the screen is destroyed.
     */
    public final CloseableCache cache = new CloseableCache();

    @Override
    public CloseableCache getCache() {
        return cache;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first; closeAll then runs while the entries are still in the cache,
        // and only after that is the cache cleared.
        super.onDestroy();
        cache.closeAll();
        cache.clear();
    }

    private ViewModelProvider.Factory appFactory;

    /** AndroidX's default factory, able to make the app's view models that hold the application. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The wrapper is built once and kept for the fragment's lifetime, and the AndroidX default
        // factory it wraps is fetched only at that moment.
        if (appFactory == null) {
            appFactory = new AppViewModelFactory(requireActivity().getApplication(),
                    super.getDefaultViewModelProviderFactory());
        }
        return appFactory;
    }

    /**
     * The default factory of the app's screens. The app's view models that hold the application
     * (ViewModelBase) are made through their (Application, SavedStateHandle) or (Application)
     * constructor, AndroidX's factories only do that for AndroidViewModel; every other class goes
     * to the screen's own AndroidX factory.
     */
    public static final class AppViewModelFactory implements ViewModelProvider.Factory {
        public final Application application;
        public final ViewModelProvider.Factory fallback;

        public AppViewModelFactory(Application application, ViewModelProvider.Factory fallback) {
            this.application = application;
            this.fallback = fallback;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            // Classes outside ViewModelBase go to the AndroidX factory unchanged, extras included.
            if (!ViewModelBase.class.isAssignableFrom(modelClass)) {
                return fallback.create(modelClass, extras);
            }
            try {
                try {
                    // The (Application, SavedStateHandle) constructor is tried first. Because the
                    // handle is built as an argument after getConstructor succeeds,
                    // SavedStateHandleSupport only creates it when that constructor exists.
                    return modelClass.getConstructor(Application.class, SavedStateHandle.class)
                            .newInstance(application, SavedStateHandleSupport.createSavedStateHandle(extras));
                } catch (NoSuchMethodException e) {
                    // getConstructor finds only public constructors. A class with neither public
                    // constructor throws NoSuchMethodException here, and that ends up wrapped in a
                    // RuntimeException below.
                    return modelClass.getConstructor(Application.class).newInstance(application);
                }
            } catch (InvocationTargetException e) {
                // The constructor's own exception becomes the cause, so the failure reported is
                // the one inside the view model rather than the reflection wrapper.
                throw new RuntimeException("Cannot create an instance of " + modelClass, e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
