/*
 * Observable that passes adapter change notices to each registered AdapterObserver's RecyclerView.
 * Each method walks mObservers from last to first and calls the view's h(null). For range notices
 * it also appends an operation to the adapter helper's pending list and ORs the matching bit into
 * the helper's flags: 1 for insert, 2 for remove, 4 for change and 8 for move. An update is
 * scheduled only when the pending list has just gone from empty to one entry, so a burst of
 * notices before processing schedules once.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RecyclerObserver extends Observable {

    public boolean hasObservers() {
        // mObservers is the observer list inherited from android.database.Observable.
        return !this.mObservers.isEmpty();
    }

    public void notifyDataChanged() {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            AdapterObserver observer = (AdapterObserver) mObservers.get(i);
            RecyclerView rv = observer.recyclerView;
            rv.h(null);
            // Unlike the range methods, a full change queues no operation: it sets a flag on the
            // view's h0, calls V(true), and requests layout only when the helper's k() is false.
            rv.h0.f = true;
            rv.V(true);
            if (!rv.e.k()) {
                rv.requestLayout();
            }
        }
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        int i;
        for (i = mObservers.size() - 1; i >= 0; --i) {
            AdapterObserver observer = (AdapterObserver) mObservers.get(i);
            RecyclerView rv = observer.recyclerView;
            rv.h(null);
            AdapterHelper helper = rv.e;
            ArrayList pending = ((ArrayList) helper.c);
            // h(null) has already run for this observer even when an empty range is skipped.
            if (itemCount < 1) {
                continue;
            }

            // For example, notifyItemRangeChanged(3, 2) on an idle helper adds one op with code 4,
            // start 3 and count 2, sets bit 4 and schedules an update; a second call before
            // processing leaves two pending ops and schedules nothing new.
            pending.add(helper.m(null, 4, positionStart, itemCount));
            helper.a |= 4;
            int size = pending.size();
            if (size == 1) {
                observer.scheduleUpdate();
            }
        }
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            AdapterObserver observer = (AdapterObserver) mObservers.get(i);
            RecyclerView rv = observer.recyclerView;
            rv.h(null);
            AdapterHelper helper = rv.e;
            ArrayList pending = ((ArrayList) helper.c);
            // A move to the same position is dropped; otherwise the op carries the target position
            // where the other methods pass a count.
            if (fromPosition == toPosition) {
                continue;
            }

            pending.add(helper.m(null, 8, fromPosition, toPosition));
            helper.a |= 8;
            int size = pending.size();
            if (size == 1) {
                observer.scheduleUpdate();
            }
        }
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        int i;
        for (i = mObservers.size() - 1; i >= 0; --i) {
            AdapterObserver observer = (AdapterObserver) mObservers.get(i);
            RecyclerView rv = observer.recyclerView;
            rv.h(null);
            AdapterHelper helper = rv.e;
            ArrayList pending = ((ArrayList) helper.c);
            if (itemCount < 1) {
                continue;
            }

            pending.add(helper.m(null, 1, positionStart, itemCount));
            helper.a |= 1;
            int size = pending.size();
            if (size == 1) {
                observer.scheduleUpdate();
            }
        }
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        int i;
        for (i = mObservers.size() - 1; i >= 0; --i) {
            AdapterObserver observer = (AdapterObserver) mObservers.get(i);
            RecyclerView rv = observer.recyclerView;
            rv.h(null);
            AdapterHelper helper = rv.e;
            ArrayList pending = ((ArrayList) helper.c);
            if (itemCount < 1) {
                continue;
            }

            pending.add(helper.m(null, 2, positionStart, itemCount));
            helper.a |= 2;
            int size = pending.size();
            if (size == 1) {
                observer.scheduleUpdate();
            }
        }
    }
}
