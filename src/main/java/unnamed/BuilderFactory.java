/*
 * Bundles several separate jobs in one class. Most methods cast the untyped data and state fields
 * to the objects their job needs, and kind records which constructor or caller set the instance
 * up. The jobs are: forwarding window insets to a listener; a per-holder cache of pooled entries
 * holding pre and post info; an int index table whose slots shift on inserts and removals;
 * building ink StrokeInputs from MotionEvent samples; bound checks over a layout's children;
 * collecting credit snapshots from tokens; removing entries from a document and deleting their
 * files; and inflating and binding about-screen rows. A method only works when data and state hold
 * its job's objects, since otherwise its casts throw ClassCastException.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.ink.brush.InputToolType;
import androidx.ink.strokes.StrokeInput;

import com.google.android.material.button.MaterialButton;

import de.midenor.notenkladde.ui.settings.AboutFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import androidx.core.view.WindowInsetsCompat;

public final class BuilderFactory implements WindowInsetsListener
{
    /**
     * Set once by each constructor; toString uses the value 3 to decide whether data is printed as
     * an OrderedItem.
     */
    public final byte kind;
    /**
     * Untyped slot whose meaning depends on the job: an ArrayList of finished snapshots, a
     * LayoutHelper, a Cache, an int[] index table, a StrokeInput queue, a MetadataStore or an
     * AboutFragment.
     */
    public Object data;
    /**
     * Second untyped slot: for example the current RawCreditSnapshot, a reusable ViewBounds or
     * float[] buffer, an ArrayList of IndexSlot, a HolderArray, a DocumentFolder or a
     * LinkedHashSet of expanded keys.
     */
    public Object state;
    /** Kind 2 (Equality.placeTooltip): the points placed, and the placement carried forward (or null). */
    public ArrayList points;
    public PreviousPlacement placement;

    /**
     * Credit-collecting setup: data gathers finished snapshots and state starts as an all-null
     * snapshot, which applyFilter fills and buildSnapshot reads.
     */
    public BuilderFactory()
    {
        kind = 4;
        data = new ArrayList<>();
        state = new RawCreditSnapshot(null, null, null, null);
    }

    /**
     * Bound-search setup: the helper supplies the coordinates, and one ViewBounds with cleared
     * flags is reused by searchChildren and checkBoundsVisible for every check.
     */
    public BuilderFactory(LayoutHelper layoutHelper)
    {
        kind = 11;

        data = layoutHelper;

        state = new ViewBounds();
        ((ViewBounds) state).flags = 0;

    }
    /**
     * Leaves data and state null, so whoever uses this instance must assign them before calling a
     * method that casts them.
     */
    public BuilderFactory(byte b0) { kind = b0; }
    public BuilderFactory(WindowInsetsController windowInsetsControl, Wrapper wrapper)
    {
        kind = 14;
        data = windowInsetsControl;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets)
    {
        // Needs data to be an InsetsDispatchListener and state an InsetsAnimation holding the
        // stored start, top, end and bottom values.
        InsetsDispatchListener listener = (InsetsDispatchListener) data;
        InsetsAnimation current = (InsetsAnimation) state;

        // the listener gets a copy, so the stored values stay untouched
        InsetsAnimation copy = new InsetsAnimation();
        copy.start = current.start;
        copy.top = current.top;
        copy.end = current.end;
        copy.bottom = current.bottom;
        return listener.dispatchInsets(v, insets, copy);

    }

    /**
     * Records the post info for a holder in the Cache held in data, taking a pooled CallbackEntry
     * when the holder has none yet.
     */
    public void putPostCallback(AnimatedHolder key, ViewPosition postCallback)
    {
        Cache callback = (Cache) data;

        CallbackEntry entry = (CallbackEntry) callback.get(key);
        if (entry == null)
        {
            entry = CallbackEntry.obtain();
            callback.put(key, entry);
        }
        entry.postInfo = postCallback;
        // Bit 8 marks post info as present; takeInfo(key, 8) clears it and returns the entry to
        // the pool once bit 4 is clear as well.
        entry.flags |= 8;

    }
    /**
     * Marks every slot as empty (-1) without shrinking the array, and drops the IndexSlot list
     * kept in state.
     */
    public void clearIndices()
    {
        int[] indices = (int[]) data;
        if (indices != null) Arrays.fill(indices, -1);
        state = null;
    }

    /** Reads an axis value of the pointer, either the current one or one from the event's history. */
    public static float axisValueAt(int axis, int pointerIndex, int historyPos, MotionEvent event)
    {
        // A historyPos equal to the history size selects the current sample, so positions 0
        // through getHistorySize() walk the batched history and then the current sample.
        if (historyPos == event.getHistorySize()) return event.getAxisValue(axis, pointerIndex);
        else return event.getHistoricalAxisValue(axis, pointerIndex, historyPos);

    }
    /**
     * Turns one MotionEvent sample into a StrokeInput; state must be a float[] of at least two
     * elements used as a scratch point, and data a ConcurrentLinkedQueue of reusable inputs.
     */
    public StrokeInput obtainStrokeInput(
            MotionEvent event, int pointerIndex, int historyPos, Matrix screenToStrokeTransform, long strokeDownTime,
            float motionEventToStrokeStartOffsetScale)
    {
        float[] touchPoint = (float[]) state;

        touchPoint[0] = axisValueAt(MotionEvent.AXIS_X, pointerIndex, historyPos, event);
        touchPoint[1] = axisValueAt(MotionEvent.AXIS_Y, pointerIndex, historyPos, event);
        // mapPoints transforms the array in place, so from here on touchPoint holds stroke
        // coordinates; the buffer is shared by every call on this instance.
        screenToStrokeTransform.mapPoints(touchPoint);

        // Uses the same sample choice as axisValueAt; for example an event time of 1250 with a
        // stroke down time of 1000 gives 250 ms.
        long strokeElapsedTimeMillis = ((historyPos == event.getHistorySize()) ? event.getEventTime() : event.getHistoricalEventTime(historyPos)) - strokeDownTime;

        int pointerToolType = event.getToolType(pointerIndex);
        // A mouse maps to f, a stylus or eraser to h, and any other tool type, such as a finger,
        // to g.
        InputToolType toolType = pointerToolType == MotionEvent.TOOL_TYPE_MOUSE ? InputToolType.f :
        (pointerToolType == MotionEvent.TOOL_TYPE_STYLUS || pointerToolType == MotionEvent.TOOL_TYPE_ERASER) ? InputToolType.h :
                InputToolType.g;

        // Only a stylus sample reports pressure, clamped to 0..1; every other tool type, the
        // eraser included, gets -1.
        float strokeUnitPressure =
                event.getToolType(pointerIndex) == MotionEvent.TOOL_TYPE_STYLUS ?
                        ExportFactory.coerceInFloat(axisValueAt(MotionEvent.AXIS_PRESSURE, pointerIndex, historyPos, event), 0.0f, 1.0f)
                        : -1.0f;
        // Tilt is clamped to 0..pi/2 for a stylus; other tools get -1.
        float strokeUnitTiltRadians =
                event.getToolType(pointerIndex) == MotionEvent.TOOL_TYPE_STYLUS ?
                        ExportFactory.coerceInFloat(axisValueAt(MotionEvent.AXIS_TILT, pointerIndex, historyPos, event), 0.0f, (float) Math.PI / 2.0f)
                        : -1.0f;

        float strokeUnitOrientationRadians;
        if (event.getToolType(pointerIndex) == MotionEvent.TOOL_TYPE_STYLUS)
        {
            // shift the orientation and wrap it into [0, 2*pi)
            strokeUnitOrientationRadians =
                    (axisValueAt(MotionEvent.AXIS_ORIENTATION, pointerIndex, historyPos, event) + 7.853982f) % 6.2831855f;
            if ((strokeUnitOrientationRadians != 0.0f) && (Math.signum(strokeUnitOrientationRadians) != Math.signum(6.2831855f)))
            {
                strokeUnitOrientationRadians += 6.2831855f;
            }
        }
        else
        {
            strokeUnitOrientationRadians = -1.0f;
        }

        // reuse a pooled input when one is available
        StrokeInput pooled = (StrokeInput) ((ConcurrentLinkedQueue) data).poll();
        // When the pool is empty a new input is allocated; in both cases update then writes this
        // sample's values into it, and the caller receives the input.
        StrokeInput strokeInput = pooled == null ? new StrokeInput() : pooled;
        strokeInput.update(
                touchPoint[0],
                touchPoint[1],
                strokeElapsedTimeMillis,
                toolType,
                motionEventToStrokeStartOffsetScale,
                strokeUnitPressure,
                strokeUnitTiltRadians,
                strokeUnitOrientationRadians);
        return strokeInput;
    }

    /**
     * Grows the int[] in data so that index is a valid slot, and new slots read -1. A null table
     * gets max(index, 10) + 1 slots, so index 3 gives 11. An existing table doubles until its
     * length exceeds index, so length 11 with index 30 becomes 22 and then 44, with the old values
     * copied over.
     */
    public void ensureCapacity(int index)
    {
        int[] indices = (int[]) data;

        if (indices == null)
        {
            indices = new int[Math.max(index, 10) + 1];
            data = indices;
            Arrays.fill(indices, -1);
        }
        else if (index >= indices.length)
        {
            int newCapacity;
            for (newCapacity = indices.length; newCapacity <= index; newCapacity <<= 1);

            int[] newIndices = new int[newCapacity];
            System.arraycopy(indices, 0, newIndices, 0, indices.length);
            data = newIndices;

            Arrays.fill(newIndices, indices.length, newIndices.length, -1);
        }
    }
    /**
     * Opens itemCount empty slots at position by shifting later values right; values pushed past
     * the end are lost. Nothing happens when there is no table or position lies past its end. For
     * example, inserting 2 at 4 in 11 slots moves [4..8] to [6..10], clears 4 and 5, and moves an
     * IndexSlot at 7 to 9.
     */
    public void insertSlots(int position, int itemCount)
    {
        if (data == null) return;
        int[] indices = (int[]) data;
        if (position >= indices.length) return;

        // Growing to hold position + itemCount keeps the copy length below at least 1, because
        // ensureCapacity leaves the length greater than that index.
        ensureCapacity(position + itemCount);
        // Read again because ensureCapacity may have replaced the array.
        indices = (int[]) data;
        System.arraycopy(indices, position, indices, position + itemCount, indices.length - position - itemCount);
        // Cleared after the shift, so the opened range holds -1 rather than the old values.
        Arrays.fill((int[]) data, position, position + itemCount, -1);
        if (state == null) return;
        List slotSet = (ArrayList) state;

        // Slots at or after the insert point move up by itemCount; slots before it keep their
        // position.
        for (int i = slotSet.size() - 1; i >= 0; i--)
        {
            IndexSlot slot = (IndexSlot) slotSet.get(i);
            if (slot.position >= position) slot.position += itemCount;
        }
    }
    /**
     * Closes itemCount slots starting at position by shifting later values left and clearing the
     * freed tail to -1. IndexSlots inside the removed range are dropped, and those after it move
     * down; removing 2 at 4 drops a slot at 5 and moves one at 8 to 6.
     */
    public void removeSlots(int position, int itemCount)
    {
        if (data == null) return;
        int[] indices = (int[]) data;
        if (position >= indices.length) return;

        int endCount = position + itemCount;
        // Growing first keeps the copy length indices.length - position - itemCount from going
        // negative when the range runs past the end.
        ensureCapacity(endCount);
        indices = (int[]) data;
        System.arraycopy(indices, endCount, indices, position, indices.length - position - itemCount);
        Arrays.fill((int[]) data, indices.length - itemCount, indices.length, -1);
        if (state == null) return;
        List slotSet = (ArrayList) state;

        // Walking backwards lets remove(i) run without skipping the element that shifts into index
        // i.
        for (int i = slotSet.size() - 1; i >= 0; i--)
        {
            IndexSlot slot = (IndexSlot) slotSet.get(i);
            if (slot.position >= position)
            {
                if (slot.position < endCount) slotSet.remove(i);
                else slot.position -= itemCount;
            }
        }
    }

    /**
     * Walks child indices from start toward end, end excluded, stepping +1 or -1 (start 5, end -1
     * visits 5 down to 0). It returns the first child whose bounds meet allowedBounds, or else the
     * last one that met acceptableBounds, or else null; a flag value of 0 turns that test off.
     */
    public View searchChildren(int start, int end, int allowedBounds, int acceptableBounds)
    {
        ViewBounds boundsFlag = (ViewBounds) state;
        LayoutHelper helper = (LayoutHelper) data;
        int left = helper.getStartBound();
        int right = helper.getEndBound();
        int next = (end > start) ? 1 : -1;
        View acceptable = null;

        for (int i = start; i != end; i += next)
        {
            View child;
            switch (helper.kind)
            {
                case 0:

                    child = helper.layout.getChildAt(i); break;

                default:

                    child = helper.layout.getChildAt(i); break;
            }

            int compChild = helper.getChildStart(child);
            int compParent = helper.getChildEnd(child);

            // The shared ViewBounds is overwritten with the parent and child edges before each
            // matches() call, so no result carries over between children.
            boundsFlag.parentStart = left;
            boundsFlag.parentEnd = right;
            boundsFlag.childStart = compChild;
            boundsFlag.childEnd = compParent;

            // a fully allowed child wins at once, an acceptable one is remembered
            if (allowedBounds != 0)
            {
                boundsFlag.flags = allowedBounds;
                if (boundsFlag.matches()) return child;
            }
            if (acceptableBounds != 0)
            {
                boundsFlag.flags = acceptableBounds;
                if (boundsFlag.matches()) acceptable = child;
            }
        }
        return acceptable;
    }

    /**
     * Runs the same edge comparison as searchChildren for one view, using the fixed flag set
     * 24579.
     */
    public boolean checkBoundsVisible(View view)
    {
        ViewBounds boundsFlag = (ViewBounds) state;
        LayoutHelper helper = (LayoutHelper) data;
        int containerBox = helper.getStartBound();
        int containerBoxExt = helper.getEndBound();
        int viewBox = helper.getChildStart(view);
        int viewBoxExt = helper.getChildEnd(view);
        boundsFlag.parentStart = containerBox;
        boundsFlag.parentEnd = containerBoxExt;
        boundsFlag.childStart = viewBox;
        boundsFlag.childEnd = viewBoxExt;
        boundsFlag.flags = 24579;
        return boundsFlag.matches();
    }

    /** The finished snapshots plus the current one, unless that one is still empty, as publication credits (RawCredit). */
    public ArrayList buildSnapshot()
    {
        ArrayList snap = (ArrayList) data;
        RawCreditSnapshot cur = (RawCreditSnapshot) state;
        ArrayList credits = new ArrayList();
        // Each snapshot becomes the publication credit an entry stores (author: publisher,
        // collection: songbook, number: page).
        for (Object done : CollectionUtils.plus(snap, ArrayCopies.listOfNotNull(cur.equals(new RawCreditSnapshot(null, null, null, null)) ? null : cur))) {
            RawCreditSnapshot credit = (RawCreditSnapshot) done;
            credits.add(new RawCredit(credit.author, credit.collection, credit.number, credit.published));
        }
        return credits;
    }

    /**
     * Removes the entries that ExportFactory.findMatchingSet picks for normalizedKind, strips
     * links to them from the remaining entries and set lists, and hands the cleaned document to
     * the MetadataStore in data. A Conflict returns a ChangedElsewhereState with the current value
     * and deletes no files. A KeepResult or MergedLoaded deletes the removed entries' files
     * through deleteSources.
     */
    public SaveState buildFilteredSection(String normalizedKind, LoadResult doc)
    {
        Document document = doc.document;

        Set targetIds = ExportFactory.findMatchingSet(document, normalizedKind);
        Iterable allEntries = document.entries;

        ArrayList removedEntries = new ArrayList<>();
        for (Object entry : allEntries)
        {
            if (targetIds.contains(EntryId.box(((EntryRecord) entry).id))) removedEntries.add(entry);
        }

        // files of the removed entries: media, preview and annotations
        ArrayList orphanedFiles = new ArrayList<>();
        for (Object item : removedEntries)
        {
            EntryRecord entry = (EntryRecord) item;
            CacheKey mediaKey = CacheKey.of(entry.file);
            PreviewImage preview = entry.preview;
            String previewFileName = (preview != null) ? preview.file : null;
            CacheKey previewKey = (previewFileName != null) ? CacheKey.of(previewFileName) : null;
            AnnotationsLink pdf = entry.annotations;
            String pdfFileName = (pdf != null) ? pdf.file : null;
            CacheKey annotKey = (pdfFileName != null) ? CacheKey.of(pdfFileName) : null;
            CacheKey[] keys = {mediaKey, previewKey, annotKey};
            ListUtils.addAll(orphanedFiles, ArrayCopies.listOfNotNull(keys));
        }
        // Passing the keys through a set removes duplicates, so a file shared by several removed
        // entries is deleted only once.
        List uniqueFiles = CollectionUtils.toList(CollectionUtils.toSet(orphanedFiles));

        MetadataStore st = (MetadataStore) data;
        Set finalTargetIds = ExportFactory.findMatchingSet(document, normalizedKind);
        ArrayList entries = new ArrayList<>();
        for (Object entry : allEntries)
        {
            if (!finalTargetIds.contains(EntryId.box(((EntryRecord) entry).id))) entries.add(entry);
        }

        // remaining entries drop their links that point to removed entries
        ArrayList remaining = new ArrayList<>(ListUtils.collectionSizeOrDefault(entries, 10));
        for (Object item : entries)
        {
            EntryRecord entry = (EntryRecord) item;
            Set tags = entry.linkedEntries;
            boolean referencesRemoved = false;
            for (Object id : tags)
            {
                if (finalTargetIds.contains(EntryId.box(((EntryId) id).value)))
                {
                    referencesRemoved = true;
                    break;
                }
            }
            // Only entries that linked to a removed id are copied with the reduced link set; the
            // rest are added as they are.
            if (referencesRemoved)
            {
                entry = EntryRecord.copy(entry, null, null, null, null, null, null, null, SetOperations.minus(entry.linkedEntries, finalTargetIds), null, null, null, null,
                        null, null, null, null, null, null, null, null, 2097023);
            }
            remaining.add(entry);
        }

        // set lists drop their works that point to removed entries
        Iterable setLists = document.setLists;
        ArrayList cleanedLists = new ArrayList<>(ListUtils.collectionSizeOrDefault(setLists, 10));
        for (SetList list : (Iterable<SetList>) setLists)
        {
            List works = list.works;
            boolean referencesRemoved = false;
            for (Object ref : works)
            {
                if (finalTargetIds.contains(EntryId.box(((WorkEntry) ref).work)))
                {
                    referencesRemoved = true;
                    break;
                }
            }
            // A set list is rebuilt only when it holds a removed work, keeping the remaining works
            // in their order.
            if (referencesRemoved)
            {
                ArrayList keptWorks = new ArrayList<>();
                for (Object ref : list.works)
                {
                    if (!finalTargetIds.contains(EntryId.box(((WorkEntry) ref).work))) keptWorks.add(ref);
                }
                list = SetList.copy(list, null, null, null, null, null, keptWorks, null, 191);
            }
            cleanedLists.add(list);
        }
        // The new document carries the filtered entries and the cleaned set lists; the reconcile
        // step below decides whether it takes effect.
        Document clean = Document.copy(document, remaining, 0, null, cleanedLists, 222);

        ReconcileResult reconcile = st.reconcile(clean, doc);
        if (reconcile instanceof Conflict)
        {
            ChangedElsewhereState changed = new ChangedElsewhereState();
            changed.current = ((Conflict) reconcile).current;
            return changed;
        }
        if (reconcile instanceof KeepResult) return deleteSources(uniqueFiles, ((KeepResult) reconcile).loaded);
        if (reconcile instanceof MergedLoaded) return deleteSources(uniqueFiles, ((MergedLoaded) reconcile).loaded);
        // Any reconcile result other than the three handled kinds ends in failEmpty.
        ThrowHelper.failEmpty();
        return null;

    }

    public ResolvedState deleteSources(List<CacheKey> sourceKeys, LoadResult loaded)
    {
        DocumentFolder cacheDir = (DocumentFolder) state;

        // State must hold the DocumentFolder, and each key's value is passed to its deleteFile.
        for (CacheKey key : sourceKeys) cacheDir.deleteFile(key.value);

        // Files are deleted in list order before the result is built, and the result wraps the
        // loaded document it was given.
        ResolvedState resolved = new ResolvedState();
        resolved.loaded = loaded;
        return resolved;
    }

    /** Takes the pre (4) or post (8) info of the holder and releases its entry once neither is left. */
    public ViewPosition takeInfo(AnimatedHolder key, int flag)
    {
        Cache callback = (Cache) data;
        int index = callback.indexOfKey(key);
        if (index >= 0)
        {
            CallbackEntry entry = (CallbackEntry) callback.valueAt(index);
            if (entry != null)
            {
                int flags = entry.flags;
                // Returns null when this info is not present, so taking the same info a second
                // time yields null.
                if ((flags & flag) != 0)
                {
                    int remainingFlags = entry.flags = flags & ~flag;
                    ViewPosition info;
                    if (flag == 4)
                    {
                        info = entry.preInfo;
                    }
                    else
                    {
                        // Any flag other than 4 or 8 reaches fail.
                        if (flag != 8)
                        {
                            ThrowHelper.fail("Must provide flag PRE or POST");
                            return null;
                        }
                        info = entry.postInfo;
                    }
                    // 0xc covers bits 4 and 8. With flags 13, taking 4 leaves 9 and keeps the
                    // entry; taking 8 next leaves 1, which has neither bit, so the entry is
                    // removed, zeroed and pooled.
                    if ((remainingFlags & 0xc) == 0)
                    {
                        callback.removeAt(index);
                        entry.flags = 0;
                        entry.preInfo = null;
                        entry.postInfo = null;
                        CallbackEntry.POOL.release(entry);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Clears only bit 1 and leaves the pre and post bits; a holder with no entry is ignored.
     */
    public void clearFirstFlag(AnimatedHolder key)
    {
        CallbackEntry entry = (CallbackEntry) ((Cache) data).get(key);
        if (entry == null)
        {
            return;
        }
        entry.flags &= ~1;
    }

    /**
     * Marks the holder's slot in the HolderArray in state as DELETED and sets its garbage flag,
     * then takes the holder's entry out of the Cache, clears it and returns it to the pool.
     */
    public void removeHolder(AnimatedHolder key)
    {
        HolderArray holders = (HolderArray) state;
        // mark the holder's slot as deleted
        for (int i = holders.size() - 1; i >= 0; i--)
        {
            if (key != holders.valueAt(i))
            {
                continue;
            }
            Object[] values = holders.values;
            Object deleted = HolderArray.DELETED;
            if (values[i] != deleted)
            {
                values[i] = deleted;
                holders.garbage = true;
            }
            break;
        }
        CallbackEntry entry = (CallbackEntry) ((Cache) data).remove(key);
        if (entry != null)
        {
            entry.flags = 0;
            entry.preInfo = null;
            entry.postInfo = null;
            CallbackEntry.POOL.release(entry);
        }
    }

    /**
     * Inflates a row into group, then looks up eight required views. missingId is set before each
     * lookup, so the error at the end names the first view that was not found. When all are
     * present, it binds title, summary, link and detail, sets the link and more-button click
     * handlers, and shows the item list through bindItemList.
     */
    public void inflateEntry(AboutEntry entry, LayoutInflater inflater, ViewGroup group)
    {
        EntryInfo info = entry.info;
        List items = entry.items;
        View root = inflater.inflate(2131492945, group, false);
        group.addView(root);
        int missingId = 2131296438;
        TextView summaryView = (TextView) ViewFontUtils.findDescendantById(root, 2131296438);
        if (summaryView != null)
        {
            missingId = 2131296647;
            Button linkButton = (Button) ViewFontUtils.findDescendantById(root, 2131296647);
            if (linkButton != null)
            {
                missingId = 2131296700;
                TextView itemsView = (TextView) ViewFontUtils.findDescendantById(root, 2131296700);
                if (itemsView != null)
                {
                    missingId = 2131296701;
                    TextView itemsHeader = (TextView) ViewFontUtils.findDescendantById(root, 2131296701);
                    if (itemsHeader != null)
                    {
                        missingId = 2131296702;
                        HorizontalScrollView itemsScroll = (HorizontalScrollView) ViewFontUtils.findDescendantById(root, 2131296702);
                        if (itemsScroll != null)
                        {
                            missingId = 2131296703;
                            MaterialButton moreButton = (MaterialButton) ViewFontUtils.findDescendantById(root, 2131296703);
                            if (moreButton != null)
                            {
                                missingId = 2131296735;
                                TextView titleView = (TextView) ViewFontUtils.findDescendantById(root, 2131296735);
                                if (titleView != null)
                                {
                                    missingId = 2131297014;
                                    TextView detailView = (TextView) ViewFontUtils.findDescendantById(root, 2131297014);
                                    if (detailView != null)
                                    {
                                        Object defaultHolder = Holder.DEFAULT;
                                        LinearLayout layout = (LinearLayout) root;
                                        // The holder pairs the items text with the more button and
                                        // is passed both to bindItemList and to the more-button
                                        // handler.
                                        Holder views = new Holder((byte) 25);
                                        views.first = itemsView;
                                        views.second = moreButton;
                                        String title = info.title;
                                        String detail = info.detail;
                                        LinkInfo link = info.link;
                                        // The title also serves as the row's tag and as the key
                                        // bindItemList checks in the expanded set.
                                        layout.setTag(title);
                                        titleView.setText(title);
                                        summaryView.setText(info.summary);
                                        linkButton.setText(link.label);
                                        AboutFragment fragment = (AboutFragment) data;
                                        // The content description is a format string with the link
                                        // label filled in.
                                        linkButton.setContentDescription(fragment.getString(2131951958, new Object[]{link.label}));
                                        ClickHandler linkClick = new ClickHandler((byte) 10);
                                        linkClick.owner = this;
                                        linkClick.payload = info;
                                        linkButton.setOnClickListener(linkClick);
                                        detailView.setText(detail);
                                        detailView.setVisibility(0);
                                        bindItemList(views, title, items);
                                        ToggleClickHandler moreClick = new ToggleClickHandler((byte) 1);
                                        moreClick.owner = this;
                                        moreClick.info = info;
                                        moreClick.views = views;
                                        moreClick.entry = entry;
                                        moreButton.setOnClickListener(moreClick);
                                        itemsHeader.setVisibility(!items.isEmpty() ? 0 : 8);
                                        itemsScroll.setVisibility(!items.isEmpty() ? 0 : 8);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        BindingErrors.missingView("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /** Shows the items, only the first three unless the entry with this key is expanded. */
    public void bindItemList(Holder views, String key, List items)
    {
        // state holds the keys of expanded entries; inflateEntry passes the entry title as the
        // key.
        boolean expanded = ((LinkedHashSet) state).contains(key);
        EntryInfo defaultInfo = EntryDefaults.INFO;
        int visible = 0;
        ExpansionPage page;
        // Collapsed lists longer than three are cut: five items show the first three with
        // hiddenCount 2, while an expanded list or one of three or fewer shows everything.
        if (!expanded && items.size() > 3)
        {
            List shown = CollectionUtils.take(items, 3);
            int hiddenCount = items.size() - 3;
            page = new ExpansionPage();
            page.items = shown;
            page.hiddenCount = hiddenCount;
        }
        else
        {
            page = new ExpansionPage();
            page.items = items;
            page.hiddenCount = 0;
        }
        TextView itemsView = (TextView) views.first;
        MaterialButton moreButton = (MaterialButton) views.second;
        itemsView.setText(CollectionUtils.joinToString(page.items, "\n", null, null, new LineFormatter((byte) 28), 30));
        // The more button is hidden (8) for three or fewer items and visible (0) otherwise.
        moreButton.setVisibility(items.size() <= 3 ? 8 : visible);
        AboutFragment fragment = (AboutFragment) data;
        // While items are hidden, the label is a quantity string for the total count, for example
        // 5; otherwise it is a fixed string.
        moreButton.setText(page.hiddenCount > 0 ? fragment.getResources().getQuantityString(2131820561, items.size(), Integer.valueOf(items.size())) : fragment.getString(2131951955));
    }

    /**
     * Adds one token to the current credit snapshot and returns whether it was taken. A Published
     * token that does not parse as a date returns false and changes nothing. If the targeted field
     * is already filled, the current snapshot moves to data and a new one starts. For example, two
     * tokens of ordinal 0 in a row leave the first author archived and a new snapshot holding only
     * the second.
     */
    public boolean applyFilter(CreditKind kind, String token)
    {
        DateValue pubDateValue;

        if (kind == CreditKind.Published)
        {
            pubDateValue = TextParsingKt.parseDate(token);
            if (pubDateValue == null) return false;
        }
        else
        {
            pubDateValue = null;
        }

        RawCreditSnapshot cur = (RawCreditSnapshot) state;

        boolean isComplete;
        // Each ordinal from 0 to 3 checks one field of the current snapshot; any other ordinal
        // fails.
        switch (kind.ordinal())
        {
            case 0: isComplete = (cur.author != null); break;
            case 1: isComplete = (cur.number != null); break;
            case 2: isComplete = (cur.collection != null); break;
            case 3: isComplete = (cur.published != null); break;
            default:
                ThrowHelper.failEmpty();
                return false;
        }

        // a value that is already set starts a new snapshot
        if (isComplete)
        {
            ((ArrayList) data).add(state);
            state = new RawCreditSnapshot(null, null, null, null);
        }

        switch (kind.ordinal())
        {
            // Copies from state after a possible reset, so the token always lands in the snapshot
            // that is current now.
            case 0: cur = RawCreditSnapshot.copy((RawCreditSnapshot) state, token, null, null, null, 14); break;
            case 1: cur = RawCreditSnapshot.copy((RawCreditSnapshot) state, null, token, null, null, 13); break;
            case 2: cur = RawCreditSnapshot.copy((RawCreditSnapshot) state, null, null, token, null, 11); break;
            case 3: cur = RawCreditSnapshot.copy((RawCreditSnapshot) state, null, null, null, pubDateValue, 7); break;
            default:
                ThrowHelper.failEmpty();
                return false;
        }
        state = cur;

        return true;
    }

    @Override
    public String toString()
    {
        // For kind 3, prints the first nine values of the OrderedItem in data inside brackets,
        // followed by the item itself; a null item gives "[ ] null". Other kinds use Object's
        // default.
        return switch (kind)
        {
            case 3 ->
            {
                OrderedItem o = (OrderedItem) data; String s = "[ ";
                if (o != null) for (int i = 0; i < 9; i++) s = s.concat(( (OrderedItem) data ).values[ i ] + " ");
                yield s.concat("] ").concat( String.valueOf( (OrderedItem) data ) );
            }
            default -> super.toString();
        };
    }
}
