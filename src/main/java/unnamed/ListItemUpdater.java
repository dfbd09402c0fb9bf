/*
 * Puts one set list into a loaded document and reconciles the result with a metadata store. update
 * scans the document's set lists by id. It builds a copied document with the entry either appended
 * or swapped in, passes that copy to the store's reconcile, and unpacks the result with
 * extractLoad. The original document and list are not modified here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListItemUpdater {
    public MetadataStore store;

    /**
     * Keep and Merged yield their loaded result and Conflict yields its current one. Any other type
     * logs and returns null.
     */
    public static LoadResult extractLoad(ReconcileResult result) {
        if (result instanceof KeepResult) {
            return ((KeepResult) result).loaded;
        }
        if (result instanceof MergedLoaded) {
            return ((MergedLoaded) result).loaded;
        }
        if (result instanceof Conflict) {
            return ((Conflict) result).current;
        }
        Logger.logUnreachable();
        return null;
    }

    // Replaces the set list with the same id, or appends it when none matches.
    public final LoadResult update(SetList entry, LoadResult current) {
        MetadataStore store = this.store;
        Document doc = current.document;
        // Fails fast with a NullPointerException when the loaded result has no document.
        doc.getClass();

        String entryId = entry.setListId;
        List existing = doc.setLists;
        boolean contains = false;
        if (!existing.isEmpty()) {
            Iterator iterator = existing.iterator();
            while (iterator.hasNext()) {
                if (((SetList) iterator.next()).setListId.equals(entryId)) {
                    contains = true;
                    break;
                }
            }
        }
        // No id match: the entry is appended at the end of the existing lists.
        if (!contains) {
            List updated = CollectionUtils.plus(existing, entry);
            Document appended = Document.copy(doc, null, 0, null, updated, 223);
            ReconcileResult result = store.reconcile(appended, current);
            return extractLoad(result);
        }

        // A match exists: every list with the same id is replaced in place, so order is kept and
        // the count is unchanged. Duplicate ids would all be replaced.
        List mapped = new ArrayList(ListUtils.collectionSizeOrDefault(existing, 10));
        for (Object item : existing) {
            SetList ce = (SetList) item;
            if (ce.setListId.equals(entryId)) {
                ce = entry;
            }
            mapped.add(ce);
        }
        Document replaced = Document.copy(doc, null, 0, null, mapped, 223);
        ReconcileResult replaceResult = store.reconcile(replaced, current);
        // Can be null when reconcile returns a type extractLoad does not recognize.
        return extractLoad(replaceResult);
    }
}
