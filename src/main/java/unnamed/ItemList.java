/*
 * Backs the reorderable list of a set's works. Binding reads AnnotationEntry rows from items and
 * forwards every gesture to one of the callback fields, which must all be set before rows are
 * bound. Reordering takes two steps: move changes items and notifies the view for each step, and
 * refresh publishes the resulting order once afterwards.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.midenor.notenkladde.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The works of one set in their order (SetFragment.adapter), each an AnnotationEntry: the work's
 * entry id (name), its card in the library (file) and the instrument it is played on (label).
 * A tap on a row opens the work (openListener, given its FragmentWrapper); a long press opens it
 * side by side with the work after it (chooseListener); the chip picks the instrument
 * (instrumentListener); the handle starts a drag (moveListener, given the row's holder), and the
 * accessibility actions move a work one place up or down. Once works have moved, refresh hands
 * the new order of entry ids to removeListener, which stores it with the set.
 */
public final class ItemList extends RecyclerView.Adapter<ItemViewHolder> {
    public Mapper openListener;
    public Function2 chooseListener;
    public Mapper removeListener;
    public Mapper instrumentListener;
    public Mapper moveListener;
    /**
     * Rows in display order, each one an AnnotationEntry; move rearranges this list in place and
     * refresh reads it.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_work, parent, false);
        return new ItemViewHolder(this, view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        final AnnotationEntry entry = (AnnotationEntry) items.get(position);
        Context context = holder.itemView.getContext();
        final FragmentWrapper work = entry.file.opens;
        holder.titleText.setText(work.title);
        String author = entry.file.author;
        holder.subtitleText.setText(author);
        // A missing author hides the subtitle entirely, so the row shrinks to its title.
        holder.subtitleText.setVisibility(author != null ? View.VISIBLE : View.GONE);
        // Without a chosen instrument, the chip shows a generic prompt string instead.
        holder.chip.setText(entry.label != null ? entry.label : context.getString(R.string.set_work_instrument));
        holder.chip.setOnClickListener(v -> instrumentListener.invoke(entry));
        holder.container.setOnClickListener(v -> openListener.invoke(work));
        holder.container.setOnLongClickListener(v -> {
            // The position is looked up at press time rather than taken at bind time, because
            // drags may have moved the entry since it was bound.
            int index = items.indexOf(entry);
            // The last work has nothing after it to pair with, so the press is not consumed. For
            // example, with 3 works a long press on index 2 returns false.
            if (index < 0 || index + 1 >= items.size()) {
                return false;
            }
            chooseListener.invoke(work, ((AnnotationEntry) items.get(index + 1)).file.opens);
            return true;
        });
        // The handle starts the drag as soon as it is touched; the touch is not consumed, so the
        // button still shows its pressed state.
        holder.actionButton.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                moveListener.invoke(holder);
            }
            return false;
        });
        View row = holder.itemView;
        // A recycled row may come from another position, so earlier actions are cleared first.
        // Otherwise the top row could keep a leftover move-up action.
        ViewCompat.removeAccessibilityAction(row, R.id.set_work_action_up);
        ViewCompat.removeAccessibilityAction(row, R.id.set_work_action_down);
        // Move up is offered only below the first row and move down only above the last, so a list
        // with one row gets neither.
        if (position > 0) {
            addMove(row, R.id.set_work_action_up, context.getString(R.string.set_work_move_up), entry, -1);
        }
        if (position + 1 < items.size()) {
            addMove(row, R.id.set_work_action_down, context.getString(R.string.set_work_move_down), entry, 1);
        }
    }

    /**
     * Registers one accessibility move for entry. The ListMoveAction carries this adapter, the
     * entry and the offset (-1 for up, +1 for down), and it does the moving when the action is
     * performed.
     */
    private void addMove(View row, int actionId, String label, AnnotationEntry entry, int offset) {
        ListMoveAction move = new ListMoveAction();
        move.list = this;
        move.entry = entry;
        move.offset = offset;
        ViewCompat.replaceAccessibilityAction(row,
                new androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, label),
                label, (view, arguments) -> move.perform(view));
    }

    /** Moves the work at from to the place to, the others shifting to make room. */
    public final void move(int from, int to) {
        // Out-of-range or equal positions are ignored, so a drag or action at the list's edge does
        // nothing.
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size() || from == to) {
            return;
        }
        // Removing and then inserting shifts the rows in between. For example, moving from 1 to 3
        // in [a,b,c,d] gives [a,c,d,b].
        items.add(to, items.remove(from));
        // One move notification lets the RecyclerView animate the row instead of rebinding the
        // whole list.
        notifyItemMoved(from, to);
    }

    /** Stores the order the works now stand in with the set (removeListener, the entry ids). */
    public final void refresh() {
        // Entry ids are gathered in the current row order, and the receiver gets them as an
        // unmodifiable list.
        List order = new ArrayList(items.size());
        for (Object item : items) {
            order.add(EntryId.of(((AnnotationEntry) item).name));
        }
        removeListener.invoke(Collections.unmodifiableList(order));
    }
}
