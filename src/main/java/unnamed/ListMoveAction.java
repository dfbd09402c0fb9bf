/*
 * Moves an entry by offset within its list, refreshes the list and notifies a two-row change
 * starting at the lower index.
 */
package unnamed;

import android.view.View;

public final class ListMoveAction implements Disposable {
    public ItemList list;
    public AnnotationEntry entry;
    public int offset;

    @Override
    public final boolean perform(View view) {
        ItemList itemList = this.list;
        AnnotationEntry movedEntry = this.entry;
        int delta = this.offset;
        view.getClass();
        int indexOf = itemList.items.indexOf(movedEntry);
        int target = indexOf + delta;
        itemList.move(indexOf, target);
        itemList.refresh();
        // With the entry at 3 and offset -1, move(3, 2) runs and rows 2 and 3 are notified. A
        // two-row range covers both positions only for an offset of 1 or -1.
        int start = Math.min(indexOf, target);
        itemList.notifyItemRangeChanged(start, 2);
        return true;
    }
}
