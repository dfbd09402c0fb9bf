package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * The common base of the app's screens: AndroidX's Fragment, so the navigation host in
 * MainActivity can create and show them. The screens reach the fragment's own state through
 * Fragment's public members (isAdded(), the super calls of the lifecycle callbacks,
 * getViewLifecycleOwner(), requireActivity()).
 */
public abstract class BaseFragment extends Fragment {

    /** Inside the two-works screen, the key under which this pane's title is kept. */
    public Integer titleKey;

    /** The owner of the screen view's saved state, and the state it restores once (then null). */
    public ComponentOwner componentOwner;
    public Bundle savedState;

    /** The factory the screen's view models are made with unless an owner supplies its own. */
    public ViewModelProvider.Factory getDefaultFactory() {
        return getDefaultViewModelProviderFactory();
    }
}
