/*
 * Adapts an androidx-style handler to the platform insets callback. Each call converts the
 * platform insets to WindowInsetsCompat for the view, passes them to the handler, and returns the
 * handler's result converted back. The handler must not return null, because toWindowInsets is
 * called on its result.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsForwarder implements View.OnApplyWindowInsetsListener {
    public final WindowInsetsListener insetsHandler;

    public WindowInsetsForwarder(View view, WindowInsetsListener insetsHandler) {
        this.insetsHandler = insetsHandler;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        androidx.core.view.WindowInsetsCompat wI = androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(insets, view);
        androidx.core.view.WindowInsetsCompat result = insetsHandler.onApplyWindowInsets(view, wI);
        return result.toWindowInsets();
    }
}
