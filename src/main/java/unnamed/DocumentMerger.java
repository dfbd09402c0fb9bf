/*
 * merge runs the three-way rule separately over entries, annotation layers and set lists. Each run
 * indexes the three lists by id, walks the union of local and external ids, and adds conflicts to
 * one shared list. The merged document takes the higher schema version, while its skipped items
 * and extra fields come from local alone. pick decides each item by comparing the sides with base,
 * and only entries get the field-level merge through Metadata.mergeFields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Three-way merge of metadata documents: the version saved here (local), the one found in the file
 * (external, changed elsewhere) and the one both started from (base). Entries, annotation layers
 * and set lists are matched by id. Whatever only one side changed is taken from that side; what
 * both changed the same way is taken once. Entries that both sides changed differently are merged
 * field by field (Metadata.extraFields), and the fields that still clash give an EntryConflict.
 * Layers and set lists that both sides changed differently, and items one side deleted while the
 * other changed them, give a conflict named "annotationLayers:id", "setLists:id" or "entries:id";
 * the changed version is kept then, so nothing is lost. The order is local's, followed by what only
 * external has.
 */
public final class DocumentMerger {
    private DocumentMerger() {
    }

    public static MergeResult merge(Document base, Document local, Document external) {
        // Shared by all three runs, so it ends holding EntryConflict objects first, then strings
        // for layers and set lists.
        ArrayList conflicts = new ArrayList();
        List entries = mergeEntries(base.entries, local.entries, external.entries, conflicts);
        List layers = mergeById("annotationLayers", base.annotationLayers, local.annotationLayers,
                external.annotationLayers, new LayerKey(), conflicts);
        List setLists = mergeById("setLists", base.setLists, local.setLists, external.setLists,
                new SetListKey(), conflicts);
        // If external was written with a newer schema, the merged document carries that version.
        Document merged = new Document(entries, Math.max(local.schemaVersion, external.schemaVersion),
                local.skippedEntries, layers, local.skippedAnnotationLayers, setLists,
                local.skippedSetLists, local.extraFields);
        return new MergeResult(merged, conflicts);
    }

    private static List mergeEntries(List base, List local, List external, ArrayList conflicts) {
        Map baseById = byId(base, new EntryKey());
        Map localById = byId(local, new EntryKey());
        Map externalById = byId(external, new EntryKey());
        ArrayList merged = new ArrayList();
        // An id that only base has never comes up, so an item that both sides deleted stays
        // deleted.
        for (Object id : allIds(localById, externalById)) {
            EntryRecord b = (EntryRecord) baseById.get(id);
            EntryRecord l = (EntryRecord) localById.get(id);
            EntryRecord e = (EntryRecord) externalById.get(id);
            Object result;
            // The field merge is used only when both sides have the entry, each differs from base
            // and they differ from each other. Every other case, such as a deletion, a change on
            // one side only, or equal sides, goes to pick.
            if (l != null && e != null && !Equality.areEqual(l, b) && !Equality.areEqual(e, b) && !l.equals(e)) {
                // Both sides changed the entry: merge it field by field.
                MergedValue fields = Metadata.mergeFields(Metadata.extraFields, b, l, e);
                if (!fields.conflicts.isEmpty()) {
                    // Fields that merged cleanly are still in fields.value, so the entry is kept
                    // even when some of its fields clash.
                    conflicts.add(new EntryConflict((String) id, b, l, e, fields.conflicts));
                }
                result = fields.value;
            } else {
                result = pick("entries", id, b, l, e, conflicts);
            }
            // null means the deciding side deleted the entry, so it is left out.
            if (result != null) {
                merged.add(result);
            }
        }
        return merged;
    }

    private static List mergeById(String kind, List base, List local, List external, Function1 key, ArrayList conflicts) {
        Map baseById = byId(base, key);
        Map localById = byId(local, key);
        Map externalById = byId(external, key);
        ArrayList merged = new ArrayList();
        for (Object id : allIds(localById, externalById)) {
            Object result = pick(kind, id, baseById.get(id), localById.get(id), externalById.get(id), conflicts);
            if (result != null) {
                merged.add(result);
            }
        }
        return merged;
    }

    /**
     * The merged version of one item (null when it is gone): the side that differs from base, or
     * either when they agree. When both differ, local is kept (or, if local deleted it, external)
     * and a conflict is noted.
     */
    private static Object pick(String kind, Object id, Object base, Object local, Object external, ArrayList conflicts) {
        // Examples: with base A, local A and external B the result is B; with base A, local null
        // and external A it is null, so a deletion wins over an untouched copy; with base A, local
        // B and external null, B is kept and entries:id is noted.
        if (Equality.areEqual(local, external)) {
            return local;
        }
        if (Equality.areEqual(local, base)) {
            return external;
        }
        if (Equality.areEqual(external, base)) {
            return local;
        }
        conflicts.add(kind + ":" + id);
        return local != null ? local : external;
    }

    /** Local's ids in order, then the ids only external has. */
    private static LinkedHashSet allIds(Map localById, Map externalById) {
        // Starting from local's key set keeps local's order; addAll appends only ids not yet
        // present, so an id on both sides appears once, in local's place.
        LinkedHashSet ids = new LinkedHashSet(localById.keySet());
        ids.addAll(externalById.keySet());
        return ids;
    }

    private static Map byId(List items, Function1 key) {
        LinkedHashMap byId = new LinkedHashMap();
        for (Object item : items) {
            // A duplicate id within one list keeps the later item, at the first item's position,
            // because LinkedHashMap keeps insertion order when a key is put again.
            byId.put(key.invoke(item), item);
        }
        return byId;
    }

    /**
     * Key functions for byId, one per item type; each casts, so the list must hold only that type.
     */
    private static final class EntryKey implements Mapper {
        @Override
        public Object invoke(Object entry) {
            return ((EntryRecord) entry).id;
        }
    }

    private static final class LayerKey implements Mapper {
        @Override
        public Object invoke(Object layer) {
            return ((InkLayer) layer).layerId;
        }
    }

    private static final class SetListKey implements Mapper {
        @Override
        public Object invoke(Object setList) {
            return ((SetList) setList).setListId;
        }
    }
}
