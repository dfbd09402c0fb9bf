/*
 * Replaces the bottom padding on each insets dispatch and leaves left, top and right padding as
 * they were.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The insets handling of a dialog window with text fields (WorkDetailsDialog): the window's
 * bottom padding follows the keyboard (or the navigation bar, whichever is higher), so the
 * scrolling content ends above it and the focused field can be scrolled into view.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Asking for both types at once gives, per side, the larger of the two. A 700-pixel
        // keyboard over a 48-pixel navigation bar yields 700, and 48 once the keyboard closes.
        Insets bottom = insets.getInsets(WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.navigationBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
