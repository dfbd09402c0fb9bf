/*
 * Maps a PageNavBinding to the left edge (axis 0) or top edge (any other axis) of the bounds that
 * ViewBoundsUtils.getBounds computes for it against targetView.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetFunction implements Mapper {
	public View targetView;
	public final byte axis;

	public ViewOffsetFunction(byte axis) {
		this.axis = axis;
	}

	@Override
	public final Object invoke(Object o) {
		byte axis = this.axis;
		View targetView = this.targetView;
		PageNavBinding binding = (PageNavBinding) o;

		switch (axis) {
			case 0:
				binding.getClass();
				return ViewBoundsUtils.getBounds(binding, targetView).left;
			default:
				binding.getClass();
				return ViewBoundsUtils.getBounds(binding, targetView).top;
		}
	}
}
