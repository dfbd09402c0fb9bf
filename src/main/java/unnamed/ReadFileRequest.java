/*
 * Runs one read-side operation chosen by kind, resolving filename against folder each time it
 * runs, so the result reflects the folder at that moment. Kind 1 walks directories through
 * findFolder, and the other kinds resolve a single entry with resolvePath. A missing file gives
 * null, an empty list or a no-op, never an exception.
 */
package unnamed;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One read-side operation on a file of the notenkladde folder, run by DocumentFolder.execute
 * once the folder is known to be there. Kind 0 gives the file's uri (null when missing), kind 1
 * the names in the folder at filename (empty when missing), kind 3 deletes the file, kind 4 opens
 * it for reading (null when missing).
 */
public final class ReadFileRequest implements Function0 {
    /**
     * Fixed at construction. folder and filename are set afterwards and must be set before invoke,
     * because every case uses folder without a null check.
     */
    public final byte kind;
    public DocumentFolder folder;
    public String filename;

    public ReadFileRequest(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        DocumentFolder folder = this.folder;
        switch (this.kind) {
            case 0: {
                DocumentEntry entry = folder.resolvePath(this.filename);
                return entry != null ? entry.file.b : null;
            }
            case 1: {
                DocumentFile directory = findFolder(folder, this.filename);
                // A fresh list on every call, empty both when the folder is missing and when it
                // has no children, so the two cases look the same to the caller.
                ArrayList names = new ArrayList();
                if (directory != null) {
                    for (DocumentEntry entry : folder.listChildren(directory)) {
                        names.add(entry.name);
                    }
                }
                return names;
            }
            case 3: {
                DocumentEntry entry = folder.resolvePath(this.filename);
                // A missing entry is skipped, so a request about an absent file still returns
                // Unit.
                if (entry != null) {
                    entry.file.a();
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0, 1 and 3 lands here and opens the file, kind 4 included. The
            // caller gets the stream from ContentResolver and must close it.
            default: {
                DocumentEntry entry = folder.resolvePath(this.filename);
                if (entry == null) {
                    return null;
                }
                Uri uri = entry.file.b;
                try {
                    return folder.resolver.openInputStream(uri);
                } catch (FileNotFoundException e) {
                    // Removed between listing and opening: as good as missing.
                    return null;
                }
            }
        }
    }

    /** The folder at path below the root ("" is the root itself), or null when it is missing. */
    public static DocumentFile findFolder(DocumentFolder folder, String path) {
        DocumentFile current = folder.root;
        for (Object element : TextUtilsKt.split(path, new char[]{'/'}, 6)) {
            String name = (String) element;
            // Empty names, as from a doubled, leading or trailing slash, are skipped, so a//b
            // resolves like a/b and an empty path returns the root.
            if (name.isEmpty()) {
                continue;
            }
            DocumentEntry child = folder.findChild(current, name);
            // A file bearing the wanted name counts as missing, so a path that goes through a file
            // returns null instead of descending.
            if (child == null || !child.isDirectory) {
                return null;
            }
            current = child.file;
        }
        return current;
    }
}
