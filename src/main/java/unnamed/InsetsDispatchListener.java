package unnamed;

import android.view.View;

public interface InsetsDispatchListener {
    /**
     * Receives insets with their InsetsAnimation and returns the resulting insets.
     */
    wn1 dispatchInsets(View view, wn1 windowInsets, InsetsAnimation insetsAnimation);
}
