/*
 * Built once from the loaded entries, so each lookup is one map hit plus one folder call, with no
 * query per entry. When two entries share an id, the later one overwrites the earlier.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the document URI of a library entry's file: the entries of the loaded metadata by id,
 * their files looked up in the library folder.
 */
public final class DocumentResolver {
    public final DocumentFolder folder;
    public final Map filesById = new HashMap();

    public DocumentResolver(DocumentFolder folder, Iterable entries) {
        this.folder = folder;
        // Every entry must be an EntryRecord, or the cast throws and no resolver is built.
        for (Object entry : entries) {
            EntryRecord record = (EntryRecord) entry;
            filesById.put(record.id, record.file);
        }
    }

    /** The URI of the entry's file, or null when the entry or its file is not there. */
    public final Uri getDocumentUri(String entryId) {
        String file = (String) filesById.get(entryId);
        return file == null ? null : folder.getDocumentUri(file);
    }
}
