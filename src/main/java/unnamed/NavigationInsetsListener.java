/*
 * Listens on a NavigationView for window insets and for menu selection. Insets are copied into a
 * rect on the view, passed to the menu presenter as padding, and then consumed so they go no
 * further. A selected item is handed to the registered listener's NavController. Only when that
 * navigation succeeds is the surrounding drawer closed or the nearest bottom sheet behavior
 * called.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

/**
 * Applies window insets to a [NavigationView] and, after a menu item has
 * navigated, closes the drawer or hides the bottom sheet holding it.
 */
public final class NavigationInsetsListener implements OnApplyWindowInsetsListener, OnMenuItemSelectionListener
{
    public NavigationView navigationView;

	@Override
	public WindowInsetsCompat onApplyWindowInsets (View view, WindowInsetsCompat compat)
	{
		// The rect is created on first use and then reused, so later calls overwrite it in place.
		Rect inset = this.navigationView.b;
		if (inset == null) {
			inset = new Rect();
			this.navigationView.b = inset;
		}

		InsetsImpl rootInsets_ = compat.a;

		inset.set(compat.b(), compat.d(), compat.c(), compat.a());

		final MenuPresenter presenter = this.navigationView.i;
		int insetTop = compat.d();
		// Top padding is recomputed only when the stored value changes. It takes the new value
		// when presenter.b has no children and presenter.x is true, and 0 otherwise.
		if (presenter.z != insetTop) {
			presenter.z = insetTop;
			final int dy = presenter.b.getChildCount() <= 0 && presenter.x ? presenter.z : 0;
			presenter.a.setPadding(0, dy, 0, presenter.a.getPaddingBottom());
		}
		presenter.a.setPadding(0, presenter.a.getPaddingTop(), 0, compat.a());
		ViewCompat.b(presenter.b, compat);

		// Drawing is switched off when the system window insets equal InsetValues.NONE or
		// navigationView.a is null, and the invalidate then redraws under the new setting.
		final boolean clearDrawer = rootInsets_.getSystemWindowInsets().equals(InsetValues.NONE) || this.navigationView.a == null;
		this.navigationView.setWillNotDraw(clearDrawer);
		this.navigationView.postInvalidateOnAnimation();
		return rootInsets_.consumeSystemWindowInsets();
	}

	@Override
	public void onMenuModeChange(MenuBuilder menuBuilder) {}

	@Override
	public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem)
	{
		ListenerHolder selectionListener = this.navigationView.j;
		boolean handled = false;
		if (selectionListener != null)
		{
			// The listener is cast to ChipSelectionListener, whose target and argument must be a
			// NavController and a NavigationView.
			ChipSelectionListener chipSelectionListener = (ChipSelectionListener)selectionListener;
			NavController navController = (NavController) chipSelectionListener.target;
			NavigationView navigationView_ = ((NavigationView) chipSelectionListener.argument);
			boolean handled_ = ThrowableUtil.onNavDestinationSelected(menuItem, navController);
			if (handled_) {
				ViewParent parent = navigationView_.getParent();
				// Inside a DrawerLayout, a missing drawer throws instead of being ignored; outside
				// one, a null bottom sheet behavior means nothing is closed.
				if (parent instanceof DrawerLayout) {
					DrawerLayout dl = ((DrawerLayout) parent);
					View drawer = dl.d(8388611);
					if (drawer != null) {
						dl.b(drawer, true);
					} else {
						throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.h(8388611)); }
				} else {
					BottomSheetBehavior bottomSheetBehavior = ThrowableUtil.findBottomSheetBehavior((View) navigationView_);
					if (bottomSheetBehavior != null) bottomSheetBehavior.G(5);
				}
			}

			if (handled_) handled = true;
		}

		return handled;
	}
}
