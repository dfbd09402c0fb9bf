/*
 * Insets implementation over a platform WindowInsets that adds display-cutout access: consuming
 * the cutout returns a freshly wrapped result, and the current cutout is exposed through a new
 * DisplayCutoutWrapper on each call.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public abstract class DisplayCutoutWindowInsets extends ConsumableInsetsImpl {
    public DisplayCutoutWindowInsets(WindowInsetsWrapper compat, WindowInsets insets) {
        super(compat, insets);
    }

    @Override
    public WindowInsetsWrapper consumeDisplayCutout() {
        return WindowInsetsWrapper.wrap(null, platformInsets.consumeDisplayCutout());
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutoutCompat() {
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        // Platform insets without a cutout yield null rather than an empty wrapper.
        if (displayCutout == null) {
            return null;
        }
        DisplayCutoutWrapper cutoutCompat = new DisplayCutoutWrapper();
        cutoutCompat.cutout = displayCutout;
        // Orders the cutout write before the wrapper is returned, so a thread that receives the
        // wrapper sees the field set.
        VarHandle.storeStoreFence();
        return cutoutCompat;
    }

    @Override
    public int hashCode() {
        // Hashes only the platform insets, which equals also compares, so equal objects hash
        // alike.
        return platformInsets.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        } else {
            PlatformInsetsImpl other = (DisplayCutoutWindowInsets)obj;
            return Objects.equals(platformInsets, other.platformInsets) && Objects.equals(null, null) && PlatformInsetsImpl.statesEqual(systemUiState, other.systemUiState);
        }
    }
}
