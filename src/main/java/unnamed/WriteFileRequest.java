/*
 * Creates or reuses each folder along a relative path under folder.root, then finds or creates the
 * final file and hands it with writer to writeDocument. An IOException leaves invoke unchanged,
 * even though Function0 cannot declare it.
 */
package unnamed;

import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes one file of the notenkladde folder, run by DocumentFolder.execute: the folders on the
 * way are created when missing, the file is created when missing or else truncated, and writer
 * fills it.
 */
public final class WriteFileRequest implements Function0 {
    public final byte kind;
    public DocumentFolder folder;
    public String filename;
    public LocationRef writer;

    public WriteFileRequest(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            DocumentFolder folder = this.folder;
            // Example: "sets/live/list.json" gives the folders sets and live and the file
            // list.json.
            List elements = TextUtilsKt.split(this.filename, new char[]{'/'}, 6);
            DocumentFile parent = folder.root;
            for (Object element : ListUtils.withoutLast(elements)) {
                String name = (String) element;
                // Empty elements from a leading or doubled slash are skipped, so "/a//b" still
                // means folder a, file b.
                if (name.isEmpty()) {
                    continue;
                }
                DocumentEntry child = folder.findChild(parent, name);
                if (child == null) {
                    Uri created = DocumentsContract.createDocument(parent.a.getContentResolver(), parent.b,
                            "vnd.android.document/directory", name);
                    // A null uri from createDocument means the folder was not created, and the
                    // write stops.
                    if (created == null) {
                        throw new IOException(CommonUtils.concat("Creating folder ", name, " failed"));
                    }
                    parent = new DocumentFile(parent.a, created);
                } else if (child.isDirectory) {
                    parent = child.file;
                } else {
                    // A file that has the name of a needed folder also stops the write; it is not
                    // replaced.
                    throw new IOException(CommonUtils.concat("Not a folder: ", name, ""));
                }
            }
            String name = (String) ListUtils.last(elements);
            DocumentEntry existing = folder.findChild(parent, name);
            DocumentFile target = existing != null ? existing.file : DocumentFolder.createFile(parent, name);
            folder.writeDocument(target, this.filename, this.writer);
            return Unit.INSTANCE;
        } catch (IOException e) {
            // The checked IOException is rethrown as is, so callers that catch IOException still
            // get the original.
            throw sneakyThrow(e);
        }
    }

    /**
     * Erasure removes the cast to T, so the throwable passes unchanged; the return type lets the
     * call site write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
