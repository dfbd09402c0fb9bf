/*
 * Supplies size, padding, width and layout params from an ExtendedFloatingActionButton. Variant 0
 * reports the collapsed size and padding, and any other variant reports the measured size and the
 * button's y and z fields. The fab field must be set before any call.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabSizeProvider implements FabDimensions {
	public ExtendedFloatingActionButton fab;
	public final byte variant;

	public ExtendedFabSizeProvider(byte variant) {
		this.variant = variant;
	}

	@Override
	public final int getSize() {
		switch (variant) {
			case 0:
				return fab.getCollapsedSize();
			default:
				return this.fab.getMeasuredHeight();
		}
	}

	@Override
	public final int getStartPadding() {
		switch (variant) {
			case 0:
				return this.fab.getCollapsedPadding();
			default:
				return this.fab.z;
		}
	}

	@Override
	public final int getEndPadding() {
		switch (variant) {
			case 0:
				return this.fab.getCollapsedPadding();
			default:
				return this.fab.y;
		}
	}

	@Override
	public final int getWidth() {
		switch (variant) {
			case 0:
				return this.fab.getCollapsedSize();
			default:
				ExtendedFloatingActionButton fab = this.fab;
				// Measured width minus both collapsed paddings plus y and z: with width 300,
				// collapsed padding 16, y 20 and z 24 this gives 300 - 32 + 20 + 24 = 312.
				return fab.getMeasuredWidth() - 2 * this.fab.getCollapsedPadding() + fab.y + this.fab.z;
		}
	}

	@Override
	public final ViewGroup.LayoutParams createLayoutParams() {
		switch (variant) {
			case 0:
				ExtendedFloatingActionButton fab = this.fab;
				return new ViewGroup.LayoutParams(fab.getCollapsedSize(), this.fab.getCollapsedSize());
			default:
				return new ViewGroup.LayoutParams(-2, -2);
		}
	}
}
