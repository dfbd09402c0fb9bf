package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Callback that receives a view's window insets and returns the insets to use; as an
 * OnApplyWindowInsetsListener it can be set on a view through ViewCompat.
 */
public interface WindowInsetsListener extends OnApplyWindowInsetsListener {
    @Override
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
