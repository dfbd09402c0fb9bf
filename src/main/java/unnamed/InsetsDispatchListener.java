/*
 * Callback that takes a view, its insets and an insets animation, and returns insets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsDispatchListener {
    WindowInsetsCompat dispatchInsets(View view, WindowInsetsCompat windowInsets, InsetsAnimation insetsAnimation);
}
