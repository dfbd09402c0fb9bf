/*
 * One two-argument callback class whose behaviour is picked by variant. Variant 0 updates a
 * ZoomController's page info, 1 posts a delayed action on a progress indicator, 2 opens a
 * comparison of two fragments, 3 removes a set list from a loaded document, 4 hands a set list to
 * ListItemUpdater.update, and the default finds the next delimiter in text.
 */
package unnamed;

import android.view.View;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.midenor.notenkladde.MainActivity;
import de.midenor.notenkladde.ui.sets.SetFragment;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import kotlin.Unit;

public final class SetChooseListener implements Function2 {

    /**
     * Assigned after construction, and its type must match what the variant casts it to: for
     * example a CircularProgressIndicator for 1 or a char[] for the default. A mismatch fails with
     * a ClassCastException inside invoke.
     */
    public Object captured;
    public final byte variant;

    /**
     * Variant 1 as a scheduler: runs action on the main thread after delayMs and returns the
     * handle (a ChipSelectionListener over the view and the posted runnable) that cancels it.
     */
    public final Object postDelayed(long delayMs, Dispatchable action) {
        return invoke(Long.valueOf(delayMs), action);
    }

    public SetChooseListener(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0: {
                ZoomController state = (ZoomController) this.captured;
                // arg1 is a list of Integer offsets; arg2 is the value stored in the new PageState
                // alongside the chosen position and the list size.
                List list = (List) arg1;
                int value = (Integer) arg2;
                int size = list.size();
                int offset = state.current.offset;
                // Index of the last entry not past the current offset, or -1
                ListIterator iterator = list.listIterator(list.size());
                int index;
                while (true) {
                    if (!iterator.hasPrevious()) {
                        index = -1;
                        break;
                    }
                    if (((Number) iterator.previous()).intValue() <= offset) {
                        index = iterator.nextIndex();
                        break;
                    }
                }
                // Example: offsets [0, 100, 250] with current offset 120 scan back past 250 and
                // stop at 100, so position is 1. An offset below every entry falls back to 0.
                int position = index >= 0 ? index : 0;
                state.pageInfo = new PageState(position, value, size);
                state.updateLayout();
                state.notifyChanged();
                return Unit.INSTANCE;
            }
            case 1: {
                View progressIndicator = (CircularProgressIndicator) this.captured;
                long durationMs = (Long) arg1;
                Dispatchable onComplete = (Dispatchable) arg2;

                Set set = MainActivity.primaryDestinationIds;

                TaggedRunnable runnable = new TaggedRunnable((byte) 10);
                runnable.payload = onComplete;

                // Publishes runnable.payload before the runnable is posted.
                VarHandle.storeStoreFence();

                progressIndicator.postDelayed(runnable, durationMs);

                ChipSelectionListener disposableHandle = new ChipSelectionListener();
                disposableHandle.target = progressIndicator;
                disposableHandle.argument = runnable;

                // Publishes the handle's target and argument before the handle is returned.
                VarHandle.storeStoreFence();

                return disposableHandle;
            }
            case 2: {
                SetFragment fragment = (SetFragment) this.captured;
                FragmentWrapper first = (FragmentWrapper) arg1;
                FragmentWrapper second = (FragmentWrapper) arg2;

                AppUtils.navigateToCompare(fragment, first, second);

                return Unit.INSTANCE;
            }
            case 3: {
                String setListId = (String) this.captured;
                ListItemUpdater listItemUpdater = (ListItemUpdater) arg1;
                LoadResult holder = (LoadResult) arg2;

                MetadataStore store = listItemUpdater.store;
                Document document = holder.document;

                // Keeps every set list except the one with the given id
                Iterable entries = document.setLists;
                // Every entry whose id equals setListId is dropped, not just the first, and an
                // unknown id leaves the list unchanged.
                ArrayList<Object> remaining = new ArrayList<>();
                for (Object entry : entries) {
                    if (!((SetList) entry).setListId.equals(setListId)) {
                        remaining.add(entry);
                    }
                }

                // The filtered list goes into a copy of the document, which the store reconciles
                // against the original holder before ListItemUpdater.extractLoad turns the outcome
                // into the return value.
                return ListItemUpdater.extractLoad(store.reconcile(Document.copy(document, null, 0, null, remaining, 223), holder));
            }
            case 4: {
                SetList setList = (SetList) this.captured;
                ListItemUpdater listingUpdater = (ListItemUpdater) arg1;
                LoadResult currentList = (LoadResult) arg2;

                // Delegates wholly to ListItemUpdater.update with the captured set list.
                return listingUpdater.update(setList, currentList);
            }
            default: {
                char[] delimiters = (char[]) this.captured;
                CharSequence text = (CharSequence) arg1;
                int startIndex = (Integer) arg2;

                // Searches case-sensitively from startIndex for any of the delimiter characters.
                int index = TextUtilsKt.indexOfAny(text, delimiters, startIndex, false);
                if (index < 0) {
                    return null;
                }
                // Pairs the found index with 1, the length of a single-character delimiter: "a,b"
                // with ',' from 0 gives (1, 1).
                return new ExportResult(Integer.valueOf(index), 1);
            }
        }
    }
}
