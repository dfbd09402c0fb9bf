/*
 * A thin wrapper over DocumentsContract and the content resolver. Every query goes to the provider
 * through DocumentQueries with the stored context and uri, and nothing is cached, so each answer
 * reflects the provider at the time of the call. The short-named methods do the work, and the
 * longer names forward to them.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * A document (file or folder) inside the folder tree the user granted: a is the context whose
 * resolver reaches the provider, b the document's uri (changed when the provider renames it).
 * Name, type and existence are asked of the provider each time.
 */
public class DocumentFile {
    public final Context a;
    public Uri b;

    public DocumentFile(Context context, Uri uri) {
        this.a = context;
        this.b = uri;
    }

    /**
     * The folder a tree uri (as the folder picker returns it) grants: its root document, or the
     * document the uri already names.
     */
    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        String documentId = DocumentsContract.getTreeDocumentId(treeUri);
        // A tree uri that already names a document inside the tree keeps that document; a bare
        // tree uri resolves to the tree's root.
        if (DocumentsContract.isDocumentUri(context, treeUri)) {
            documentId = DocumentsContract.getDocumentId(treeUri);
        }
        return new DocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }

    /** The display name, or null when the provider does not answer. */
    public final String c() {
        // The name is read from the standard display-name column each time, so a rename shows up
        // at the next call.
        return DocumentQueries.queryString(this.a, this.b, "_display_name");
    }

    /** True for a folder. */
    public final boolean d() {
        // Compares with the folder MIME type that DocumentsContract defines; a null answer from
        // the provider gives false.
        return "vnd.android.document/directory".equals(DocumentQueries.queryString(this.a, this.b, "mime_type"));
    }

    /** Deletes the document; false when the provider refuses or fails. */
    public final boolean a() {
        try {
            // Any exception from the resolver or provider is turned into false, so callers only
            // ever see the boolean.
            return DocumentsContract.deleteDocument(this.a.getContentResolver(), this.b);
        } catch (Exception e) {
            return false;
        }
    }

    /** True while the provider still knows the document. */
    public final boolean exists() {
        return DocumentQueries.exists(this.a, this.b);
    }

    /** c, under the name other callers use: the display name, or null. */
    public final String getName() {
        return c();
    }

    /** a, under the name other callers use: deletes the document, false when that fails. */
    public final boolean delete() {
        return a();
    }
}
