/*
 * Applies one of several two-argument operations, chosen by the byte kind fixed at construction,
 * all through the single invoke entry of Function2. Kinds 0 and 1 store a Long into a front-buffer
 * estimate field and return Unit.INSTANCE. Kind 2 joins entries into a comma-separated string, and
 * kind 3 folds an entry into a PersistentTree. Every other kind returns a copy of an EntryRecord,
 * ExtraFields or SetList with values taken from arg2 and the rest left to the copy method's mask.
 * Arguments are cast without checks, so a value of the wrong type throws ClassCastException.
 */
package unnamed;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

public final class ByteFunction implements Function2 {
    /**
     * Read on every invoke call; any value outside 0 to 28 reaches the default branch.
     */
    public final byte kind;

    public ByteFunction(byte kind) {
        this.kind = kind;
    }

    // The kind selects which two-argument operation is applied.
    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Shared return value of the two setter branches.
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                LatencyData data = (LatencyData) arg1;
                // Unboxing throws NullPointerException when arg2 is null, before any field is
                // written.
                long value = (Long) arg2;
                // Called only for its side effect: it throws NullPointerException if data is null.
                data.getClass();
                data.hwuiRenderHelperData.estimatedFrontBufferSurfaceUpdate = value;
                return result;
            }
            case 1: {
                LatencyData data = (LatencyData) arg1;
                long value = (Long) arg2;
                // Same null check as in kind 0, here for the canvas helper data.
                data.getClass();
                data.canvasFrontBufferRenderHelperData.estimatedFrontBufferSurfaceUpdate = value;
                return result;
            }
            case 2: {
                String acc = (String) arg1;
                PersistentEntry entry = (PersistentEntry) arg2;
                acc.getClass();
                entry.getClass();
                // An empty accumulator yields just the entry, so folding entries A, B, C from an
                // empty string gives "A", then "A, B", then "A, B, C" with no leading separator.
                String str = acc.length() == 0 ? entry.toString() : new StringBuilder(acc).append(", ").append(entry).toString();
                return str;
            }
            case 3: {
                PersistentTree tree = (PersistentTree) arg1;
                PersistentEntry entry = (PersistentEntry) arg2;
                PersistentTree entryTree = entry;
                tree.getClass();
                entryTree.getClass();
                // Removing the entry's key first means an element already stored under that key is
                // replaced, not duplicated.
                PersistentTree left = tree.minusKey(entry.getKey());
                Trees nil = Trees.INSTANCE;
                // An element stored under InkEnum.DISPATCHER_KEY is kept as the first node, so it stays at
                // the front of the combined tree.
                if (left != nil) {
                    InkEnum strokeKey = InkEnum.DISPATCHER_KEY;
                    IoDispatcher leftEntry = (IoDispatcher) left.get(strokeKey);
                    if (leftEntry == null) {
                        // With no dispatcher-keyed element, the entry leads and the rest of the
                        // tree follows it.
                        entryTree = new MapNode(entry, left);
                    } else {
                        PersistentTree rightTail = left.minusKey(strokeKey);
                        // The dispatcher element was the only one left, so it pairs directly with
                        // the entry; a tree holding a dispatcher and X, plus an entry with X's
                        // key, becomes MapNode(dispatcher, entry).
                        if (rightTail == nil) {
                            entryTree = new MapNode(leftEntry, entry);
                        } else {
                            entryTree = new MapNode(leftEntry, new MapNode(entry, rightTail));
                        }
                    }
                }
                // If left was nil, entryTree is still the entry itself.
                return entryTree;
            }
            case 4: {
                // Kinds 4 to 26 build a new record instead of changing arg1; the final number is a
                // mask, here 2097119, which is 2^21 − 1 with only bit 5 cleared.
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, (String) arg2,
                    null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, 2097119);
            }
            case 5: {
                // ExtraFields.copy takes six values and a mask below 64; 62 is 63 with bit 0
                // cleared, and kinds 17, 21, 22, 23 and 14 clear bits 1 to 5 in turn.
                return ExtraFields.copy((ExtraFields) arg1, (List) arg2, null, null, null, null, null, 62);
            }
            case 6: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, (DateValue) arg2,
                    null, null, null, null, null, null,
                    null, null, null, null, null, null, null, 2097087);
            }
            case 7: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, (Set) arg2,
                    null, null, null, null, null,
                    null, null, null, null, null, null, null, 2097023);
            }
            case 8: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, (String) arg2,
                    null, null, null, null,
                    null, null, null, null, null, null, null, 2096895);
            }
            case 9: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, null,
                    (Set) arg2, null, null, null,
                    null, null, null, null, null, null, null, 2096639);
            }
            case 10: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, null, null,
                    (String) arg2, null, null,
                    null, null, null, null, null, null, null, 2096127);
            }
            case 11: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, null, null,
                    null, (String) arg2, null,
                    null, null, null, null, null, null, null, 2095103);
            }
            case 12: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, null, null,
                    null, null, (String) arg2,
                    null, null, null, null, null, null, null, 2093055);
            }
            case 13: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, (ExtraFields) arg2,
                    null, null, null, null, null, null, 2088959);
            }
            case 14: {
                return ExtraFields.copy((ExtraFields) arg1, null, null, null, null, null, (Map) arg2, 31);
            }
            case 15: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, (List) arg2,
                    null, null, null, null, null, 2080767);
            }
            case 16: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, (PositionInfo) arg2,
                    null, null, null, null, 2064383);
            }
            case 17: {
                return ExtraFields.copy((ExtraFields) arg1, null, (List) arg2, null, null, null, null, 61);
            }
            case 18: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, (PreviewImage) arg2,
                    null, null, 1835007);
            }
            case 19: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, (AnnotationsLink) arg2,
                    null, 1572863);
            }
            case 20: {
                // The map is passed as the twentieth value; mask 1048575 is 2^20 − 1, which is
                // 2^21 − 1 with bit 20 cleared.
                Map innerMap = (Map) arg2;
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, innerMap, 1048575);
            }
            case 21: {
                return ExtraFields.copy((ExtraFields) arg1, null, null, (Duration) arg2, null, null, null, 59);
            }
            case 22: {
                return ExtraFields.copy((ExtraFields) arg1, null, null, null, (TimeSignature) arg2, null, null, 55);
            }
            case 23: {
                return ExtraFields.copy((ExtraFields) arg1, null, null, null, null, (SequenceNumber) arg2, null, 47);
            }
            case 24: {
                return EntryRecord.copy((EntryRecord) arg1, null, (Instant) arg2,
                    null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null,
                    null, null, null, null, 2097149);
            }
            case 25: {
                // One LinkedFile supplies three values (type, link and signature), so mask 1966067
                // clears three bits of 2^21 − 1: bits 2, 3 and 17.
                LinkedFile file = (LinkedFile) arg2;
                return EntryRecord.copy((EntryRecord) arg1, null, null, file.type, file.link,
                    null, null, null, null, null, null,
                    null, null, null, null, null, null, file.signature,
                    null, null, null, 1966067);
            }
            case 26: {
                return EntryRecord.copy((EntryRecord) arg1, null, null, null, null, (String) arg2,
                    null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null,
                    null, 2097135);
            }
            case 27: {
                // The Set is turned into a list before it is stored; mask 239 is 255 with bit 4
                // cleared.
                return SetList.copy((SetList) arg1, null, null, null, CollectionUtils.copyToList((Set) arg2), null, null, null, 239);
            }
            case 28: {
                return SetList.copy((SetList) arg1, null, null, null, null, (Set) arg2, null, null, 223);
            }
            // Reached by kind 29 and by any other byte not listed above, including negative
            // values.
            default: {
                return SetList.copy((SetList) arg1, null, null, null, null, null, (List) arg2, null, 191);
            }
        }
    }
}
