/*
 * One Steps callback is created per helper and linked back to it, so touch callbacks reach the
 * fragment through owner and then callback.state. callback must be set before the list is touched,
 * since every move, draw and clear reads it. Each move step rewrites the adapter at once; the
 * order is pushed on only when onDragFinished calls refresh.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.midenor.notenkladde.ui.sets.SetFragment;


/**
 * Moves the works of a set by dragging (SetFragment.dragHelper): RecyclerView's own
 * ItemTouchHelper, attached to the set's list in onCreateView. Works move up and down only, never
 * sideways and never by swiping; a drag starts from a row's handle (SetClickListener kind 2, which
 * calls startDrag). callback (a SetScrollListener whose state is the SetFragment) draws the
 * dragged row lifted above the others and puts it back when the drag ends. Each step of a drag
 * moves the work in the fragment's adapter; the new order is saved once the drag ends
 * (onDragFinished).
 */
public final class DragController extends ItemTouchHelper {
    /** Draws the dragged row and puts it back; state is the SetFragment the list belongs to. */
    public SetScrollListener callback;

    /**
     * Steps is built first so the same instance can go to ItemTouchHelper's constructor and then
     * get its owner, since the argument to super cannot refer to this.
     */
    public DragController() {
        this(new Steps());
    }

    private DragController(Steps steps) {
        super(steps);
        steps.owner = this;
    }

    /** The fragment whose list this helper serves. */
    public final SetFragment fragment() {
        // Throws ClassCastException when state is not a SetFragment, and NullPointerException
        // while callback is unset.
        return (SetFragment) callback.state;
    }

    /** A drag ended: the works' order as the list shows it now is saved with the set. */
    public final void onDragFinished() {
        fragment().adapter.refresh();
    }

    /** What a drag may do and what each of its steps does, for the ItemTouchHelper above. */
    private static final class Steps extends ItemTouchHelper.Callback {
        DragController owner;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag directions only; the swipe flags are 0.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        /** Only the row's handle starts a drag, so a long press on the row does not. */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            int fromPosition = from.getBindingAdapterPosition();
            int toPosition = to.getBindingAdapterPosition();
            // A row that is being removed or is not laid out has no adapter position, and refusing
            // the move keeps the adapter from being handed -1.
            if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            ItemList adapter = owner.fragment().adapter;
            adapter.move(fromPosition, toPosition);
            // Returning true tells ItemTouchHelper the move happened, so it goes on dragging the
            // row from its new slot.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // No swipe directions are allowed, so no row is ever swiped away.
        }

        @Override
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Goes to the static SetScrollListener method, which gets neither the canvas nor the
            // action state.
            SetScrollListener.onChildDraw(recyclerView, viewHolder, dX, dY, isCurrentlyActive);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            owner.callback.clearView(recyclerView, viewHolder);
        }
    }
}
