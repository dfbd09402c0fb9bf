/*
 * Renames one document through the storage access framework and points the found DocumentFile at
 * the new uri. folder, oldName and newName must be set before invoke is called. Failures are
 * IOExceptions, rethrown unchecked because invoke declares no checked exceptions.
 */
package unnamed;

import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.FileNotFoundException;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Renames the file oldName in the root of folder to newName; run through DocumentFolder.execute.
 * A missing file or a provider that refuses the rename fails with IOException. kind records which
 * caller made it.
 */
public final class FolderRenameTask implements Function0 {
    public final byte kind;
    public DocumentFolder folder;
    public String oldName;
    public String newName;

    public FolderRenameTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            DocumentFile file = this.folder.findFile(this.oldName);
            if (file == null) {
                // FileNotFoundException is an IOException, so the catch below rethrows it
                // unchecked as well.
                throw new FileNotFoundException(this.oldName + " not found");
            }
            Uri renamed = DocumentsContract.renameDocument(this.folder.resolver, file.b, this.newName);
            // renameDocument returns null when the provider cannot rename. Its own
            // FileNotFoundException is also caught below.
            if (renamed == null) {
                throw new IOException("Renaming " + this.oldName + " to " + this.newName + " failed");
            }
            // The document uri can change on rename, so the held file takes the returned uri.
            file.b = renamed;
            return Unit.INSTANCE;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception propagates as it is, without any
        // wrapping.
        throw (T) thrown;
    }
}
