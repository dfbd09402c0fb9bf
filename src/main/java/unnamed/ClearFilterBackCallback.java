/*
 * A back handler that consumes back presses while it is enabled and sets the filter in the
 * fragment's view model to null. It never disables itself, so it keeps intercepting back until the
 * screen turns it off.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import de.midenor.notenkladde.ui.files.FilesFragment;

/**
 * Back on the library screen while a tag filter is shown (the screen enables it only then):
 * clears the filter instead of leaving the screen.
 */
public final class ClearFilterBackCallback extends OnBackPressedCallback {
    public final FilesFragment fragment;
    public final byte kind;

    public ClearFilterBackCallback(FilesFragment fragment, byte kind) {
        // super(false) starts it disabled, so back leaves the screen until the callback is
        // enabled.
        super(false);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.getViewModel().setFilter(null);
    }
}
