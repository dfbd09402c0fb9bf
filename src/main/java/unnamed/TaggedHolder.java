/*
 * One class holds a kind byte and an untyped payload, and it serves many unrelated roles. Each
 * method casts payload to the type its role needs, so calling a method on a holder built for
 * another role fails at the cast. The roles shown are 3x3 matrix holders, a wrapper for
 * accessibility collection items, and an edit history of annotation entries with bounded undo.
 * Others are menu and toolbar callbacks, window-inset handlers, list diffing, routing of strokes
 * to visible pages, and document metadata reconciliation. Factory code sets payload and then
 * issues VarHandle.storeStoreFence before publishing, so a reader on another thread sees the
 * payload already set.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.midenor.notenkladde.ui.display.DisplayFragment;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DiffUtil;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import java.util.LinkedHashMap;
import kotlin.collections.ArrayDeque;

public class TaggedHolder implements SelectionCallback, MenuItemCallback, WindowInsetsListener, MenuItemHoverListener, PageRequestListener, ThumbnailRequestListener, AnnotationListener {

    // Selects how payload is interpreted by the methods below.
    public final byte kind;
    /**
     * Mutable, and its runtime type depends on the role. Only onStrokes checks kind before using
     * it; every other method casts it directly.
     */
    public Object payload;

    public TaggedHolder(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Leaves payload null. Callers assign it and fence before publishing the holder, as the static
     * block and fromCollectionItem do.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
    }

    // Bradford chromatic adaptation matrix (row-major 3x3).
    public static final TaggedHolder floatMatrix;
    // 3x3 identity matrix.
    public static final TaggedHolder doubleMatrix;

    static {
        // The float holder is filled before the fence, so the static field is assigned only after
        // its payload is set.
        TaggedHolder temp = new TaggedHolder((byte) 1);
        temp.payload = new float[]{0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f};
        VarHandle.storeStoreFence();
        floatMatrix = temp;
        // The identity is stored row-major with kind 2, the same kind that invert gives the double
        // arrays it returns.
        doubleMatrix = new TaggedHolder(new double[]{1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0}, (byte) 2);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1 -> {
                return "Bradford";
            }
            default -> {
                return super.toString();
            }
        }
    }

    /**
     * Wraps the CollectionItemInfo that obtain builds from the given row and column positions,
     * spans and flags, as a kind 3 holder.
     */
    public static TaggedHolder fromCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        AccessibilityNodeInfo.CollectionItemInfo info = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected);
        TaggedHolder result = new TaggedHolder((byte) 3);
        result.payload = info;
        VarHandle.storeStoreFence();
        return result;
    }

    /**
     * Kind 11 holder whose payload is an EditHistory. The given map becomes the current entries as
     * the same reference, and both undo and redo start empty. findEntry, changedKeys and
     * commitChanges all read this payload.
     */
    public TaggedHolder(Map map) {
        kind = 11;
        EditHistory componentSet = new EditHistory();
        componentSet.redoHistory = new ArrayDeque();
        componentSet.undoHistory = new ArrayDeque();
        componentSet.entries = map;
        VarHandle.storeStoreFence();
        payload = componentSet;
    }

    /**
     * The pool is an ArrayMap held as payload; an empty pool still returns a fresh instance and
     * only logs a warning. A null event or strokeId leaves the matching fields as they were on the
     * pooled instance.
     */
    public static LatencyData obtainLatencyData(TaggedHolder pool, MotionEvent event, InkEnum strokeAction, StrokeIdentifier strokeId, long now) {
        LatencyData latencyData = null;
        ArrayMap pooled = (ArrayMap) pool.payload;
        if (!pooled.isEmpty()) {
            // removeFirst takes the oldest pooled instance. Because it is reused, every field not
            // assigned below keeps the value from its previous use.
            latencyData = (LatencyData) pooled.removeFirst();
        }
        if (latencyData == null) {
            latencyData = new LatencyData();
            Log.w(TaggedHolder.class.getSimpleName(), "Pool is empty; allocating a LatencyData. You should have preallocated more instances.");
        }
        if (strokeId != null) {
            latencyData.strokeId = strokeId;
        }
        // strokeAction is always overwritten, even with null, unlike strokeId.
        latencyData.strokeAction = strokeAction;
        if (event != null) {
            // Pointer down and up map to the same values as the primary down and up, so the extra
            // pointers of a multi-touch gesture are not told apart here.
            latencyData.eventAction = switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN,
                     MotionEvent.ACTION_POINTER_DOWN ->
                        InkEnum.EVENT_DOWN;
                case MotionEvent.ACTION_UP,
                     MotionEvent.ACTION_POINTER_UP ->
                        InkEnum.EVENT_UP;
                case MotionEvent.ACTION_MOVE -> InkEnum.EVENT_MOVE;
                case MotionEvent.ACTION_CANCEL -> InkEnum.EVENT_CANCEL;
                default -> {
                    Log.e("LatencyData.EventAction", "Unknown MotionEvent.actionMasked " + event.getActionMasked());
                    yield InkEnum.EVENT_UNKNOWN;
                }
            };
            // The batch counts the historical samples plus the current one, and the index points
            // at the current, last sample. Example: 3 historical samples give batchSize 4 and
            // batchIndex 3.
            latencyData.batchSize = 1 + event.getHistorySize();
            latencyData.batchIndex = event.getHistorySize();
            latencyData.osDetectsEvent = event.getEventTimeNanos();
        }
        // now comes from the caller, so its clock must match the one the other latency stamps are
        // compared against.
        latencyData.strokesViewGetsAction = now;
        return latencyData;
    }

    @Override
    public void setSelected(MenuBuilder menu, boolean selected) {
        // When the selection comes from a submenu, its root menu is closed first. The OverflowMenu
        // payload's callback, if any, is told afterwards.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).getRootMenu().close(false);
        }
        SelectionCallback cb = ((OverflowMenu) this.payload).callback;
        if (cb != null) {
            cb.setSelected(menu, selected);
        }
    }

    public AnnotationSet findEntry(String config) {
        config.getClass();
        // The key is built with EntryId.of from the raw string. A missing entry yields a new
        // AnnotationSet that is not put into the map, so it exists only until commitChanges stores
        // a copy.
        AnnotationSet found = (AnnotationSet) ((Map) ((EditHistory) this.payload).entries).get(EntryId.of(config));
        AnnotationSet x;
        if (found == null) {
            x = new AnnotationSet();
        } else {
            x = found;
        }
        return x;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kind 12 handles an AppBarLayout, kind 14 a BaseTransientBottomBar, and any other kind a
        // CoordinatorLayout. Each branch writes the widget's private fields through
        // PrivateMembers, and the insets object passed in is always returned unchanged.
        switch (kind) {
            case 12 -> {
                AppBarLayout b = (AppBarLayout) this.payload;
                WeakHashMap weakHashMap = ViewSupport.viewMap;
                WindowInsetsCompat x;
                // Insets only count when the app bar fits system windows; otherwise null is stored
                // as its last insets.
                if (b.getFitsSystemWindows()) {
                    x = insets;
                } else {
                    x = null;
                }
                // State is written and layout requested only when the stored insets differ, so
                // repeated equal dispatches do nothing.
                if (!Objects.equals(PrivateMembers.get(b, AppBarLayout.class, "lastInsets"), x)) {
                    PrivateMembers.set(b, AppBarLayout.class, "lastInsets", x);
                    boolean z = false;
                    if (b.getStatusBarForeground() != null) {
                        boolean z2;
                        if (x != null && x.getSystemWindowInsetTop() > 0) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        if (z2) {
                            z = true;
                        }
                    }
                    // Drawing is enabled only when a status bar foreground is set and there is a top inset to paint
                    // behind.
                    b.setWillNotDraw(!z);
                    b.requestLayout();
                }
            }
            case 14 -> {
                BaseTransientBottomBar helper = (BaseTransientBottomBar) this.payload;
                // The margins take the bottom, left and right system-window insets, and the top
                // inset is ignored. updateMargins is then called reflectively to apply the three
                // values.
                PrivateMembers.set(helper, BaseTransientBottomBar.class, "extraBottomMarginWindowInset", insets.getSystemWindowInsetBottom());
                PrivateMembers.set(helper, BaseTransientBottomBar.class, "extraLeftMarginWindowInset", insets.getSystemWindowInsetLeft());
                PrivateMembers.set(helper, BaseTransientBottomBar.class, "extraRightMarginWindowInset", insets.getSystemWindowInsetRight());
                PrivateMembers.call(helper, BaseTransientBottomBar.class, "updateMargins");
            }
            default -> {
                WindowInsetsCompat s = insets;
                CoordinatorLayout b = (CoordinatorLayout) this.payload;
                // As in the app bar branch, work is done only when the insets differ from those
                // last stored.
                if (!Objects.equals(PrivateMembers.get(b, CoordinatorLayout.class, "mLastInsets"), insets)) {
                    PrivateMembers.set(b, CoordinatorLayout.class, "mLastInsets", insets);
                    // The status bar background is drawn only when there is a top inset to cover.
                    boolean lastInsetHasStableValues = insets.getSystemWindowInsetTop() > 0;
                    PrivateMembers.set(b, CoordinatorLayout.class, "mDrawStatusBarBackground", lastInsetHasStableValues);
                    // The layout must draw if it paints that background or has a background of its
                    // own.
                    b.setWillNotDraw(!(lastInsetHasStableValues || b.getBackground() != null));
                    if (!s.isConsumed()) {
                        for (int i = 0; i < b.getChildCount(); i++) {
                            View child = b.getChildAt(i);
                            WeakHashMap weakHashMap = ViewSupport.viewMap;
                            if (child.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null && s.isConsumed()) {
                                break;
                            }
                        }
                    }
                    b.requestLayout();
                }
            }
        }
        return insets;
    }

    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Positions index the old and new lists of the ListDiffState. Pairs where neither item is
        // null are delegated to the wrapped DiffUtil.ItemCallback.
        ListDiffState wrapper = (ListDiffState) this.payload;
        Object oldItem = wrapper.oldItems.get(oldItemPosition);
        Object newItem = wrapper.newItems.get(newItemPosition);
        // Two null items count as the same; a single null on one side makes them different.
        if (oldItem == null || newItem == null) {
            if (oldItem == null && newItem == null) {
                return true;
            }
            return false;
        }
        return ((DiffUtil.ItemCallback) wrapper.itemCallback).areItemsTheSame(oldItem, newItem);
    }

    @Override
    public boolean isSelectable(MenuBuilder menu) {
        OverflowMenu holder = (OverflowMenu) this.payload;
        // Any menu other than the OverflowMenu's root must be a SubMenuBuilder, or the cast fails.
        // Its item id is recorded as openSubMenuId before the callback is asked. The root menu, or
        // a missing callback, yields false.
        if (menu != holder.menu) {
            holder.openSubMenuId = ((SubMenuBuilder) menu).getItem().getItemId();
            SelectionCallback delegate = holder.callback;
            if (delegate != null) {
                return delegate.isSelectable(menu);
            }
        }
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Reads the ActionMenuView payload's private click listener. It must be a
        // ToolbarMenuItemClickListener, because its toolbar's MenuHostHelper providers are what
        // get asked.
        ActionMenuView.OnMenuItemClickListener layout = (ActionMenuView.OnMenuItemClickListener) PrivateMembers.get(this.payload, ActionMenuView.class, "mOnMenuItemClickListener");
        if (layout != null) {
            ToolbarMenuItemClickListener barLayout = (ToolbarMenuItemClickListener) layout;
            Toolbar v = barLayout.toolbar;
            // Registered handlers are asked in order and the first that returns true wins; only
            // when none does is the toolbar's item click listener consulted, if it has one.
            Iterator iterator = ((CopyOnWriteArrayList) PrivateMembers.get(PrivateMembers.get(v, Toolbar.class, "mMenuHostHelper"), MenuHostHelper.class, "mMenuProviders")).iterator();
            boolean handled;
            while (true) {
                if (iterator.hasNext()) {
                    MenuProvider listener = (MenuProvider) iterator.next();
                    if (!listener.onMenuItemSelected(item)) {
                        continue;
                    }
                    handled = true;
                    break;
                }

                Toolbar.OnMenuItemClickListener modeAdapter = (Toolbar.OnMenuItemClickListener) PrivateMembers.get(v, Toolbar.class, "mOnMenuItemClickListener");
                if (modeAdapter != null) {
                    handled = modeAdapter.onMenuItemClick(item);
                    break;
                }

                handled = false;
                break;
            }

            if (handled) {
                return true;
            }
        }

        // A missing ActionMenuView listener, or no handler accepting the item, reports the click
        // as unhandled.
        return false;
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingMenu) this.payload).handler.removeCallbacksAndMessages(menu);
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ListDiffState wrapper = (ListDiffState) this.payload;
        Object oldItem = wrapper.oldItems.get(oldItemPosition);
        Object newItem = wrapper.newItems.get(newItemPosition);
        if (oldItem == null || newItem == null) {
            // As in areItemsTheSame, a single null here just returns false.
            return oldItem == null && newItem == null;
        }
        return ((DiffUtil.ItemCallback) wrapper.itemCallback).areContentsTheSame(oldItem, newItem);
    }

    public LinkedHashSet changedKeys(Dispatchable other) {
        // Both maps are EditHistory-style entry maps keyed by EntryId, and the lookup rebuilds
        // each key with EntryId.of. A key present on only one side compares its value with null.
        // Example: {A:x, B:y} against {B:y, C:z} returns {A, C}, in the union's order.
        Map me = (Map) ((EditHistory) this.payload).entries;
        Map them = (Map) other.entries();
        Iterable sourceA = SetUtils.union(me.keySet(), them.keySet());

        LinkedHashSet destinationB = new LinkedHashSet();
        for (Object element : sourceA) {
            EntryId key = (EntryId) element;
            if (!Equality.areEqual(me.get(EntryId.of(key.value)), them.get(EntryId.of(key.value)))) {
                destinationB.add(element);
            }
        }

        return destinationB;
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem listener) {
        CascadingMenu manager = (CascadingMenu) this.payload;
        // A null token removes every pending callback, so only the latest hover can open a
        // submenu.
        manager.handler.removeCallbacksAndMessages(null);
        ArrayList showing = manager.showingMenus;
        int size = showing.size();

        int index1 = -1;
        for (int index = 0; index < size; index++) {
            if (menu == ((ShowingMenu) showing.get(index)).menu) {
                index1 = index;
                break;
            }
        }

        // A hovered menu that is not among showingMenus schedules nothing.
        if (index1 != -1) {
            int nextPosition = index1 + 1;
            // nextItem is the menu shown just after the hovered one, or null when the hovered menu
            // is the last.
            ShowingMenu nextItem = nextPosition < showing.size() ? (ShowingMenu) showing.get(nextPosition) : null;
            SubMenuOpener rb = new SubMenuOpener();
            rb.owner = this;
            rb.subMenuHelper = nextItem;
            rb.item = listener;
            rb.dispatcher = menu;
            VarHandle.storeStoreFence();
            // The opener runs 200 ms after the hover on the uptime clock that postAtTime expects.
            // The menu is its token, so onItemHoverExit can cancel it.
            manager.handler.postAtTime(rb, menu, SystemClock.uptimeMillis() + 200);
        }
    }

    public void assertItemsComparable(int oldItemPosition, int newItemPosition) {
        ListDiffState wrapper = (ListDiffState) this.payload;
        Object oldItem = wrapper.oldItems.get(oldItemPosition);
        Object newItem = wrapper.newItems.get(newItemPosition);
        // Either the old or the new item at the given positions being null raises AssertionError.
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        Object itemCallback = wrapper.itemCallback;
    }

    /**
     * Kind 28, DisplayFragment (payload): a stroke drawn on a page in view goes to that page's
     * entry (onItemRequested, the page at the position among the visible ones that its group has,
     * HolderRef.pageGroups); an erase rewrites the strokes of the pages in view (onRangeRequested).
     */
    @Override
    public void onStrokes(StrokeAction action) {
        if (kind != 28) {
            throw new IllegalStateException("Not a stroke listener: kind " + kind);
        }
        // Action kind 0 is an erase, and an erase without a cohort is dropped.
        if (action.kind == 0) {
            if (action.cohort != null) {
                onRangeRequested(ExportController.eraseMapper(action.cohort));
            }
            return;
        }
        for (Object drawn : action.strokes) {
            // Every drawn stroke goes to the same visible position, action.group.layer, after
            // conversion against that group.
            onItemRequested(action.group.layer, ExportController.toInkStroke((androidx.ink.strokes.d) drawn, action.group));
        }
    }

    @Override
    public void onRangeRequested(Mapper observer) {
        // Collects the entry id of every page index in the visible range, deduplicated in range
        // order. All of them go to the publisher with the mapper in one request. Without a layout,
        // nothing is requested.
        DisplayFragment fragment = (DisplayFragment) this.payload;
        ThumbnailViewModel viewModel = fragment.getViewModel();
        PageState pageState = viewModel.layout;
        if (pageState != null) {
            IntRange2 range = pageState.visibleRange();
            LinkedHashSet entryIds = new LinkedHashSet();
            Iterator iterator = range.iterator();

            while (((HasNext) iterator).hasNext) {
                int i = ((IndexIterator) iterator).nextInt();
                entryIds.add(EntryId.of(((PageItem) viewModel.items.get(i)).entryRef.entryId));
            }

            viewModel.publisher.requestAll(entryIds, observer);
        }
    }

    @Override
    public void onMenuClosed(MenuBuilder menu) {
        // Forwards the closed menu to onMenuModeChange of the ActionMenuView payload's private
        // MenuBuilder.Callback, if one is set.
        MenuBuilder.Callback callback = (MenuBuilder.Callback) PrivateMembers.get(this.payload, ActionMenuView.class, "mMenuBuilderCallback");
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public void onItemRequested(int index, InkStroke stroke) {
        // index is a position within the visible range and is turned into an absolute page index,
        // then into that page's entry. Example: visible pages 5 to 9 and index 2 select page 7. A
        // missing layout, an index out of range, or a page without an entry ref requests nothing.
        ThumbnailViewModel viewModel = ((DisplayFragment) this.payload).getViewModel();
        PageState pageState = viewModel.layout;
        if (pageState != null) {
            Iterable range = pageState.visibleRange();

            Object item;
            search: {
                // A List range is indexed directly with a null result out of range. Other ranges
                // are walked until the position equals index.
                if (range instanceof List) {
                    item = CollectionUtils.getOrNull((List) range, index);
                } else {
                    // A negative index skips the walk and gives null.
                    if (index >= 0) {
                        Iterator iterator = range.iterator();
                        int position = 0;
                        while (((HasNext) iterator).hasNext) {
                            item = ((IndexIterator) iterator).next();
                            int nextPosition = position + 1;
                            if (index == position) {
                                break search;
                            }
                            position = nextPosition;
                        }
                    }
                    item = null;
                }
            }

            Number pageIndex = (Integer) item;
            if (pageIndex != null) {
                int i = pageIndex.intValue();
                EntryRef ref = ((PageItem) viewModel.items.get(i)).entryRef;
                if (ref != null) {
                    viewModel.publisher.request(ref.entryId, stroke, null);
                }
            }
        }
    }

    public Set commitChanges(Set changedIds, PageSize pageSize, Mapper mapper) {
        // Only entries whose stroke list really changes under the mapper are recorded. Each is
        // copied with the new strokes and with pageSize, or its old page size when pageSize is
        // null. With nothing changed, the method returns CoroutineFailure.INSTANCE and leaves the
        // history untouched. Otherwise it records one undo step and returns the committed ids.
        ArrayList finalUpdates = new ArrayList();

        Iterator iterator = changedIds.iterator();
        while (iterator.hasNext()) {
            String id = ((EntryId) iterator.next()).value;
            // An id with no stored entry gets a new AnnotationSet from findEntry, so a mapper that
            // adds strokes to it creates the entry.
            AnnotationSet entry = findEntry(id);

            List currentData = entry.strokes;
            List newData = (List) mapper.map(currentData);
            ExportResult update = null;

            // Equality.areEqual compares the lists, so a mapper returning an equal list counts as
            // no change.
            if (!Equality.areEqual(newData, currentData)) {
                update = new ExportResult(EntryId.of(id),
                        AnnotationSet.copy(
                                entry,
                                newData,
                                null,
                                pageSize == null ? entry.pageSize : pageSize,
                                14)
                );
            }

            if (update != null) {
                finalUpdates.add(update);
            }
        }

        if (finalUpdates.isEmpty()) {
            return CoroutineFailure.INSTANCE;
        } else {
            EditHistory transactionManager = (EditHistory) this.payload;
            // The updated entries replace those under the same keys; the others stay as they were.
            Map next = new LinkedHashMap((Map) transactionManager.entries);
            for (Object update : finalUpdates) {
                next.put(((ExportResult) update).first, ((ExportResult) update).second);
            }
            ArrayDeque undo = (ArrayDeque) transactionManager.undoHistory;
            // The whole previous entries map is pushed as one snapshot, so a single commit undoes
            // all its entries together.
            undo.addLast(transactionManager.entries);
            // Undo keeps at most 100 snapshots; the 101st push drops the oldest.
            if (undo.size() > 100) {
                undo.removeFirst();
            }

            ((ArrayDeque) transactionManager.redoHistory).clear();
            // Any new commit invalidates redo, so the redo stack is cleared before the new map
            // becomes current.
            transactionManager.entries = next;
            LinkedHashSet committed = new LinkedHashSet();

            for (Object element : finalUpdates) {
                ExportResult change = (ExportResult) element;
                committed.add(EntryId.of(((EntryId) change.first).value));
            }

            return committed;
        }
    }

    public void hideView(final View view) {
        // The view is hidden only while attached to a parent. The reflective dispatchDismiss call
        // on the BaseTransientBottomBar payload runs in either case.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        PrivateMembers.callWith(payload, BaseTransientBottomBar.class, "dispatchDismiss", new Class<?>[] {int.class}, 0);
    }

    public void forwardRange(int a, int b) {
        ((RecyclerAdapterBase) payload).observable.notifyItemRangeChanged(a, b);
    }

    public DocumentState resolveState(String self, RawMetadata diskEntry, LoadResult localDoc, Set touchedSet) {
        // Merges diskEntry into the local document and reconciles the result through the
        // MetadataStore payload. When touchedSet is given, conflict links are first widened around
        // the conflict group of self.
        MetadataStore store = (MetadataStore) this.payload;
        Document localDocX = localDoc.document;
        localDocX.getClass();
        Iterable entries = localDocX.entries;

        Iterator iterator = entries.iterator();
        Object focusedElement;
        // Finds the first entry whose id equals self, or null when none does.
        do {
            if (!iterator.hasNext()) {
                focusedElement = null;
                break;
            }
            focusedElement = iterator.next();
        } while (!Equality.areEqual(((EntryRecord) focusedElement).id, self));

        EntryRecord focused = (EntryRecord) focusedElement;
        PositionInfo position;
        String oldKey;
        // oldKey is the page group of self, and is null when self is absent or has no page.
        if (focused != null && (position = focused.page) != null) {
            oldKey = position.group;
        } else {
            oldKey = null;
        }

        ArrayList updated = new ArrayList(ListUtils.sizeOrDefault(entries, 10));
        for (EntryRecord e : (Iterable<EntryRecord>) entries) {
            boolean matches;
            if (oldKey != null) {
                PositionInfo entryPosition = e.page;
                String newKey;
                if (entryPosition != null) {
                    newKey = entryPosition.group;
                } else {
                    newKey = null;
                }
                // With a group, every entry in that group is merged, and entries without a page
                // never match. Without a group, only self is merged.
                matches = newKey == null ? false : newKey.equals(oldKey);
            } else {
                matches = Equality.areEqual(e.id, self);
            }

            if (matches) {
                e = TextParsingKt.mergeInto(e, diskEntry);
            }
            updated.add(e);
        }

        Document merged = Document.copy(localDocX, updated, 0, null, null, 254);

        if (touchedSet != null) {
            Iterable mergedEntries = merged.entries;
            Iterator anchorIterator = mergedEntries.iterator();
            Object anchorElement;
            do {
                if (!anchorIterator.hasNext()) {
                    anchorElement = null;
                    break;
                }
                anchorElement = anchorIterator.next();
            } while (!Equality.areEqual(((EntryRecord) anchorElement).id, self));

            EntryRecord conflictAnchor = (EntryRecord) anchorElement;
            // Conflict links change only if self is still present after the merge.
            if (conflictAnchor != null) {
                Set group = ConflictGroups.groupOf(merged, conflictAnchor);
                ArrayList resolved = new ArrayList(ListUtils.sizeOrDefault(mergedEntries, 10));

                for (EntryRecord e : (Iterable<EntryRecord>) mergedEntries) {
                    String entryId = e.id;
                    Set conflicts = e.linkedEntries;
                    check: {
                        // Members of self's group get touchedSet plus the group as their linked
                        // entries.
                        if (group.contains(EntryId.of(entryId))) {
                            e = EntryRecord.copy(e, null, null, null, null, null, null, null, SetOperations.plus(touchedSet, group), null, null, null, null, null, null, null, null, null, null, null, null, 2097023);
                        } else if (conflicts == null || !conflicts.isEmpty()) {
                            Iterator conflictIterator = conflicts.iterator();
                            do {
                                if (!conflictIterator.hasNext()) {
                                    break check;
                                }
                            } while (!group.contains(EntryId.of(((EntryId) conflictIterator.next()).value)));

                            Set ownGroup = ConflictGroups.groupOf(merged, e);
                            if (!ownGroup.isEmpty()) {
                                Iterator groupIterator = ownGroup.iterator();
                                while (groupIterator.hasNext()) {
                                    // A touched id in the entry's own group leaves its links
                                    // unchanged.
                                    if (touchedSet.contains(EntryId.of(((EntryId) groupIterator.next()).value))) {
                                        break check;
                                    }
                                }
                            }

                            e = EntryRecord.copy(e, null, null, null, null, null, null, null, SetOperations.plus(conflicts, group), null, null, null, null, null, null, null, null, null, null, null, null, 2097023);
                        }
                    }
                    resolved.add(e);
                }

                merged = Document.copy(merged, resolved, 0, null, null, 254);
            }
        }

        // KeepResult and MergedLoaded both become DocumentSaved with their loaded result, and
        // Conflict becomes ConflictState holding the current load. Any other result goes to
        // ThrowHelper.failEmpty.
        ReconcileResult result = store.reconcile(merged, localDoc);
        if (result instanceof KeepResult) {
            LoadResult kept = ((KeepResult) result).loaded;
            DocumentSaved saveness = new DocumentSaved();
            saveness.loaded = kept;
            VarHandle.storeStoreFence();
            return saveness;
        }
        if (result instanceof MergedLoaded) {
            LoadResult saved = ((MergedLoaded) result).loaded;
            saved.getClass();
            DocumentSaved saveness = new DocumentSaved();
            saveness.loaded = saved;
            return saveness;
        }
        if (result instanceof Conflict) {
            LoadResult conflicting = ((Conflict) result).current;
            conflicting.getClass();
            ConflictState conflict = new ConflictState();
            conflict.state = conflicting;
            VarHandle.storeStoreFence();
            return conflict;
        }
        ThrowHelper.failEmpty();
        return null;
    }

    // Returns the adjugate of the 3x3 matrix held as a double array.
    public TaggedHolder invert() {
        double[] m = (double[]) this.payload;
        double a = m[0];
        double b = m[1];
        double c = m[2];
        double d = m[3];
        double e = m[4];
        double f = m[5];
        double g = m[6];
        double h = m[7];
        double i = m[8];

        // Each result entry is a 2x2 cofactor placed transposed. For the identity held by
        // doubleMatrix, every entry comes back unchanged; for example x = 1*1 - 0*0 = 1.
        double x = (e * i) - (f * h);
        double y = (c * h) - (b * i);
        double z = (b * f) - (c * e);

        double w = (f * g) - (d * i);
        double v = (a * i) - (c * g);
        double u = (c * d) - (a * f);

        double t = (d * h) - (e * g);
        double s = (g * b) - (h * a);
        double r = (a * e) - (b * d);
        return new TaggedHolder(new double[]{x, y, z,
                w, v, u,
                t, s, r}, (byte) 2);
    }

    public void setupButton(Button button, String value) {
        // The content description is formatted from a string resource with the button's text as
        // read now. A later change to the text does not update it.
        button.setContentDescription(button.getContext().getString(2131951742, button.getText()));
        // The handler keeps this holder and value, and is fenced before the button receives it.
        ButtonClickHandler handler = new ButtonClickHandler((byte) 0);
        handler.owner = this;
        handler.value = value;
        VarHandle.storeStoreFence();
        button.setOnClickListener(handler);
    }

}
