/*
 * Makes a window draw edge to edge behind transparent status and navigation bars. It then sets the
 * bars' appearance both through the legacy system UI visibility flags and through a
 * WindowInsetsController held by a SurfaceBuilder.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class SystemBarStyler {
	public void applySystemBarAppearance(
		BarStyle statusBarColor,
		BarStyle navigationBarColor,
		Window window,
		View view,
		boolean lightStatusBar,
		boolean lightNavigationBar
	) {
		// A null argument throws here, before the window is changed at all.
		statusBarColor.getClass();
		navigationBarColor.getClass();
		window.getClass();
		view.getClass();

		window.setDecorFitsSystemWindows(false);
		window.setStatusBarColor(0);
		window.setNavigationBarColor(0);
		window.setStatusBarContrastEnforced(false);
		// Contrast enforcement is turned off for the status bar but kept on for the navigation
		// bar.
		window.setNavigationBarContrastEnforced(true);
		SurfaceBuilder windowCompatLegacy = new SurfaceBuilder(window, view);

		// Driven by lightStatusBar: false sets bit 0x2000 and appearance mask 8, and true clears
		// both, since -8193 is the complement of 0x2000. The legacy flags change only when the
		// builder holds a window, but the controller is always updated.
		if (!lightStatusBar) {
			window = (Window) ((BuilderFactory) windowCompatLegacy.builder).second;
			if (window != null) {
				view = window.getDecorView();
				view.setSystemUiVisibility(view.getSystemUiVisibility() | 0x00002000);
			}

			((WindowInsetsController) ((BuilderFactory) windowCompatLegacy.builder).first).setSystemBarsAppearance(8, 8);
		} else {
			window = (Window) ((BuilderFactory) windowCompatLegacy.builder).second;
			if (window != null) {
				view = window.getDecorView();
				view.setSystemUiVisibility(view.getSystemUiVisibility() & -8193);
			}

			((WindowInsetsController) ((BuilderFactory) windowCompatLegacy.builder).first).setSystemBarsAppearance(0, 8);
		}

		// Same pattern for lightNavigationBar, using bit 0x10, its complement -17, and mask 16.
		if (!lightNavigationBar) {
			window = (Window) ((BuilderFactory) windowCompatLegacy.builder).second;
			if (window != null) {
				view = window.getDecorView();
				view.setSystemUiVisibility(view.getSystemUiVisibility() | 0x00000010);
			}

			((WindowInsetsController) ((BuilderFactory) windowCompatLegacy.builder).first).setSystemBarsAppearance(16, 16);
		} else {
			window = (Window) ((BuilderFactory) windowCompatLegacy.builder).second;
			if (window != null) {
				view = window.getDecorView();
				view.setSystemUiVisibility(view.getSystemUiVisibility() & -17);
			}

			((WindowInsetsController) ((BuilderFactory) windowCompatLegacy.builder).first).setSystemBarsAppearance(0, 16);
		}
	}
}
