package unnamed;

import android.view.View;

/**
 * Callback that receives a view's window insets and returns the insets to use.
 */
public interface WindowInsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
