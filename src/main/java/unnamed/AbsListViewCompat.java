/*
 * Static helpers that read and set an AbsListView's selected-child-view-enabled flag by calling
 * the view's own methods.
 */
package unnamed;

import android.widget.AbsListView;

public abstract class AbsListViewCompat {
	public static boolean isChildSelectionEnabled(AbsListView view) {
		return view.isSelectedChildViewEnabled();
	}

	public static void setChildSelectionEnabled(AbsListView view, boolean value) {
		view.setSelectedChildViewEnabled(value);
	}
}
