/*
 * Layout-change listener whose behaviour is chosen by kind. Kind 1 fits a badge to its anchor
 * view. Kinds above 1 size and offset a SearchView's suggestion drop-down. Kind 0 holds a
 * BottomAppBar behaviour. target must be set to the matching object before any layout pass.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomappbar.BottomAppBar$Behavior;

public final class ViewLayoutListener implements View.OnLayoutChangeListener {

	public final byte kind;

	public Object target;

	public ViewLayoutListener(BottomAppBar$Behavior behavior) {
		this.kind = 0;
		this.target = behavior;
	}

	public ViewLayoutListener(byte kind) {
		this.kind = kind;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		switch (this.kind) {
			case 0:
				throw null;
			case 1:
				BadgeAnchorHost host = (BadgeAnchorHost) this.target;
				View view = host.anchorView;
				// 0 is View.VISIBLE; a hidden anchor or a missing badge leaves the badge
				// untouched.
				if (view.getVisibility() == 0) {
					AnchoredBadgeDrawable badge = host.badge;
					if (badge != null) {
						Rect rect = new Rect();
						view.getDrawingRect(rect);
						badge.setBounds(rect);
						badge.updateAnchor(view, null);
					}
				}
				return;
			default:
				SearchView searchView = (SearchView) this.target;
				AutoCompleteTextView autoCompleteTextView = searchView.p;
				View view2 = searchView.x;
				// Skipped until the anchor view is wider than 1 pixel.
				if (view2.getWidth() > 1) {
					Resources resources = searchView.getContext().getResources();
					int paddingLeft = searchView.r.getPaddingLeft();
					Rect rect2 = new Rect();
					boolean yLocale = ViewDirectionUtil.isRtl(searchView);
					int i = 0;
					// When N is set, two dimension resources add extra width i.
					if (searchView.N) {
						int dimensionPixelSize = resources.getDimensionPixelSize(2131099689);
						i = resources.getDimensionPixelSize(2131099690) + dimensionPixelSize;
					}
					autoCompleteTextView.getDropDownBackground().getPadding(rect2);
					// In right-to-left layout the offset only cancels the background's left
					// padding. Otherwise it also subtracts i and is shifted by r's left padding.
					// With padding 8, background left 4 and i 0, the offset is 4.
					autoCompleteTextView.setDropDownHorizontalOffset(yLocale ? -rect2.left : paddingLeft - (rect2.left + i));
					// With anchor width 200, background paddings 4 and 4, i 0 and padding 8, the
					// width is 200+4+4-8 = 200.
					autoCompleteTextView.setDropDownWidth(view2.getWidth() + rect2.left + rect2.right + i - paddingLeft);
				}
				return;
		}
	}
}
