/*
 * A DocumentFile subclass with a static factory: resolve builds the tree DocumentFile, takes its b
 * uri and wraps that in a new ResolvedUri. An IllegalArgumentException raised there becomes a
 * checked FolderUnavailableException that keeps the cause.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * A document of the granted folder tree reached through a resolved document uri; resolve turns
 * the tree uri the folder picker returned into the uri of the folder's root document.
 */
public final class ResolvedUri extends DocumentFile {
    public ResolvedUri(Context context, Uri uri) {
        super(context, uri);
    }

    /**
     * The root document of the folder treeUri grants (or the document it already names).
     * Throws FolderUnavailableException when treeUri is not a folder tree uri.
     */
    public static ResolvedUri resolve(Context context, Uri treeUri) throws FolderUnavailableException {
        try {
            // Only IllegalArgumentException is converted; other exceptions pass through unchanged.
            DocumentFile root = DocumentFile.fromTreeUri(context, treeUri);
            return new ResolvedUri(context, root.b);
        } catch (IllegalArgumentException e) {
            throw new FolderUnavailableException("Not a folder tree: " + treeUri, e);
        }
    }
}
