/*
 * Applies a theme overlay on top of a base context and keeps the overlay's resource id readable,
 * so code can check which overlay is already applied.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A context wearing a theme overlay (Equality.wrapWithThemeOverlay); themeResId says which, so
 * the same overlay is not put on twice.
 */
public final class ThemedContext extends ContextThemeWrapper {
    public final int themeResId;

    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
