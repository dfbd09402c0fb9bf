/*
 * Bundles four actions behind one Dispatchable, using three untyped slots whose meaning depends on
 * the variant. Variant 0 creates a file at a slash-separated path, making any missing folders.
 * Variant 1 renames a file. Variant 2 runs a task after a conditional flush. Any other value
 * submits a commit for the current selection and refreshes a panel. The slots must be filled
 * before run is called, and any failure leaves run unwrapped through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

// Document operation shared by several callers; the variant selects which one runs.
public final class DocumentFileOperation implements Dispatchable {
  public final byte variant;
  public Object first;
  public Object second;
  public Object third;

  public DocumentFileOperation(byte variant) {
    this.variant = variant;
  }

  @Override
  public final Object run() {
    try {
      byte selector = variant;
      Unit unit = Unit.INSTANCE;
      switch (selector) {
        case 0: {
          String relativePath = (String) second;
          DocumentFolder documentTree = (DocumentFolder) first;
          Mapper action = (Mapper) third;

          // Splits the relative path on '/'. The last part becomes the file name, and the parts
          // before it are walked as folders from the tree root.
          List<String> parts = TextUtilsKt.split(relativePath, new char[]{'/'}, 6);
          Iterable<String> folders = CollectionUtils.allButLast(parts);

          DocumentFile folderUri = documentTree.root;
          // A folder is reused when a child of that name exists and is a directory, and is created
          // otherwise. A file with the folder's name aborts the call.
          for (String folderName : folders) {
            DocumentEntry existingFolder = documentTree.findChild(folderUri, folderName);
            if (existingFolder != null) {
              // We found an existing child with the given name. Make sure it's a folder.
              Object childIfFolder = existingFolder.isDirectory ? existingFolder : null;
              if (childIfFolder == null) throw new IOException(folderName + " is a file, not a folder");
              folderUri = existingFolder.file;
              continue;
            }
            Context context = folderUri.a;
            Uri parentUri = folderUri.b;
            Uri createdUri = null;
            // A provider exception is swallowed and leaves createdUri null, so both a thrown error
            // and a null result end in the IOException below.
            try {
              createdUri = DocumentsContract.createDocument(context.getContentResolver(), parentUri,
                  "vnd.android.document/directory", folderName);
            } catch (Exception ignored) {}
            folderUri = createdUri != null ? new DocumentFile(context, createdUri) : null;
            if (folderUri == null) {
              throw new IOException(StringHelpers.concat("Creating folder ", folderName, " failed"));
            }
            // If the created folder's name differs from the one requested, that folder is deleted
            // and the call fails, so nothing is written under an unexpected name.
            if (!Equality.equalsNullable(folderUri.getName(), folderName)) {
              folderUri.delete();
              throw new IOException("Creating folder " + folderName + " failed: provider named it " + folderUri.getName());
            }
          }

          String fileName = (String) CollectionUtils.last(parts);
          DocumentEntry existingFile = documentTree.findChild(folderUri, fileName);
          // An existing entry of the same name is never overwritten; the call fails before any
          // file is created.
          if (existingFile != null) {
            throw new IOException(StringHelpers.concat("Cannot create ", relativePath, ": it already exists"));
          }

          DocumentFile file = DocumentFolder.createFile(folderUri, fileName);
          // If writing fails, the new file is deleted before the exception propagates, so a failed
          // write leaves no empty file behind.
          try {
            documentTree.writeDocument(file, relativePath, action);
            return unit;
          } catch (Exception e) {
            file.delete();
            throw e;
          }
        }
        case 1: {
          DocumentFolder documentTree = (DocumentFolder) first;
          String newRelativePath = (String) second;
          String oldRelativePath = (String) third;

          // The target name is checked first, so an existing file is never replaced. For example,
          // renaming a.txt to b.txt when b.txt exists fails here without touching a.txt.
          if (documentTree.findFile(newRelativePath) != null) {
            throw new IOException("Cannot rename " + oldRelativePath + ": " + newRelativePath + " already exists");
          }

          DocumentFile file = documentTree.findFile(oldRelativePath);
          if (file == null) {
            throw new IOException(StringHelpers.concat("Cannot rename ", oldRelativePath, ": it does not exist"));
          }

          boolean success = false;
          try {
            // On a non-null result the file object is repointed at the returned URI, because the
            // renamed document is addressed by it from then on.
            Uri newUri = DocumentsContract.renameDocument(file.a.getContentResolver(), file.b, newRelativePath);
            if (newUri != null) {
              file.b = newUri;
              success = true;
            }
          } catch (Exception ignored) {}
          // A swallowed exception, a null URI, or a resulting name other than the one requested
          // all end in the same IOException.
          if (!success || !Equality.equalsNullable(file.getName(), newRelativePath)) {
            throw new IOException("Renaming " + oldRelativePath + " to " + newRelativePath + " failed");
          }
          return unit;
        }
        case 2: {
          ResultValue targetFolder = (ResultValue) second;
          StringBuilderHelper operationFolder = (StringBuilderHelper) first;
          RunnableTask task = (RunnableTask) third;
          // flush runs only when the target folder has entries; the task runs in both cases.
          if (!((ImportFolder) targetFolder).entries().isEmpty()) operationFolder.flush();
          task.run();
          return unit;
        }
        default: {
          ExportController controller = (ExportController) first;
          String subject = (String) second;
          Box box = (Box) third;
          TaggedHolder pdfCreator = (TaggedHolder) controller.store;

          // Empties layer subject in the selection minus the excluded items.
          Set selectedItems = kotlin.collections.SetsKt.minus((Set) controller.selection, (Set) controller.excluded);
          LayerStrokeRemoval options = new LayerStrokeRemoval();
          options.subject = subject;
          // The commit result is handed to submit first, and the panel refresh follows the
          // submission.
          controller.submit(pdfCreator.commitChanges(selectedItems, null, options));
          AnnotationDialogs.refreshPanel(box, controller);
          return unit;
        }
      }
    } catch (Throwable thrown) {
      // Every throwable, including checked IOExceptions from the branches above, leaves run
      // unchanged. The catch exists only so that run can throw checked exceptions it does not
      // declare.
      throw sneakyThrow(thrown);
    }
  }

  /** Runs the variant (run holds it; Dispatchable callers call invoke). */
  @Override
  public final Object invoke() {
    return run();
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
