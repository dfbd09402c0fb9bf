package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListItemUpdater {
    public MetadataStore store;

    /**
     * Keep and Save yield their loaded result and Conflict yields its current one. Any other type
     * logs and returns null.
     */
    public static LoadResult extractLoad(ReconcileResult result) {
        if (result instanceof KeepResult) {
            return ((KeepResult) result).loaded;
        }
        if (result instanceof SaveResult) {
            return ((SaveResult) result).loaded;
        }
        if (result instanceof ConflictResult) {
            return ((ConflictResult) result).current;
        }
        Logger.logUnreachable();
        return null;
    }

    // Replaces the entry with the same id, or appends the entry when none matches.
    public final LoadResult update(CatalogEntry entry, LoadResult current) {
        MetadataStore store = this.store;
        MetadataDocument doc = current.document;
        // getClass acts as a null check, so current must carry a document.
        doc.getClass();

        String entryId = entry.id;
        List existing = doc.entries;
        boolean contains = false;
        if (!existing.isEmpty()) {
            Iterator iterator = existing.iterator();
            while (iterator.hasNext()) {
                if (((CatalogEntry) iterator.next()).id.equals(entryId)) {
                    contains = true;
                    break;
                }
            }
        }
        // No entry has this id, so the new one is appended to the end.
        if (!contains) {
            List updated = ListExtensions.plus(existing, entry);
            MetadataDocument appended = MetadataDocument.copy(doc, null, 0, null, updated, 223);
            ReconcileResult result = store.reconcile(appended, current);
            return extractLoad(result);
        }

        List mapped = new ArrayList(IterableExtensions.collectionSizeOrDefault(existing, 10));
        for (Object item : existing) {
            CatalogEntry ce = (CatalogEntry) item;
            // Every entry with a matching id is replaced where it stands, not only the first
            // match.
            if (ce.id.equals(entryId)) {
                ce = entry;
            }
            mapped.add(ce);
        }
        MetadataDocument replaced = MetadataDocument.copy(doc, null, 0, null, mapped, 223);
        ReconcileResult replaceResult = store.reconcile(replaced, current);
        return extractLoad(replaceResult);
    }
}
