/*
 * Not instantiable. bindEvents wires an observable event channel to a new EventBinding for one
 * fragment's view.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Binds a view model's event channel to a screen's view. */
public final class FragmentBindings {

    private FragmentBindings() {
    }

    /**
     * Announces each event of channel on root while the fragment's view lives, and clears it
     * once announced.
     */
    public static EventBinding bindEvents(Fragment fragment, EventChannel channel, View root) {
        EventBinding binding = new EventBinding(fragment, channel, root);
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed.
        // getViewLifecycleOwner throws if the fragment has no view yet, so call this after the
        // view is created.
        channel.observe(fragment.getViewLifecycleOwner(), event -> {
            if (event == null) return;
            binding.announce(event);
            // Resetting the value to null means a repeated delivery reaches the null check above
            // and is skipped, so each event is announced only once.
            channel.setValue(null);
        });
        return binding;
    }
}
