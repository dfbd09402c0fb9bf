/*
 * Produces a FileSignature for a path in a DocumentFolder. It first checks that the folder root
 * still exists and looks up the entry to capture its size and modification time. It then opens the
 * file and computes a text value from its contents with AppUtils.sha256Hex. Losing the folder or
 * access to it becomes a FolderException, and a path with no entry or no stream becomes a
 * FileNotFoundException.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.time.Instant;

public final class NotebookFileReader {
   public DocumentFolder folder;

   static {
      SetHelpers.setOf(new String[]{"thumbs.db", "desktop.ini"});
   }

   public final FileSignature readFile(String path) throws IOException {
      DocumentFolder source = this.folder;
      FileStat snapshot;
      try {
         boolean exists = source.root.exists();
         snapshot = null;
         if (!exists) {
            throw new FolderException("The notenkladde folder is gone: moved, renamed or deleted", null);
         }

         DocumentEntry entry = source.resolvePath(path);
         if (entry != null) {
            long size = entry.size;
            // lastModified is read as epoch milliseconds.
            Instant modifiedAt = Instant.ofEpochMilli(entry.lastModified);
            snapshot = new FileStat();
            snapshot.path = path;
            snapshot.size = size;
            snapshot.modifiedAt = modifiedAt;
            VarHandle.storeStoreFence();
         }
      } catch (SecurityException e) {
         // A SecurityException from the existence check or the lookup is wrapped, so callers see a
         // single folder error type.
         throw new FolderException("Access to the notenkladde folder was lost", e);
      }

      if (snapshot == null) {
         throw new FileNotFoundException(path);
      }

      // Size and time come from the lookup, which happens before the stream is opened.
      long size = snapshot.size;
      Instant modifiedAt = snapshot.modifiedAt;
      InputStream stream = source.openInputStream(path);
      if (stream == null) {
         throw new FileNotFoundException(path);
      }

      String text;
      try {
         text = AppUtils.sha256Hex(stream);
      } catch (Throwable e) {
         // On failure the stream is closed through closeFinally with the original throwable, and
         // that throwable is rethrown.
         try {
            throw e;
         } finally {
            ThrowableUtil.closeFinally(stream, e);
         }
      }

      // On success the stream is closed here, before the result is built.
      stream.close();
      return new FileSignature(size, modifiedAt, text);
   }
}
