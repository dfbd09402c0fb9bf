/*
 * Applies window insets to a DrawerLayout and stores them on it. It draws the status-bar
 * background only when the top inset is positive. It lets the view skip drawing when there is
 * neither that background nor a view background.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        boolean bl = windowInsets.getSystemWindowInsetTop() > 0;
        drawerLayout.mLastInsets = windowInsets;
        drawerLayout.mDrawStatusBarBackground = bl;
        // Example: a top inset of 0 and no background drawable give willNotDraw true.
        bl = !bl && drawerLayout.getBackground() == null;
        drawerLayout.setWillNotDraw(bl);
        drawerLayout.requestLayout();
        // Returns the insets with the system window part consumed, so views further down do not
        // get it again.
        return windowInsets.consumeSystemWindowInsets();
    }
}
