/*
 * Fills in accessibility info for a list item view. After the default initialization, it counts
 * the items whose selection-model type is neither 2 nor 3. That count, the selectable flag and the
 * view's selected state are passed to setCollectionItemInfo.
 */
package unnamed;

import android.view.View;

public final class ListAccessibilityDelegate extends AccessibilityHelper {

    public final ListHost owner;
    public final int itemCount;
    public final boolean selectable;

    public ListAccessibilityDelegate(ListHost listHost, int n, boolean bl) {
        this.owner = listHost;
        this.itemCount = n;
        this.selectable = bl;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, ChipVirtualNode accessibilityNodeInfoCompat) {
        this.delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat.nodeInfo);
        ListState state = this.owner.state;
        int n = this.itemCount;
        int n2 = n;
        // Example: itemCount 5 with type 2 at indexes 1 and 3 gives 5 - 2 = 3.
        for (int i = 0; i < this.itemCount; ++i) {
            if (state.selectionModel.getType(i) != 2 && state.selectionModel.getType(i) != 3) continue;
            --n2;
        }
        accessibilityNodeInfoCompat.setCollectionItemInfo(TaggedHolder.fromCollectionItem(n2, 1, 1, 1, this.selectable, view.isSelected()));
    }
}
