/*
 * Static helpers and a few abstract hooks for an Android app that imports entries between
 * documents, shows their pages, reads chord and binary metadata, and lays pages out on screen.
 * Entry import runs in stages. matchItemIds pairs source ids with target ids, first by equal id
 * and then by equal file hash. groupItems splits the source entries into page groups that carry
 * those pairs, and diffMatchedItems turns each group's matched entries into EntryJoinPreview
 * records against the target. itemsInGroup is shared by the grouping, by resolvePageSource and by
 * buildPageSet, which build page lists from image entries and PDF page counts. parseChords calls
 * parseChord for each JSON chord and parseChord calls parseShape for each position, dropping
 * failures at each level, while the grid helpers find content by comparing cell values with a
 * threshold and subclasses supply the abstract view, text and activity-result members.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.Size;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandleAttacher;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public abstract class CommonUtils2 {
    public static ValueTriple cachedTriple;
    public static final NormalizedName NO_DECISION = new NormalizedName("NO_DECISION", (byte) 0);
    public static final TypedMarker DEFAULT_MARKER = new TypedMarker((byte) 1);
    /**
     * Holds 10 to the power i at index i for i from 0 to 9; 10^9 is the largest power of ten that
     * fits in an int.
     */
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};
    public static final int[] DATE_TIME_DIGIT_INDICES = {1, 2, 4, 5, 7, 8, 10, 11, 13, 14};
    public static final int[] DATE_SEPARATOR_INDICES = {3, 6};
    public static final int[] OFFSET_DIGIT_INDICES = {1, 2, 4, 5, 7, 8};
    public static final ValueTriple EMPTY_TRIPLE = new ValueTriple(null, null, null, (byte) 25);
    /**
     * These three keys come from SavedStateHandleSupport, so CreationExtras passed to
     * createSavedStateHandle can carry the registry owner, the store owner and the default
     * arguments.
     */
    public static final androidx.lifecycle.viewmodel.CreationExtras.Key SAVED_STATE_REGISTRY_OWNER_KEY = androidx.lifecycle.SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY;
    public static final androidx.lifecycle.viewmodel.CreationExtras.Key VIEW_MODEL_STORE_OWNER_KEY = androidx.lifecycle.SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY;
    public static final androidx.lifecycle.viewmodel.CreationExtras.Key DEFAULT_ARGS_KEY = androidx.lifecycle.SavedStateHandleSupport.DEFAULT_ARGS_KEY;
    public static final TypedMarker ALTERNATE_MARKER = new TypedMarker((byte) 10);

    /**
     * Looks up the exception handler in context under InkEnum.EXCEPTION_HANDLER_KEY. If a handler
     * is present, the method returns without further work. If none is present, or the lookup
     * itself throws, the exception goes to Equality.handleUncaughtCoroutineException instead. A
     * throwable raised by the lookup is reported in place of the original, wrapped in a
     * RuntimeException that carries the original as a suppressed exception.
     */
    public static final void handleCoroutineException(PersistentTree context, Throwable exception) {
        PersistentEntry handler;
        try {
            handler = context.get(InkEnum.EXCEPTION_HANDLER_KEY);
        } catch (Throwable handlerError) {
            // The identity test skips wrapping when the lookup rethrew the very exception being
            // handled, so that exception is never attached as suppressed to a wrapper of itself.
            if (exception != handlerError) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                Equality.addSuppressed(wrapped, exception);
                exception = wrapped;
            }
            Equality.handleUncaughtCoroutineException(context, exception);
            return;
        }
        if (handler != null) {
            return;
        }
        Equality.handleUncaughtCoroutineException(context, exception);
    }

    /**
     * Finds key in an ArrayHashSet whose hashes array is sorted and runs parallel to values. A
     * binary search on hash gives one slot with that hash, then the scan checks that slot, the
     * slots after it and the slots before it while the hash stays the same. A hit returns its
     * index; a miss returns ~end, the complement of the slot just past the run of equal hashes.
     * Example: hashes [3, 5, 5, 5, 9], hash 5, key absent, search lands on 2; the forward scan
     * stops at end 4, the backward scan stops at 0, and the result is ~4, that is -5.
     */
    public static final int indexOf(ArrayHashSet set, Object key, int hash) {
        int size = set.size;
        // An empty set gives -1, which as ~0 means insertion at position 0.
        if (size == 0) {
            return -1;
        }
        int index;
        try {
            index = Equality.binarySearch(size, hash, set.hashes);
        } catch (IndexOutOfBoundsException e) {
            // An index beyond the arrays means size and the arrays no longer agree, so the failure
            // is reported as a ConcurrentModificationException rather than as an index error.
            throw new ConcurrentModificationException();
        }
        // A negative result from the search already encodes where the hash would go and is passed
        // back unchanged.
        if (index < 0 || Equality.areEqual(key, set.values[index])) {
            return index;
        }
        int end;
        for (end = index + 1; end < size && set.hashes[end] == hash; end++) {
            if (Equality.areEqual(key, set.values[end])) {
                return end;
            }
        }
        // The backward scan starts one before the first probe, since the probe slot was already
        // compared.
        index--;
        for (; index >= 0 && set.hashes[index] == hash; index--) {
            if (Equality.areEqual(key, set.values[index])) {
                return index;
            }
        }
        // Insertion point encoded as a negative value
        return ~end;
    }

    /**
     * Returns true at the first character whose code is 128 or more, or that Character.isLetter
     * accepts. ASCII digits, punctuation and spaces never qualify, and an empty string gives
     * false. Example: "12:30" gives false, while "B7" and "é" give true.
     */
    public static final boolean containsLetterOrNonAscii(String text) {
        for (int index = 0; index < text.length(); index++) {
            char charAt = text.charAt(index);
            if (Equality.compare(charAt, 128) >= 0 || Character.isLetter(charAt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one EntryJoinPreview for each entry of group whose match in group.matches names an
     * entry present in target; entries with no match, or whose matched id is missing from target,
     * add nothing. For each pair, the incoming entry is copied with its linked entries translated
     * into target ids, then compared field by field with the target entry. This collects clashes,
     * filled-in fields and combined fields, compares file hashes and counts new strokes. The two
     * annotation lookups supply the strokes of the source and target entries by id, and the result
     * follows the order of group.entries.
     */
    public static final ArrayList diffMatchedItems(Document source, Document target, IncomingPiece group,
            FolderSnapshot sourceAttachmentLookup, FolderSnapshot targetAttachmentLookup) {
        // idMap, from matchItemIds, translates the ids of linked entries, while group.matches
        // picks the counterpart of the entry itself.
        Map idMap = matchItemIds(source, target);
        Iterable targetItems = target.entries;
        int capacity = CapacitiesKt.mapCapacity(ListUtils.collectionSizeOrDefault(targetItems, 10));
        // The map is sized for the number of target entries, but never below 16.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap targetById = new LinkedHashMap<>(initialCapacity);
        for (Object targetItem : targetItems) {
            // An id that occurs twice in target keeps its later entry, since put replaces the
            // earlier one.
            targetById.put(EntryId.box(((EntryRecord) targetItem).id), targetItem);
        }
        Iterable groupItems = group.entries;
        ArrayList diffs = new ArrayList<>();
        for (EntryRecord item : (Iterable<EntryRecord>) groupItems) {
            EntryId mappedId = (EntryId) group.matches.get(EntryId.box(item.id));
            String mappedValue;
            if (mappedId != null) {
                mappedValue = mappedId.value;
            } else {
                mappedValue = null;
            }
            EntryRecord counterpart;
            EntryJoinPreview diff;
            if (mappedValue != null && (counterpart = (EntryRecord) targetById.get(EntryId.box(EntryId.box(mappedValue).value))) != null) {
                String counterpartId = counterpart.id;
                Iterable relatedIds = item.linkedEntries;
                LinkedHashSet mappedRelatedIds = new LinkedHashSet<>();
                // Linked ids with no match in idMap are dropped, and the set keeps the first
                // occurrence of each translated id, in order.
                for (EntryId relatedId : (Iterable<EntryId>) relatedIds) {
                    EntryId mappedRelated = (EntryId) idMap.get(EntryId.box(relatedId.value));
                    String mappedRelatedValue;
                    if (mappedRelated != null) {
                        mappedRelatedValue = mappedRelated.value;
                    } else {
                        mappedRelatedValue = null;
                    }
                    EntryId boxedRelated;
                    if (mappedRelatedValue != null) {
                        boxedRelated = EntryId.box(mappedRelatedValue);
                    } else {
                        boxedRelated = null;
                    }
                    if (boxedRelated != null) {
                        mappedRelatedIds.add(boxedRelated);
                    }
                }
                // updated is item copied with one replacement passed in: the translated linked ids
                // plus the counterpart's own id. Every other value argument is null.
                EntryRecord updated = EntryRecord.copy(item, null, null, null, null, null, null, null,
                        SetUtils.plus(mappedRelatedIds, EntryId.box(counterpartId)), null, null, null,
                        null, null, null, null, null, null, null, null, null, 2097023);
                AnnotationsLink counterpartAttachments = counterpart.annotations;
                // Both stroke lists start as the shared empty list. An entry that has annotations
                // takes its strokes from its own lookup, which must then hold an AnnotationSet for
                // that id.
                List sourceEntries = EmptyLists.INSTANCE;
                List targetEntries;
                if (counterpartAttachments != null) {
                    targetEntries = ((AnnotationSet) targetAttachmentLookup.get(EntryId.box(counterpartId))).strokes;
                } else {
                    targetEntries = sourceEntries;
                }
                if (item.annotations != null) {
                    sourceEntries = ((AnnotationSet) sourceAttachmentLookup.get(EntryId.box(item.id))).strokes;
                }
                FileSignature counterpartFile = counterpart.fileSignature;
                String counterpartHash;
                if (counterpartFile != null) {
                    counterpartHash = counterpartFile.sha256;
                } else {
                    counterpartHash = null;
                }
                FileSignature itemFile = item.fileSignature;
                String itemHash;
                if (itemFile != null) {
                    itemHash = itemFile.sha256;
                } else {
                    itemHash = null;
                }
                // Clashes are plain (non-mergeable) fields where both entries have a value and the
                // values differ; a field that is empty on either side is not a clash.
                EnumEntryList changedCandidates = MemberProperty.ENTRIES;
                ArrayList changedFields = new ArrayList<>();
                Iterator changedIterator = changedCandidates.iterator();
                int counter;
                while (true) {
                    boolean hasNext = changedIterator.hasNext();
                    // counter is reset on every pass and holds 0 once this loop ends, which is the
                    // value the stroke count below starts from.
                    counter = 0;
                    if (!hasNext) {
                        break;
                    }
                    Object next = changedIterator.next();
                    MemberProperty field = (MemberProperty) next;
                    if (!field.mergeable) {
                        Object counterpartValue = field.get(counterpart);
                        if (counterpartValue != null) {
                            Object updatedValue = field.get(updated);
                            if (updatedValue != null) {
                                counter = !counterpartValue.equals(updatedValue) ? 1 : 0;
                            }
                        }
                    }
                    if (counter != 0) {
                        changedFields.add(next);
                    }
                }
                EnumEntryList primaryCandidates = MemberProperty.ENTRIES;
                ArrayList differingFields = new ArrayList<>();
                Iterator primaryIterator = primaryCandidates.iterator();
                while (primaryIterator.hasNext()) {
                    Object next = primaryIterator.next();
                    MemberProperty field = (MemberProperty) next;
                    // A plain property is filled in when only the incoming entry has a value for it.
                    if (!field.mergeable && field.get(counterpart) == null && field.get(updated) != null) {
                        differingFields.add(next);
                    }
                }
                // Combined fields are the mergeable ones whose values, as compared by
                // Equality.areEqual, differ in any way, including a value present on one side
                // only.
                EnumEntryList secondaryCandidates = MemberProperty.ENTRIES;
                ArrayList differingSecondaryFields = new ArrayList<>();
                Iterator secondaryIterator = secondaryCandidates.iterator();
                while (secondaryIterator.hasNext()) {
                    Object next = secondaryIterator.next();
                    MemberProperty field = (MemberProperty) next;
                    if (field.mergeable && !Equality.areEqual(field.get(counterpart), field.get(updated))) {
                        differingSecondaryFields.add(next);
                    }
                }
                // filesDiffer needs a hash on both sides; a missing hash on either side counts as
                // no change.
                boolean hashChanged = counterpartHash != null && itemHash != null && !counterpartHash.equals(itemHash);
                int targetEntryCount = targetEntries.size();
                // strokesAdded counts source strokes that the target's list does not contain, and
                // a repeated stroke counts once per occurrence. The ++counter < 0 test only trips
                // when the int count overflows. Example: source strokes [a, b, c] against target
                // [b] give 2.
                if (sourceEntries == null || !sourceEntries.isEmpty()) {
                    Iterator iterator = sourceEntries.iterator();
                    while (iterator.hasNext()) {
                        if (!targetEntries.contains((InkStroke) iterator.next()) && ++counter < 0) {
                            CollectionUtilsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // strokesHere is the size of the target entry's stroke list, set next to
                // strokesAdded so both counts travel together.
                diff = new EntryJoinPreview();
                diff.here = counterpart;
                diff.imported = updated;
                diff.clashes = changedFields;
                diff.filled = differingFields;
                diff.combined = differingSecondaryFields;
                diff.filesDiffer = hashChanged;
                diff.strokesHere = targetEntryCount;
                diff.strokesAdded = counter;
            } else {
                diff = null;
            }
            if (diff != null) {
                diffs.add(diff);
            }
        }
        return diffs;
    }

    /**
     * Performs one flood-fill step. The cell at index is accepted only if it lies inside visited,
     * is not yet visited and has a value in grid.values above threshold. Marking it visited as it
     * is queued means each cell enters the queue at most once, so queue needs room for at most
     * visited.length indexes, and queueSize.element is its next free slot. Example: with threshold
     * 100, a cell of value 101 is queued and a cell of value 100 is not.
     */
    public static final void enqueueIfAbove(boolean[] visited, Grid grid, int threshold, int[] queue, kotlin.jvm.internal.Ref.IntRef queueSize, int index) {
        if (index >= 0 && index < visited.length && !visited[index] && ((int[]) grid.values)[index] > threshold) {
            visited[index] = true;
            queue[queueSize.element++] = index;
        }
    }

    /**
     * A long press on view runs action and is consumed; accessibility services offer the long
     * click under label.
     */
    public static final void setLongClickAction(View view, String label, Dispatchable action) {
        view.setOnLongClickListener(v -> {
            action.invoke();
            return true;
        });
        // Changes only the label that accessibility services show for the long click. A null
        // command leaves performing the action to the view's own long-click handling, which runs
        // the listener set above.
        ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK, label, null);
    }

    /**
     * Maps source entry ids to target entry ids in two passes. First, every source id that also
     * appears in target maps to itself. Then each remaining source entry with a file hash maps to
     * the first target entry with the same hash whose id is not yet taken, either by the first
     * pass or by an earlier hash match. Entries with no hash, or with no free candidate, stay
     * unmapped. Example: source ids 1 and 2 (hash h) against target ids 1 and 9 (hash h) give {1 →
     * 1, 2 → 9}.
     */
    public static final Map matchItemIds(Document source, Document target) {
        Iterable sourceItems = source.entries;
        List targetItems = target.entries;
        LinkedHashSet targetIds = new LinkedHashSet<>();
        Iterator iterator = targetItems.iterator();
        while (iterator.hasNext()) {
            targetIds.add(EntryId.box(((EntryRecord) iterator.next()).id));
        }
        LinkedHashSet usedIds = new LinkedHashSet<>();
        ArrayList sharedItems = new ArrayList<>();
        for (Object sourceItem : sourceItems) {
            if (targetIds.contains(EntryId.box(((EntryRecord) sourceItem).id))) {
                sharedItems.add(sourceItem);
            }
        }
        int capacity = CapacitiesKt.mapCapacity(ListUtils.collectionSizeOrDefault(sharedItems, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap idMap = new LinkedHashMap<>(initialCapacity);
        int sharedCount = sharedItems.size();
        int sharedIndex = 0;
        while (sharedIndex < sharedCount) {
            Object element = sharedItems.get(sharedIndex);
            sharedIndex++;
            EntryRecord item = (EntryRecord) element;
            idMap.put(EntryId.box(item.id), EntryId.box(item.id));
        }
        // Seeding usedIds with the ids matched in the first pass keeps a hash match from claiming
        // a target entry that already has a partner.
        ListUtils.addAll(usedIds, idMap.values());
        ArrayList unmatchedItems = new ArrayList<>();
        for (Object sourceItem : sourceItems) {
            if (!idMap.containsKey(EntryId.box(((EntryRecord) sourceItem).id))) {
                unmatchedItems.add(sourceItem);
            }
        }
        ArrayList pairs = new ArrayList<>();
        int unmatchedCount = unmatchedItems.size();
        int unmatchedIndex = 0;
        while (unmatchedIndex < unmatchedCount) {
            Object element = unmatchedItems.get(unmatchedIndex);
            unmatchedIndex++;
            EntryRecord item = (EntryRecord) element;
            FileSignature file = item.fileSignature;
            ExportResult pair = null;
            if (file != null) {
                String hash = file.sha256;
                if (hash != null) {
                    // Match by content hash against a not yet used target item
                    ArrayList candidates = findByHash(hash, targetItems);
                    int candidateCount = candidates.size();
                    int candidateIndex = 0;
                    Object candidate;
                    // The loop stops at the first candidate whose id is not in usedIds and leaves
                    // candidate null when all are used. Candidates keep target order, so earlier
                    // target entries are preferred.
                    do {
                        if (candidateIndex >= candidateCount) {
                            candidate = null;
                            break;
                        }
                        candidate = candidates.get(candidateIndex);
                        candidateIndex++;
                    } while (usedIds.contains(EntryId.box(((EntryRecord) candidate).id)));
                    EntryRecord match = (EntryRecord) candidate;
                    if (match != null) {
                        String matchId = match.id;
                        // Marking the match as used gives two source entries with the same file
                        // distinct targets; a third copy with no free target is left unmatched.
                        usedIds.add(EntryId.box(matchId));
                        EntryId itemId = EntryId.box(item.id);
                        EntryId matchedId = EntryId.box(matchId);
                        pair = new ExportResult(itemId, matchedId);
                    }
                }
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        // The hash pairs and the identity pairs never share a source id, because the second pass
        // only takes source entries missing from idMap.
        return CapacitiesKt.toMap(pairs, idMap);
    }

    /**
     * Builds NavOptions the way a builder block does. configure receives a fresh NavOptionsSpec
     * whose popUpToId and enter and exit animations start at -1, the NavOptions value for none,
     * and it may set launchSingleTop, restoreState, popUpToId and popUpToSaveState. The result
     * always has popUpToInclusive false and both pop animations at -1.
     */
    public static final androidx.navigation.NavOptions navOptions(kotlin.jvm.functions.Function1 configure) {
        NavOptionsSpec spec = new NavOptionsSpec();
        AnimSpec anim = new AnimSpec();
        anim.enter = -1;
        anim.exit = -1;
        spec.anim = anim;
        spec.popUpToId = -1;
        // The animations are read from the AnimSpec created here, so configure must change that
        // object's enter and exit fields; a new AnimSpec put into spec.anim would not reach the
        // result.
        configure.invoke(spec);
        boolean launchSingleTop = spec.launchSingleTop;
        boolean restoreState = spec.restoreState;
        int popUpToId = spec.popUpToId;
        boolean popUpToSaveState = spec.popUpToSaveState;
        return new androidx.navigation.NavOptions(launchSingleTop, restoreState, popUpToId, false, popUpToSaveState, anim.enter, anim.exit, -1, -1);
    }

    /**
     * Returns null when predicate accepts the character at position, and otherwise a ParseFailure
     * naming what was expected. position must lie inside input, or charAt throws. Example: input
     * "12x", expected "a digit" and position 2 give Expected a digit, but got 'x' at position 2,
     * followed by the suffix that parseFailure adds.
     */
    public static final ParseFailure expectCharAt(String input, String expected, int position, kotlin.jvm.functions.Function1 predicate) {
        char charAt = input.charAt(position);
        if ((Boolean) predicate.invoke(charAt)) {
            return null;
        }
        return parseFailure(input, "Expected " + expected + ", but got '" + charAt + "' at position " + position);
    }

    /**
     * Wraps message in a ParseFailure, adding the input shortened by truncate to 64 characters
     * (plus "..." when it is longer); the input field keeps the full text. Example: a
     * 100-character input shows its first 64 characters followed by "...".
     */
    public static final ParseFailure parseFailure(String input, String message) {
        Object shared = ParseFailure.DEFAULT;
        String fullMessage = new StringBuilder(message).append(" when parsing an Instant from \"").append(truncate(input, 64)).append('"')
                .toString();
        ParseFailure failure = new ParseFailure((byte) 24);
        failure.message = fullMessage;
        failure.input = input;
        return failure;
    }

    /**
     * Reads two ASCII digits starting at index as one number; subtracting 48, the code of '0',
     * gives each digit's value. Example: "T07" at index 1 gives 0 * 10 + 7 = 7. The characters are
     * not checked to be digits, and index + 1 must lie inside text.
     */
    public static final int twoDigitsAt(String text, int index) {
        int tens = (text.charAt(index) - 48) * 10;
        return text.charAt(index + 1) - 48 + tens;
    }

    /**
     * Splits the source entries into import units: entries that share a page group form one unit,
     * and an entry with no page info forms a unit of its own, in the order the units first appear.
     * Each unit becomes an IncomingPiece holding its members and, in matches, the target id of
     * each member that matchItemIds could pair. diffMatchedItems reads both fields.
     */
    public static final ArrayList groupItems(Document source, Document target) {
        Map idMap = matchItemIds(source, target);
        Iterable sourceItems = source.entries;
        LinkedHashMap buckets = new LinkedHashMap<>();
        for (Object element : sourceItems) {
            EntryRecord item = (EntryRecord) element;
            PositionInfo groupRef = item.page;
            Object bucketKey;
            if (groupRef != null) {
                bucketKey = Reference2.of(groupRef.group);
            } else {
                bucketKey = EntryId.box(item.id);
            }
            // Bucket keys are the wrapped group name for grouped entries and the entry id
            // otherwise, so all entries of one group land together wherever they sit in the list.
            Object bucket = buckets.get(bucketKey);
            if (bucket == null) {
                bucket = new ArrayList<>();
                buckets.put(bucketKey, bucket);
            }
            ((List) bucket).add(element);
        }
        Iterable bucketLists = buckets.values();
        ArrayList groupedLists = new ArrayList<>(ListUtils.collectionSizeOrDefault(bucketLists, 10));
        for (List bucket : (Iterable<List>) bucketLists) {
            // A bucket is only created when an entry is added to it, so first always has an entry
            // to return.
            PositionInfo groupRef = ((EntryRecord) CollectionUtils.first(bucket)).page;
            if (groupRef != null) {
                // A bucket that belongs to a group is replaced by the group's full membership as
                // itemsInGroup returns it, not only the items collected in this pass.
                bucket = itemsInGroup(sourceItems, groupRef.group);
            }
            groupedLists.add(bucket);
        }
        ArrayList groups = new ArrayList<>(ListUtils.collectionSizeOrDefault(groupedLists, 10));
        int groupCount = groupedLists.size();
        int groupIndex = 0;
        while (groupIndex < groupCount) {
            Object element = groupedLists.get(groupIndex);
            groupIndex++;
            List members = (List) element;
            ArrayList pairs = new ArrayList<>();
            for (EntryRecord item : (List<EntryRecord>) members) {
                EntryId mappedId = (EntryId) idMap.get(EntryId.box(item.id));
                ExportResult pair = null;
                String mappedValue;
                if (mappedId != null) {
                    mappedValue = mappedId.value;
                } else {
                    mappedValue = null;
                }
                if (mappedValue != null) {
                    String targetId = EntryId.box(mappedValue).value;
                    EntryId itemId = EntryId.box(item.id);
                    EntryId boxedTargetId = EntryId.box(targetId);
                    pair = new ExportResult(itemId, boxedTargetId);
                }
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            // Members without a match stay in entries but get no key in matches, which makes
            // diffMatchedItems skip them.
            Map groupIdMap = CapacitiesKt.toMap(pairs);
            IncomingPiece itemGroup = new IncomingPiece();
            itemGroup.entries = members;
            itemGroup.matches = groupIdMap;
            groups.add(itemGroup);
        }
        return groups;
    }

    /** The entries of items whose file has the content hash sha256, in the order of items. */
    public static final ArrayList findByHash(String sha256, Iterable items) {
        ArrayList found = new ArrayList();
        for (Object element : items) {
            FileSignature signature = ((EntryRecord) element).fileSignature;
            if (signature != null && sha256.equals(signature.sha256)) {
                found.add(element);
            }
        }
        return found;
    }

    /** The entries of items on the page group group (the pages of one piece), in the order of items. */
    /**
     * The pages of the song whose entry id is given, when it is made of images and PDF pages: the
     * entries of its page group in page order (the entry alone when it has no group), one page per
     * image and one per PDF page (with crops stored, only the cropped pages picked at import).
     * sizeLoader gives the page sizes of a PDF by file name. Null when no entry has the id.
     */
    public static final PageSourceResult resolvePageSource(List entries, String id, Mapper sizeLoader) {
        EntryRecord entry = null;
        for (Object element : entries) {
            if (Equality.areEqual(((EntryRecord) element).id, id)) {
                entry = (EntryRecord) element;
                break;
            }
        }
        if (entry == null) {
            return null;
        }
        List records;
        // Group members are put in page-number order here, because itemsInGroup keeps list order.
        if (entry.page != null) {
            records = itemsInGroup(entries, entry.page.group);
            java.util.Collections.sort(records, java.util.Comparator.comparingInt(record -> ((EntryRecord) record).page.number));
        } else {
            records = java.util.Collections.singletonList(entry);
        }
        PageSourceResult result = new PageSourceResult();
        for (Object element : records) {
            EntryRecord record = (EntryRecord) element;
            // Entry types other than images and PDF scores add no page, so such an entry on its
            // own gives an empty result.
            if (record.fileType instanceof ImageFormat) {
                result.pages.add(new ImagePageRef(record.file));
                result.slots.add(new PageSlot(record.id, 1));
            } else if (record.fileType instanceof ScoreFile && ((ScoreFile) record.fileType).format == ScoreFormat.PDF) {
                // Only the number of sizes that sizeLoader returns is used here, as the page
                // count.
                int pageCount = ((List) sizeLoader.invoke(record.file)).size();
                Map crops = record.pageCrops;
                for (int index = 0; index < pageCount; index++) {
                    // With no crops stored, every page is shown in full; with crops, only pages
                    // whose 1-based number has a crop are kept. Example: a 3-page PDF with crops
                    // for pages 1 and 3 adds page indexes 0 and 2, with slots numbered 1 and 3.
                    AspectRatio crop = crops == null || crops.isEmpty() ? PdfThumbnails.FULL_RECT : (AspectRatio) crops.get(index + 1);
                    if (crop != null) {
                        result.pages.add(new PdfPageRef(record.file, index, crop));
                        result.slots.add(new PageSlot(record.id, index + 1));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Collects the entries whose page info names group, in list order; entries without page info
     * are left out, and nothing is sorted by page number here.
     */
    public static final ArrayList itemsInGroup(Iterable items, String group) {
        ArrayList members = new ArrayList();
        for (Object element : items) {
            PositionInfo page = ((EntryRecord) element).page;
            if (page != null && Equality.areEqual(page.group, group)) {
                members.add(element);
            }
        }
        return members;
    }

    /**
     * Stores value as a JSON literal under key in the builder's map, replacing any element already
     * there.
     */
    public static final void putBoolean(JsonMapBuilder builder, String key, Boolean value) {
        ModelSerializer jsonNull = JsonElements.JSON_NULL;
        JsonLiteral literal = new JsonLiteral(value, false);
        JsonElement previous = (JsonElement) builder.content.put(key, literal);
    }

    /**
     * Stores value as a JSON number primitive under key, replacing any element already there.
     */
    public static final void putNumber(JsonMapBuilder builder, String key, Number value) {
        JsonPrimitive primitive = JsonElements.numberPrimitive(value);
        JsonElement previous = (JsonElement) builder.content.put(key, primitive);
    }

    /**
     * Stores value as a JSON string primitive under key, replacing any element already there.
     */
    public static final void putString(JsonMapBuilder builder, String key, String value) {
        JsonPrimitive primitive = JsonElements.stringPrimitive(value);
        JsonElement previous = (JsonElement) builder.content.put(key, primitive);
    }

    /**
     * Reads a chord library from JSON text whose top-level object holds a "chords" object. Each
     * value of that object is expected to be an array of chord objects, and values of any other
     * kind are skipped. Each chord goes through parseChord, and a chord that throws or returns
     * null is left out, so one bad chord does not stop the rest. Any error while parsing the text
     * or reading "chords" gives an empty library rather than an exception.
     */
    public static ChordLibrary parseChords(String json) {
        Object parsed;
        try {
            parsed = JsonElements.jsonObject((JsonElement) CapacitiesKt.getValue(JsonElements.jsonObject(JsonParser.DEFAULT.parseToElement(json)), "chords"));
        } catch (Throwable e) {
            parsed = ResultHelper.createFailure(e);
        }
        // The try result is either the object or a failure marker from ResultHelper.createFailure;
        // a failure becomes null here, and then an empty list of groups.
        JsonMap chordsObject = (JsonMap) (parsed instanceof FailureResult ? null : parsed);
        Iterable chordGroups;
        if (chordsObject != null) {
            chordGroups = chordsObject.content.values();
        } else {
            chordGroups = null;
        }
        Iterable emptyList = EmptyLists.INSTANCE;
        Iterable groups = chordGroups == null ? emptyList : chordGroups;
        ArrayList chordElements = new ArrayList<>();
        for (JsonElement groupElement : (Iterable<JsonElement>) groups) {
            Iterable groupArray;
            if (groupElement instanceof JsonList) {
                groupArray = (JsonList) groupElement;
            } else {
                groupArray = null;
            }
            if (groupArray == null) {
                groupArray = emptyList;
            }
            ListUtils.addAll(chordElements, groupArray);
        }
        ArrayList chords = new ArrayList<>();
        int size = chordElements.size();
        int index = 0;
        while (index < size) {
            Object element = chordElements.get(index);
            index++;
            JsonElement chordElement = (JsonElement) element;
            Object chord;
            try {
                chord = parseChord(JsonElements.jsonObject(chordElement));
            } catch (Throwable e) {
                chord = ResultHelper.createFailure(e);
            }
            if (chord instanceof FailureResult) {
                chord = null;
            }
            ExportResult pair = (ExportResult) chord;
            if (pair != null) {
                chords.add(pair);
            }
        }
        // The list is reversed before it becomes a map, so if toMap keeps the last value for a
        // repeated chord, the chord listed first in the JSON wins.
        Map chordMap = CapacitiesKt.toMap(kotlin.collections.CollectionsKt.reversed(chords));
        ChordLibrary library = new ChordLibrary();
        library.chords = chordMap;
        return library;
    }

    /**
     * Locates a metadata table in a memory-mapped binary file with a table directory. The header
     * is read big-endian: 4 skipped bytes, a 16-bit table count (more than 100 is rejected) and 6
     * skipped bytes, then 16-byte records of tag, skipped int, offset and skipped int. Inside the
     * table found, 12 bytes are skipped before a 32-bit entry count and 12-byte entries of tag,
     * offset and skipped length. The first entry with a matching tag is read, and a missing table
     * or entry throws IOException.
     */
    public static MetadataTable readMetadata(MappedByteBuffer mappedBuffer) throws IOException {
        // Working on a duplicate shares the bytes but leaves the caller's buffer position and byte
        // order untouched.
        ByteBuffer buffer = mappedBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(buffer.position() + 4);
        // The mask reads the count as unsigned 16 bits, so the bytes FF FF give 65535, not -1.
        int tableCount = buffer.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) buffer).position(buffer.position() + 6);
        int entryIndex = 0;
        int tableIndex = 0;
        long metaOffset;
        while (true) {
            if (tableIndex >= tableCount) {
                metaOffset = -1L;
                break;
            }
            int tag = buffer.getInt();
            ((Buffer) buffer).position(buffer.position() + 4);
            // The offset is masked into a long so values above Integer.MAX_VALUE stay positive.
            // After the break, metaOffset keeps the matching record's offset; -1 marks that no
            // record matched.
            metaOffset = buffer.getInt() & 0xffffffffL;
            ((Buffer) buffer).position(buffer.position() + 4);
            // 'meta' table tag
            if (1835365473 == tag) {
                break;
            }
            tableIndex++;
        }
        if (metaOffset != -1L) {
            // Moving by the difference from the current position places the buffer at absolute
            // index metaOffset.
            int skip = (int) (metaOffset - buffer.position());
            ((Buffer) buffer).position(buffer.position() + skip);
            ((Buffer) buffer).position(buffer.position() + 12);
            long entryCount = buffer.getInt() & 0xffffffffL;
            while (entryIndex < entryCount) {
                int tag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xffffffffL;
                buffer.getInt();
                // 'Emji' or 'emji' entry tag
                if (1164798569 != tag && 1701669481 != tag) {
                    entryIndex++;
                    continue;
                }
                ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                // Entry offsets count from the start of the metadata table, hence the sum with
                // metaOffset.
                MetadataTable table = new MetadataTable();
                // The entry's data is read little-endian, unlike the header, and the returned
                // table keeps the buffer in this order.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                // The int at the entry start is an offset from that position to the table itself,
                // and the int at the table start is the distance back to its field table, whose
                // first short gives the table's size. Example: an entry at 1000 holding 12 puts
                // the table at 1012; if 1012 holds 8, vtableStart is 1004.
                int rootOffset = buffer.getInt(buffer.position());
                int position = buffer.position() + rootOffset;
                table.buffer = buffer;
                table.position = position;
                int vtableStart = table.vtableStart = position - buffer.getInt(position);
                table.vtableSize = ((ByteBuffer) table.buffer).getShort(vtableStart);
                return table;
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Resolves attribute through the context's theme, following references to their final value;
     * returns null when the theme does not define it.
     */
    public static TypedValue resolve(Context context, int attribute) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attribute, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * Non-zero data means true. An attribute that is missing, or whose resolved type code is not
     * 18, returns defaultValue.
     */
    public static boolean resolveBoolean(Context context, int attribute, boolean defaultValue) {
        TypedValue value = resolve(context, attribute);
        if (value != null && value.type == 18) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /**
     * Returns data as is when the resolved type code is 16; a missing attribute or any other type
     * gives defaultValue.
     */
    public static int resolveInteger(Context context, int attribute, int defaultValue) {
        TypedValue value = resolve(context, attribute);
        if (value != null && value.type == 16) {
            return value.data;
        }
        return defaultValue;
    }

    /**
     * Works like resolve, but a theme without the attribute throws IllegalArgumentException naming
     * componentName and the attribute's resource name, so the caller gets a readable message. Note
     * the argument order: attribute comes before context.
     */
    public static TypedValue resolveOrThrow(int attribute, Context context, String componentName) {
        TypedValue value = resolve(context, attribute);
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.getResources().getResourceName(attribute)));
        }
        return value;
    }

    /**
     * Example: truncate("abcdef", 4) gives "abcd...", so a result can be up to maxLength + 3
     * characters long, while a text of 4 or fewer characters comes back whole.
     */
    public static final String truncate(String text, int maxLength) {
        if (text.length() <= maxLength) {
            return text.toString();
        }
        return text.subSequence(0, maxLength).toString() + "...";
    }

    /**
     * A Bundle holding each pair's second under its first (a String key), with the value typed as
     * bundleOf types it.
     */
    public static final Bundle toBundle(ExportResult... pairs) {
        kotlin.Pair[] converted = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new kotlin.Pair(pairs[i].first, pairs[i].second);
        }
        return androidx.core.os.BundleKt.bundleOf(converted);
    }

    /**
     * Copies each pair into a new Bundle with the put method that matches the runtime type of the
     * pair's second value; the first value must be a String. The order of the checks matters:
     * Bundle comes before Parcelable because a Bundle is Parcelable, CharSequence comes before
     * Parcelable and Serializable so a String is stored as a CharSequence, and arrays come before
     * Serializable because every array is Serializable. A value of no supported type throws
     * IllegalArgumentException naming its class and key, and later pairs with the same key replace
     * earlier ones.
     */
    public static final Bundle bundleOf(ExportResult... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (ExportResult pair : pairs) {
            String key = (String) pair.first;
            Object value = pair.second;
            // A null value is stored with putString, which keeps the key with a null value.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                // Object arrays go by component type. String is tested before CharSequence so a
                // String[] stays a String[], other Serializable component types store the whole
                // array with putSerializable, and any other component type throws.
                Class componentType = value.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else {
                    if (!Serializable.class.isAssignableFrom(componentType)) {
                        String canonicalName = componentType.getCanonicalName();
                        throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \""
                                + key + "\"");
                    }
                    bundle.putSerializable(key, (Serializable) value);
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else {
                if (!(value instanceof SizeF)) {
                    String canonicalName = value.getClass().getCanonicalName();
                    throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + "\"");
                }
                bundle.putSizeF(key, (SizeF) value);
            }
        }
        return bundle;
    }

    /**
     * Returns true when more than 60% of the cells in column pass predicate. Example: height 10
     * needs 7 matches, since 6 > 6.0 is false, and a grid of height 0 gives false. The ++count < 0
     * test only trips on int overflow.
     */
    public static final boolean isColumnMostlyMatching(Grid grid, CellPredicate predicate, int column) {
        int height = grid.height;
        kotlin.ranges.IntRange rows = kotlin.ranges.RangesKt.until(0, height);
        int count;
        if (rows.isEmpty()) {
            count = 0;
        } else {
            Iterator iterator = rows.iterator();
            count = 0;
            while (((kotlin.ranges.IntProgressionIterator) iterator).hasNext()) {
                int row = ((kotlin.collections.IntIterator) iterator).nextInt();
                if ((Boolean) predicate.test(column, row) && ++count < 0) {
                    CollectionUtilsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return count > height * 0.6;
    }

    /**
     * Returns true when more than 60% of the cells in row pass predicate. Example: width 5 needs 4
     * matches, since 3 > 3.0 is false, and width 0 gives false.
     */
    public static final boolean isRowMostlyMatching(Grid grid, CellPredicate predicate, int row) {
        int width = grid.width;
        kotlin.ranges.IntRange columns = kotlin.ranges.RangesKt.until(0, width);
        int count;
        if (columns.isEmpty()) {
            count = 0;
        } else {
            Iterator iterator = columns.iterator();
            count = 0;
            while (((kotlin.ranges.IntProgressionIterator) iterator).hasNext()) {
                if ((Boolean) predicate.test(((kotlin.collections.IntIterator) iterator).nextInt(), row) && ++count < 0) {
                    CollectionUtilsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return count > width * 0.6;
    }

    /**
     * SavedStateHandleSupport reads SAVED_STATE_REGISTRY_OWNER_KEY and VIEW_MODEL_STORE_OWNER_KEY
     * from extras and throws when either is missing; DEFAULT_ARGS_KEY is optional.
     * enableSavedStateHandles must have been called on the owner first.
     */
    public static final androidx.lifecycle.SavedStateHandle createSavedStateHandle(androidx.lifecycle.viewmodel.CreationExtras extras) {
        return androidx.lifecycle.SavedStateHandleSupport.createSavedStateHandle(extras);
    }

    /**
     * Scales size down uniformly so each side fits within twice bounds, capped at 4096 pixels. It
     * never scales up, and each side stays at least 1 pixel. Example: 6000 × 3000 in bounds 1080 ×
     * 1920 gives limits 2160 × 3840 and scale min(1, 0.36, 1.28) = 0.36, so the result is 2160 ×
     * 1080.
     */
    public static PixelSize limitSize(PixelSize size, PixelSize bounds) {
        int maxWidth = (int) Math.min(4096.0, bounds.width * 2.0);
        int maxHeight = (int) Math.min(4096.0, bounds.height * 2.0);
        double width = size.width;
        double height = size.height;
        double scale = Math.min(1.0, Math.min(maxWidth / width, maxHeight / height));
        return new PixelSize(Math.max(1, SharedHelpers.roundDoubleToInt(width * scale)), Math.max(1, SharedHelpers.roundDoubleToInt(height * scale)));
    }

    /**
     * Parses one chord position from JSON. A "frets" array with at least one non-string element
     * makes a FrettedShape: every fret is read as an int, "fingers" as ints with non-numbers as 0
     * (all zeros when absent), "baseFret" defaults to 1 and "barres" defaults to empty. A "frets"
     * array of only strings is read as note names and becomes a NoteShape of rising semitone
     * offsets; an empty array takes this path too and gives offsets [0]. A note name that neither
     * pattern accepts throws IllegalStateException, which parseChord catches by dropping the
     * position.
     */
    public static ChordShape parseShape(JsonMap json) {
        int fingerIndex = 0;
        Integer zero = 0;
        JsonList fretsArray = JsonElements.jsonArray((JsonElement) CapacitiesKt.getValue(json, "frets"));
        ArrayList frets = new ArrayList<>(ListUtils.collectionSizeOrDefault(fretsArray, 10));
        for (JsonElement fretElement : (List<JsonElement>) fretsArray.content) {
            frets.add(JsonElements.jsonPrimitive(fretElement));
        }
        if (!frets.isEmpty()) {
            int size = frets.size();
            int index = 0;
            while (index < size) {
                Object fret = frets.get(index);
                index++;
                // The scan stops at the first non-string fret; from then on all frets, any string
                // ones included, go through intValue.
                if (!((JsonPrimitive) fret).isString()) {
                    ArrayList fretNumbers = new ArrayList<>(ListUtils.collectionSizeOrDefault(frets, 10));
                    int fretCount = frets.size();
                    int fretIndex = 0;
                    while (fretIndex < fretCount) {
                        Object element = frets.get(fretIndex);
                        fretIndex++;
                        fretNumbers.add(Integer.valueOf(JsonElements.intValue((JsonPrimitive) element)));
                    }
                    JsonElement fingersElement = (JsonElement) json.get("fingers");
                    ArrayList fingers;
                    if (fingersElement != null) {
                        JsonList fingersArray = JsonElements.jsonArray(fingersElement);
                        fingers = new ArrayList<>(ListUtils.collectionSizeOrDefault(fingersArray, 10));
                        for (JsonElement finger : (List<JsonElement>) fingersArray.content) {
                            Integer fingerNumber = JsonElements.intOrNull(JsonElements.jsonPrimitive(finger));
                            fingers.add(Integer.valueOf(fingerNumber != null ? fingerNumber.intValue() : 0));
                        }
                    } else {
                        // Without "fingers", the list gets one 0 per fret, so it has as many
                        // entries as there are frets.
                        fingers = new ArrayList<>(ListUtils.collectionSizeOrDefault(frets, 10));
                        int count = frets.size();
                        while (fingerIndex < count) {
                            Object element = frets.get(fingerIndex);
                            fingerIndex++;
                            JsonPrimitive unusedFret = (JsonPrimitive) element;
                            fingers.add(zero);
                        }
                    }
                    JsonElement baseFretElement = (JsonElement) json.get("baseFret");
                    Integer baseFretValue;
                    int baseFret;
                    if (baseFretElement != null && (baseFretValue = JsonElements.intOrNull(JsonElements.jsonPrimitive(baseFretElement))) != null) {
                        baseFret = baseFretValue;
                    } else {
                        baseFret = 1;
                    }
                    JsonElement barresElement = (JsonElement) json.get("barres");
                    List barres;
                    if (barresElement != null) {
                        JsonList barresArray = JsonElements.jsonArray(barresElement);
                        ArrayList barreNumbers = new ArrayList<>(ListUtils.collectionSizeOrDefault(barresArray, 10));
                        barres = barreNumbers;
                        for (JsonElement barre : (List<JsonElement>) barresArray.content) {
                            barreNumbers.add(Integer.valueOf(JsonElements.intValue(JsonElements.jsonPrimitive(barre))));
                        }
                    } else {
                        barres = null;
                    }
                    List barreList = barres == null ? EmptyLists.INSTANCE : barres;
                    return new FrettedShape(fretNumbers, fingers, baseFret, barreList);
                }
            }
        }
        // Every entry is a note name: store the intervals between consecutive notes
        ArrayList noteNames = new ArrayList<>(ListUtils.collectionSizeOrDefault(frets, 10));
        int size = frets.size();
        int index = 0;
        while (index < size) {
            Object element = frets.get(index);
            index++;
            noteNames.add(((JsonPrimitive) element).getContent());
        }
        ArrayList semitones = new ArrayList<>(ListUtils.collectionSizeOrDefault(noteNames, 10));
        int noteCount = noteNames.size();
        int noteIndex = 0;
        while (noteIndex < noteCount) {
            Object element = noteNames.get(noteIndex);
            noteIndex++;
            String noteName = (String) element;
            Map names = ChordSymbolParser.NOTE_SEMITONES;
            String trimmed = TextUtilsKt.trim(noteName).toString();
            // Each name is parsed with CHORD_REGEX first and SOLFEGE_CHORD_REGEX second, and only
            // the root of the result is kept.
            ChordKey note = ChordSymbolParser.parseChord(ChordSymbolParser.CHORD_REGEX.matchEntire(trimmed), false);
            if (note == null) {
                note = ChordSymbolParser.parseChord(ChordSymbolParser.SOLFEGE_CHORD_REGEX.matchEntire(trimmed), false);
            }
            if (note == null) {
                throw new IllegalStateException("Not a note: ".concat(noteName).toString());
            }
            semitones.add(Integer.valueOf(note.root));
        }
        // Offsets start at 0, and each next note adds the upward distance from the previous one,
        // so the list never falls. Example: roots 0, 4, 7, 0 give steps 4, 3 and -7, the last
        // raised to 5, and offsets 0, 4, 7, 12.
        ArrayList offsets = CollectionUtilsKt.mutableListOf(new Integer[]{zero});
        for (ExportResult pair : (List<ExportResult>) CollectionUtils.zipWithNext(semitones)) {
            int previous = ((Number) pair.first).intValue();
            int current = ((Number) pair.second).intValue();
            int lastOffset = ((Number) CollectionUtils.last(offsets)).intValue();
            int step = (current - previous) % 12;
            // Adds 12 to a negative step, giving the floor modulo
            offsets.add(Integer.valueOf(step + (((step ^ 0xc) & (-step | step)) >> 31 & 0xc) + lastOffset));
        }
        NoteShape shape = new NoteShape();
        shape.offsets = offsets;
        return shape;
    }

    /**
     * Finds the entry with itemId and builds the pages to show for it. An image entry gives one
     * page per image entry in its page group, in list order, opened at its own position; an image
     * entry without page info gives a single page. A PDF entry gives one page for each page that
     * pageCounter reports, opened at the first page, with each page's crop taken from pageCrops. A
     * lyrics entry, an id not in items, a score that is not a PDF and a PDF with no pages all give
     * null.
     */
    public static final PageSet buildPageSet(List items, String itemId, kotlin.jvm.functions.Function1 pageCounter) {
        Iterator iterator = items.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Equality.areEqual(((EntryRecord) found).id, itemId));
        EntryRecord item = (EntryRecord) found;
        if (item != null) {
            String path = item.file;
            KeyProvider content = item.fileType;
            if (content instanceof ImageFormat) {
                PositionInfo groupRef = item.page;
                List groupItems;
                if (groupRef != null) {
                    Iterable members = itemsInGroup(items, groupRef.group);
                    ArrayList images = new ArrayList<>();
                    groupItems = images;
                    for (Object member : members) {
                        if (((EntryRecord) member).fileType instanceof ImageFormat) {
                            images.add(member);
                        }
                    }
                } else {
                    groupItems = ListUtils.listOf(item);
                }
                ArrayList pages = new ArrayList<>(ListUtils.collectionSizeOrDefault(groupItems, 10));
                for (EntryRecord groupItem : (List<EntryRecord>) groupItems) {
                    pages.add(new ImagePage(groupItem.file));
                }
                // The entry is itself an image, so it is among groupItems and indexOf finds it.
                int indexOf = groupItems.indexOf(item);
                ArrayList keys = new ArrayList<>(ListUtils.collectionSizeOrDefault(groupItems, 10));
                for (EntryRecord groupItem : (List<EntryRecord>) groupItems) {
                    keys.add(new PageKey(groupItem.id, 1));
                }
                return new PageSet(pages, indexOf, keys);
            }
            if (content instanceof ScoreFile) {
                if (((ScoreFile) content).format == ScoreFormat.PDF) {
                    int pageCount = ((Number) pageCounter.invoke(path)).intValue();
                    if (pageCount >= 1) {
                        ArrayList pages = new ArrayList<>(pageCount);
                        int pageNumber;
                        for (int pageIndex = 0; pageIndex < pageCount; pageIndex = pageNumber) {
                            pageNumber = pageIndex + 1;
                            // pageCrops is looked up by 1-based page number. A page with no crop
                            // gets null here, whereas resolvePageSource skips such pages.
                            pages.add(new PdfPage(path, pageIndex, (AspectRatio) item.pageCrops.get(Integer.valueOf(pageNumber))));
                        }
                        ArrayList keys = new ArrayList<>(pageCount);
                        int keyIndex = 0;
                        while (keyIndex < pageCount) {
                            // Keys are numbered from 1 to pageCount, matching the page numbers
                            // used for the crops.
                            keys.add(new PageKey(item.id, ++keyIndex));
                        }
                        return new PageSet(pages, 0, keys);
                    }
                }
            } else if (!(content instanceof LyricsFormat)) {
                // Any content type that is not an image, a score or lyrics goes to
                // Errors.noWhenBranchMatched.
                Errors.noWhenBranchMatched();
                return null;
            }
        }
        return null;
    }

    /**
     * The library accepts this only while the owner's lifecycle is INITIALIZED or CREATED, so it
     * belongs in the owner's setup, before createSavedStateHandle is used with that owner.
     */
    public static final <T extends androidx.savedstate.SavedStateRegistryOwner & androidx.lifecycle.ViewModelStoreOwner> void enableSavedStateHandles(T owner) {
        androidx.lifecycle.SavedStateHandleSupport.enableSavedStateHandles(owner);
    }

    /**
     * Turns one chord object into a pair of its parsed ChordKey and its shapes, or null. The name
     * is "key" plus a rewritten "suffix": "major" adds nothing, "minor" adds "m", and any other
     * suffix is kept with each "sharp" replaced by "#", so key "F" with "7sharp9" becomes "F7#9".
     * When neither pattern reads that name, the key alone is parsed and the raw suffix is kept as
     * the chord's third field. Positions that fail in parseShape are dropped, and a chord with no
     * usable position gives null.
     */
    public static ExportResult parseChord(JsonMap json) {
        String key = JsonElements.jsonPrimitive((JsonElement) CapacitiesKt.getValue(json, "key")).getContent();
        String suffix = JsonElements.jsonPrimitive((JsonElement) CapacitiesKt.getValue(json, "suffix")).getContent();
        String name = key + (Equality.areEqual(suffix, "major") ? "" : Equality.areEqual(suffix, "minor") ? "m" : Strings.replace(suffix, "sharp", "#"));
        Map names = ChordSymbolParser.NOTE_SEMITONES;
        String trimmedName = TextUtilsKt.trim(name).toString();
        Box primaryPattern = ChordSymbolParser.CHORD_REGEX;
        ChordKey chord = ChordSymbolParser.parseChord(primaryPattern.matchEntire(trimmedName), false);
        if (chord == null) {
            chord = ChordSymbolParser.parseChord(ChordSymbolParser.SOLFEGE_CHORD_REGEX.matchEntire(trimmedName), false);
        }
        ExportResult result = null;
        // In this fallback, a suffix that no pattern knows still yields a chord, built from the
        // key's root and bass with the suffix text kept as given.
        if (chord == null) {
            String trimmedKey = TextUtilsKt.trim(key).toString();
            ChordKey root = ChordSymbolParser.parseChord(primaryPattern.matchEntire(trimmedKey), false);
            if (root == null) {
                root = ChordSymbolParser.parseChord(ChordSymbolParser.SOLFEGE_CHORD_REGEX.matchEntire(trimmedKey), false);
            }
            if (root != null) {
                chord = new ChordKey(root.root, root.bass, suffix);
            } else {
                chord = null;
            }
        }
        if (chord == null) {
            return null;
        }
        JsonList positions = JsonElements.jsonArray((JsonElement) CapacitiesKt.getValue(json, "positions"));
        ArrayList shapes = new ArrayList<>();
        for (JsonElement position : (List<JsonElement>) positions.content) {
            Object parsed;
            try {
                parsed = parseShape(JsonElements.jsonObject(position));
            } catch (Throwable e) {
                parsed = ResultHelper.createFailure(e);
            }
            if (parsed instanceof FailureResult) {
                parsed = null;
            }
            ChordShape shape = (ChordShape) parsed;
            if (shape != null) {
                shapes.add(shape);
            }
        }
        if (shapes.isEmpty()) {
            shapes = null;
        }
        // result is still null here, so an empty shape list makes the method return null.
        return shapes != null ? new ExportResult(chord, shapes) : result;
    }

    public static final boolean longsEqual(long first, long second) {
        return first == second;
    }

    /**
     * The text of field in item as MemberProperty.getFieldText gives it: collections joined, the
     * empty text for no value.
     */
    public static final String fieldText(MemberProperty field, EntryRecord item) {
        return MemberProperty.getFieldText(field, item);
    }

    /**
     * Finds the area of a grid that holds content. First, border rows and columns where more than
     * 60% of cells pass CellPredicate are peeled off from each side. Inside the window that
     * remains, cells at or below the threshold are counted per row and per column, and only rows
     * and columns reaching max(2, ceil(0.3% of the other side)) count as content. The box runs
     * from the first to the last such row and column, widened by 1% of the window on each side and
     * clamped to the window. The result is null when the grid has no threshold, the window is
     * empty or no row or column qualifies.
     */
    public static final android.graphics.Rect findContentBounds(Grid grid) {
        int width = grid.width;
        int bottom = grid.height;
        Integer threshold = grid.threshold();
        if (threshold != null) {
            int thresholdValue = threshold;
            CellPredicate predicate = new CellPredicate(grid, thresholdValue);
            int left = 0;
            int top;
            for (top = 0; top < bottom && isRowMostlyMatching(grid, predicate, top); top++) {}
            // The bottom edge cannot pass top, so when every row is peeled the height becomes 0
            // and null is returned.
            for (; bottom > top && isRowMostlyMatching(grid, predicate, bottom - 1); bottom--) {}
            for (; left < width && isColumnMostlyMatching(grid, predicate, left); left++) {}
            int right;
            for (right = width; right > left && isColumnMostlyMatching(grid, predicate, right - 1); right--) {}
            int contentWidth = right - left;
            if (contentWidth > 0) {
                int contentHeight = bottom - top;
                if (contentHeight > 0) {
                    int[] rowCounts = new int[contentHeight];
                    int[] columnCounts = new int[contentWidth];
                    for (int y = top; y < bottom; y++) {
                        for (int x = left; x < right; x++) {
                            if (((int[]) grid.values)[y * width + x] <= thresholdValue) {
                                rowCounts[y - top]++;
                                columnCounts[x - left]++;
                            }
                        }
                    }
                    kotlin.ranges.IntRange rowIndices = kotlin.collections.ArraysKt.getIndices(rowCounts);
                    ArrayList rows = new ArrayList<>();
                    Iterator rowIterator = rowIndices.iterator();
                    while (((kotlin.ranges.IntProgressionIterator) rowIterator).hasNext()) {
                        Object row = ((kotlin.collections.IntIterator) rowIterator).next();
                        // Example: a window 1000 cells wide needs max(2, ceil(3.0)) = 3 dark cells
                        // in a row, while one 100 cells wide needs 2.
                        if (rowCounts[((Number) row).intValue()] >= Math.max(2, (int) Math.ceil(contentWidth * 0.003))) {
                            rows.add(row);
                        }
                    }
                    kotlin.ranges.IntRange columnIndices = kotlin.collections.ArraysKt.getIndices(columnCounts);
                    ArrayList columns = new ArrayList<>();
                    Iterator columnIterator = columnIndices.iterator();
                    while (((kotlin.ranges.IntProgressionIterator) columnIterator).hasNext()) {
                        Object column = ((kotlin.collections.IntIterator) columnIterator).next();
                        if (columnCounts[((Number) column).intValue()] >= Math.max(2, (int) Math.ceil(contentHeight * 0.003))) {
                            columns.add(column);
                        }
                    }
                    if (!rows.isEmpty() && !columns.isEmpty()) {
                        // The margin is 1% of each side, rounded, so a window of 1000 columns
                        // widens by 10 on the left and the right.
                        int marginX = SharedHelpers.roundDoubleToInt(contentWidth * 0.01);
                        int marginY = SharedHelpers.roundDoubleToInt(contentHeight * 0.01);
                        // rows and columns were collected in ascending order, so first and last
                        // are the outer edges; right and bottom add 1 to become exclusive.
                        int boundsLeft = ((Number) CollectionUtils.first(columns)).intValue() + left - marginX;
                        int boundsTop = ((Number) CollectionUtils.first(rows)).intValue() + top - marginY;
                        int boundsRight = ((Number) CollectionUtils.last(columns)).intValue() + left + 1 + marginX;
                        int boundsBottom = ((Number) CollectionUtils.last(rows)).intValue() + top + 1 + marginY;
                        return new android.graphics.Rect(boundsLeft < left ? left : boundsLeft,
                                boundsTop < top ? top : boundsTop,
                                boundsRight <= right ? boundsRight : right,
                                boundsBottom <= bottom ? boundsBottom : bottom);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the center of the cell at a row-major index. Example: width 4 and index 6 give (2.5,
     * 1.5).
     */
    public static final PointD cellCenter(Grid grid, int index) {
        int width = grid.width;
        return new PointD(index % width + 0.5, index / width + 0.5);
    }

    /**
     * Picks how many columns of pages to show: the largest count, up to the mode's limit from
     * CommonUtils.mapEnumToInt and maxColumns, whose scale is at least 90% of the one-column
     * scale. Stacked mode always gives one column. Example: a 1000 × 1000 area, spacing 20 and
     * page 400 × 1000 give one column a scale of 1.0. Three columns give 0.8, below 0.9, and two
     * give min(1.225, 1.0) = 1.0, so two columns win when the limit is 3. A limit below 1 leaves
     * nothing to try and throws NoSuchElementException.
     */
    public static final FittedPages chooseColumnLayout(int availableWidth, int availableHeight, int spacing, PageSize page, Arrangement mode, Integer maxColumns) {
        Arrangement stacked = Arrangement.Stacked;
        boolean hasNext = true;
        if (mode == stacked) {
            return new FittedPages(1, scaleForColumns(availableWidth, spacing, page, availableHeight, 1));
        }
        double singleColumnScale = scaleForColumns(availableWidth, spacing, page, availableHeight, 1);
        int highest = Math.min(CommonUtils.mapEnumToInt(mode), maxColumns != null ? maxColumns.intValue() : Integer.MAX_VALUE);
        int lowest = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(highest, 1, -1);
        // Counts down from the highest column count to 1
        if (highest < lowest) {
            hasNext = false;
        }
        // Counts from highest down to lowest; when the range is empty, hasNext is false.
        kotlin.ranges.IntProgressionIterator iterator = new kotlin.ranges.IntProgressionIterator(highest, lowest, -1);
        while (hasNext && iterator.hasNext()) {
            int columns = iterator.nextInt();
            if (scaleForColumns(availableWidth, spacing, page, availableHeight, columns) >= 0.9 * singleColumnScale) {
                return new FittedPages(columns, scaleForColumns(availableWidth, spacing, page, availableHeight, columns));
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * The scale is the smaller of two ratios: the width share per column, after columns - 1 gaps,
     * per page width, and the available height per page height.
     */
    public static final double scaleForColumns(int availableWidth, int spacing, PageSize page, int availableHeight, int columns) {
        return Math.min((double) (availableWidth - (columns - 1) * spacing) / columns / page.width, availableHeight / page.height);
    }

    /**
     * Writes a '0' to paddingTarget for values below 10 and the value itself to valueTarget. With
     * one builder passed twice, 7 gives "07" and 42 gives "42".
     */
    public static final void appendTwoDigits(StringBuilder paddingTarget, StringBuilder valueTarget, int value) {
        if (value < 10) {
            paddingTarget.append('0');
        }
        valueTarget.append(value);
    }

    /**
     * Non-primitive classes come back unchanged; each primitive class maps to its wrapper, and
     * void maps to Void.
     */
    public static final Class wrapperClass(ClassReference classRef) {
        Class type = classRef.klass;
        if (type.isPrimitive()) {
            switch (type.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        return type;
    }

    public static final androidx.ink.brush.n coatComponentAt(androidx.ink.brush.b brush, int coatIndex, int componentIndex) {
        return (androidx.ink.brush.n) ((androidx.ink.brush.i) brush.b.c.get(coatIndex)).c.get(componentIndex);
    }

    /** The paint {@code paintIndex} of the brush's coat {@code coatIndex}. */
    public static final androidx.ink.brush.n getBrushCoat(androidx.ink.brush.b brush, int coatIndex, int paintIndex) {
        return coatComponentAt(brush, coatIndex, paintIndex);
    }

    /**
     * The texture mapping of the paint's first texture layer; TILING, the library's default, when
     * the paint has no layer that names one.
     */
    public static final BrushTextureMapping getBrushFamilyOrDefault(androidx.ink.brush.n paint) {
        Object first = paint.c.isEmpty() ? null : paint.c.get(0);
        return first instanceof BrushTextureMapping ? (BrushTextureMapping) first : BrushTextureMapping.TILING;
    }

    public static final androidx.lifecycle.SavedStateHandlesVM getHandlesViewModel(androidx.lifecycle.ViewModelStoreOwner owner) {
        return androidx.lifecycle.SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }

    /**
     * Only direct children of the toolbar are checked. TextUtils.equals compares characters, so
     * styled text matches a plain String with the same content. The result follows child order.
     */
    public static ArrayList textViewsWithText(MaterialToolbar toolbar, CharSequence text) {
        ArrayList views = new ArrayList<>();
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            View childAt = toolbar.getChildAt(index);
            if (childAt instanceof TextView) {
                TextView view = (TextView) childAt;
                if (TextUtils.equals(view.getText(), text)) {
                    views.add(view);
                }
            }
        }
        return views;
    }

    public static final BrushPaintStyle defaultPaintStyle(androidx.ink.brush.n component) {
        Object firstEntry = CollectionUtils.firstOrNull(component.c);
        return BrushPaintStyle.DEFAULT;
    }

    /**
     * A null result tells the activity result machinery to launch the Intent from createIntent
     * instead of returning a result at once; subclasses may override this to skip the launch.
     */
    public androidx.activity.result.contract.ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        return null;
    }

    public abstract boolean isEnabled();

    public abstract View onFindViewById(int id);

    public abstract boolean onHasView();

    /**
     * Turns the launched activity's result code and data Intent into the output the caller
     * receives, after createIntent has started that activity.
     */
    public abstract Object parseResult(int resultCode, Intent intent);

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    /**
     * Builds the Intent that is launched for input; its answer comes back through parseResult.
     */
    public abstract Intent createIntent(Context context, Object input);

    public abstract InputFilter[] getFilters(InputFilter[] filters);

    /**
     * The index of key in set, whose elements are kept sorted by hash: found by binary search on
     * hash, then among the neighbours with the same hash. A missing key gives ~index of where it
     * would be inserted (after the run of equal hashes).
     */
    public static int findHashIndex(ArrayHashSet set, Object key, int hash) {
        int size = set.size;
        if (size == 0) {
            // ~0 is -1, meaning the key would go at position 0 of the empty set.
            return ~0;
        }
        int index = Equality.binarySearchInts(size, hash, set.hashes);
        if (index < 0) {
            return index;
        }
        if (java.util.Objects.equals(key, set.values[index])) {
            return index;
        }
        int end = index + 1;
        while (end < size && set.hashes[end] == hash) {
            if (java.util.Objects.equals(key, set.values[end])) {
                return end;
            }
            end++;
        }
        for (int i = index - 1; i >= 0 && set.hashes[i] == hash; i--) {
            if (java.util.Objects.equals(key, set.values[i])) {
                return i;
            }
        }
        return ~end;
    }

    /** The class of reference, a primitive class replaced by its wrapper (int by Integer ...). */
    public static Class javaObjectType(ClassReference reference) {
        Class type = reference.klass;
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "boolean": return Boolean.class;
            case "char": return Character.class;
            case "byte": return Byte.class;
            case "short": return Short.class;
            case "int": return Integer.class;
            case "float": return Float.class;
            case "long": return Long.class;
            case "double": return Double.class;
            case "void": return Void.class;
            default: return type;
        }
    }

    /**
     * How many pages of the given size (in page units) to show side by side or stacked in the
     * available area, and at what scale (pixels per page unit): from one page up to the
     * arrangement's limit (CommonUtils.mapEnumToInt) and pageLimit, the count that shows the most
     * page area wins, each page as large as its share of the area allows (gap pixels between
     * pages); on a tie the fewer pages, which are the larger.
     */
    public static final FittedPages findBestScale(int availableWidth, int availableHeight, int gap, PageSize page,
            Arrangement arrangement, Integer pageLimit) {
        // The limit is at least 1, so a zero or negative pageLimit still allows one page.
        int limit = Math.max(1, Math.min(CommonUtils.mapEnumToInt(arrangement),
                pageLimit != null ? pageLimit.intValue() : Integer.MAX_VALUE));
        int bestCount = 1;
        double bestUnit = 0.0;
        double bestArea = -1.0;
        for (int count = 1; count <= limit; count++) {
            double width = availableWidth;
            double height = availableHeight;
            if (arrangement == Arrangement.SideBySide) {
                width = (availableWidth - (count - 1) * (double) gap) / count;
            } else {
                height = (availableHeight - (count - 1) * (double) gap) / count;
            }
            // Shares only shrink as count grows, so once one is empty, no larger count can fit.
            if (width <= 0 || height <= 0) break;
            double unit = Math.min(width / page.width, height / page.height);
            // Area is the total page area shown, in squared page units. Example: a 1000 × 1000
            // area side by side, no gap and page 1 × 2: one page gets unit 500 and area 250000,
            // two get 500 each and area 500000, and three get 333.3 and about 333333, so two pages
            // win.
            double area = count * unit * unit;
            if (area > bestArea) {
                bestArea = area;
                bestCount = count;
                bestUnit = unit;
            }
        }
        return new FittedPages(bestCount, bestUnit);
    }

    /**
     * Adds the cell at index to the flood fill's queue when it lies in the grid, was not visited
     * yet and is brighter than thresh; marks it visited. size is the queue's fill level.
     */
    public static void enqueueNeighbor(boolean[] visited, Grid grid, int thresh, int[] queue, IntRef size, int index) {
        if (index < 0 || index >= grid.values.length || visited[index] || grid.values[index] <= thresh) {
            return;
        }
        visited[index] = true;
        queue[size.value++] = index;
    }

    /** The position of the cell at index (row by row) in grid coordinates. */
    public static Point pointAt(Grid grid, int index) {
        return new Point(index % grid.width, index / grid.width);
    }

    /**
     * The smallest box holding every dark cell (at or below the grid's threshold), or null when
     * the grid has no dark cell or nothing to tell dark from bright.
     */
    public static Rect2i findBoundingBox(Grid grid) {
        Integer threshold = grid.threshold();
        if (threshold == null) {
            return null;
        }
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        // -1 marks that no dark cell has been seen yet, which the final right < 0 test detects.
        int right = -1;
        int bottom = -1;
        int[] values = grid.values;
        for (int i = 0; i < values.length; i++) {
            if (values[i] <= threshold) {
                int x = i % grid.width;
                int y = i / grid.width;
                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, x);
                bottom = Math.max(bottom, y);
            }
        }
        // right and bottom are made exclusive. Example: dark cells at (2, 1) and (5, 3) give
        // Rect2i(2, 1, 6, 4).
        return right < 0 ? null : new Rect2i(left, top, right + 1, bottom + 1);
    }
}
