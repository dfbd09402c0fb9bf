/*
 * Drives importing pages from a user-chosen PDF. The content at the saved source URI is copied
 * into a cache folder, and the copy's path and display name are stored under "copy" and "name" in
 * the saved state. A recreated view model picks that copy up again instead of clearing the folder.
 * The state, also exposed as pdfState, starts as a PreparingState; page selection and the import
 * task act only while it is an ImportProgressState. Work runs in coroutines on the view model
 * scope, one launched from the constructor and one from startImport, and the copy is deleted on
 * clearing unless the state shows a failed import.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import androidx.lifecycle.SavedStateHandle;

public final class PdfImportViewModel extends ViewModelBase {
    /**
     * Keys used here are "source" (input URI string), "copy" (path of the cached copy) and "name"
     * (display name).
     */
    public final SavedStateHandle savedState;
    public final PdfThumbnails resolverHolder;
    /**
     * Holds the cached copies; its files are deleted at construction when no earlier copy is
     * found.
     */
    public final File importDir;
    public final CountingLiveData importJobs;
    /**
     * state and pdfState are the same object, and every write in this class goes through state.
     */
    public final ExportQueue state;
    public final ExportQueue pdfState;
    /**
     * Set at construction from the saved "copy" path when that file still exists, otherwise null.
     */
    public File pdfFile;

    public PdfImportViewModel(Application application, SavedStateHandle savedStateHandle) {
        super();
        this.application = application;
        this.savedState = savedStateHandle;
        // forces initialisation of PdfThumbnails
        Object companion = PdfThumbnails.FULL_RECT;
        ContentResolver contentResolver = application.getContentResolver();
        PdfThumbnails thumbnails = new PdfThumbnails();
        thumbnails.resolver = contentResolver;
        this.resolverHolder = thumbnails;
        this.importDir = new File(application.getCacheDir(), "pdf-import");
        this.importJobs = new CountingLiveData();
        this.state = new ExportQueue(new PreparingState(null, null));
        this.pdfState = this.state;
        String str = (String) savedStateHandle.get("copy");
        File file;
        // A saved path whose file no longer exists counts as no copy, so stale files are cleared
        // below.
        if (str == null || !(file = new File(str)).exists()) {
            file = null;
        }
        this.pdfFile = file;
        if (file == null) {
            // no copy to resume from, so stale imports are cleared
            File[] files = this.importDir.listFiles();
            // listFiles returns null when the folder does not exist yet, as on first use.
            if (files != null) {
                for (File file2 : files) {
                    file2.delete();
                }
            }
        }
        // The constructor's background work runs on the view model scope, so it is cancelled
        // together with the view model.
        SharedHelpers.launchCoroutine$default(MathsKt.getViewModelScope(this), null, new StartCoroutine(this, null, (byte) 3), 3);
    }

    @Override
    public final void onCleared() {
        // A failed import keeps its copy on disk; in any other state the copy is deleted when the
        // view model is cleared.
        if (!(this.state.getValue() instanceof ImportFailedState)) {
            File file = this.pdfFile;
            if (file != null) {
                file.delete();
            }
        }
    }

    /**
     * Copies the content at the saved "source" URI into a new randomly named .pdf in the import
     * folder, records the name and the copy's path in the saved state and returns the file. A read
     * failure deletes the partial file and is rethrown as an IOException, with non-IO errors
     * wrapped and the URI in the message. Without a source, ErrorLogUtilsKt.fail is called and
     * null is returned if that call returns.
     */
    public final File copySourceToCache() {
        try {
            Context context = this.application;
            SavedStateHandle savedStateHandle = this.savedState;
            Object source = savedStateHandle.get("source");
            if (source != null) {
                Uri uri = Uri.parse((String) source);
                ContentResolver contentResolver = context.getContentResolver();
                File file = this.importDir;
                // mkdirs creates the folder when it is missing and does nothing when it already
                // exists.
                file.mkdirs();
                File file2 = new File(file, UUID.randomUUID() + ".pdf");
                try {
                    InputStream openInputStream = contentResolver.openInputStream(uri);
                    // A null stream from the resolver becomes FileNotFoundException, so the
                    // cleanup in the catch below runs.
                    if (openInputStream == null) {
                        throw new FileNotFoundException(uri.toString());
                    }
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        try {
                            // If copying throws, closeFinally closes the stream before the
                            // throwable is rethrown; on success each stream is closed plainly.
                            ByteStreams.copy(openInputStream, fileOutputStream);
                        } catch (Throwable th) {
                            ThrowableUtil.closeFinally(fileOutputStream, th);
                            throw th;
                        }
                        fileOutputStream.close();
                    } catch (Throwable th) {
                        ThrowableUtil.closeFinally(openInputStream, th);
                        throw th;
                    }
                    openInputStream.close();
                } catch (Exception e2) {
                    // The partial copy is removed before rethrowing, so a failed read leaves no
                    // file behind.
                    file2.delete();
                    // IOExceptions pass through unchanged; other exceptions, such as a
                    // SecurityException, are wrapped with the URI in the message.
                    IOException iOException = e2 instanceof IOException ? (IOException) e2 : null;
                    if (iOException == null) {
                        iOException = new IOException("Cannot read " + uri, e2);
                    }
                    throw iOException;
                }
                // a failed name lookup falls back to the last path segment
                Object displayName;
                try {
                    // Asks the provider for the "_display_name" column; a null cursor or an empty
                    // result gives a null name.
                    Cursor cursor = context.getContentResolver()
                            .query(uri, new String[]{"_display_name"}, null, null, null);
                    if (cursor == null) {
                        displayName = null;
                    } else {
                        try {
                            displayName = cursor.moveToFirst() ? cursor.getString(0) : null;
                        } catch (Throwable th) {
                            ThrowableUtil.closeFinally(cursor, th);
                            throw th;
                        }
                        cursor.close();
                    }
                } catch (Throwable th) {
                    // Errors from the name lookup are caught rather than rethrown, so the copy
                    // still succeeds; a FailureResult counts as no name below.
                    displayName = ViewDragCallback.failure(th);
                }
                String name = (String) (displayName instanceof FailureResult ? null : displayName);
                // For example, with no display name, a URI whose path ends in /docs/42 saves "42".
                savedStateHandle.set("name", name != null ? name : uri.getLastPathSegment());
                // The path is saved only after the copy finished, so the saved path refers to a
                // complete copy.
                savedStateHandle.set("copy", file2.getPath());
                return file2;
            }
            ErrorLogUtilsKt.fail("No PDF to import");
            return null;
        } catch (Throwable th) {
            // Checked exceptions such as IOException leave through sneakyThrow unchanged, although
            // the method declares none.
            throw sneakyThrow(th);
        }
    }

    /**
     * Starts the import task at most once: only while in ImportProgressState with a copy present and
     * busy still false.
     */
    public final void startImport(ImportCallback importCallback) {
        ExportQueue liveData = this.state;
        Object value = liveData.getValue();
        ImportProgressState importingState;
        if (value instanceof ImportProgressState) {
            importingState = (ImportProgressState) value;
        } else {
            importingState = null;
        }
        if (importingState != null) {
            File file = this.pdfFile;
            // Without a copy, or while an import is already running, there is nothing to start.
            if (file == null || importingState.busy) {
                return;
            }
            // Setting busy before the coroutine launches makes a repeated call return early.
            liveData.setValue(importingState.withError(true, null));
            // The task receives the state from before busy was set, together with the copy and the
            // callback.
            SharedHelpers.launchCoroutine$default(MathsKt.getViewModelScope(this), null, new TaskCoroutine(this, importingState, file, importCallback, null, (byte) 3), 3);
        }
    }

    /**
     * Picks every page of the PDF shown for import; pages picked before keep their crop, the
     * others are taken whole. Does nothing outside ImportProgressState.
     */
    public final void selectAll() {
        Object value = this.state.getValue();
        if (!(value instanceof ImportProgressState)) {
            return;
        }
        ImportProgressState current = (ImportProgressState) value;
        // Working on a copy of the map leaves the current state untouched; the LinkedHashMap keeps
        // picking order, with newly added pages after existing ones.
        java.util.LinkedHashMap selected = new java.util.LinkedHashMap(current.selection.selected);
        // Pages run from 1 to total; with total 3 and page 2 already cropped, pages 1 and 3 are
        // added with FULL_RECT and page 2 keeps its crop.
        for (int page = 1; page <= current.selection.total; page++) {
            if (!selected.containsKey(page)) {
                selected.put(page, PdfThumbnails.FULL_RECT);
            }
        }
        // A new state object is set so observers see the change; fileName, pages, busy and error
        // carry over.
        this.state.setValue(new ImportProgressState(current.fileName, current.pages,
                new AspectRatioMap(selected, current.selection.total), current.busy, current.error));
    }

    /** Picks the page (numbered from 1) whole, or drops it when it is picked. Does nothing outside ImportProgressState. */
    public final void togglePage(int page) {
        Object value = this.state.getValue();
        if (!(value instanceof ImportProgressState)) {
            return;
        }
        ImportProgressState current = (ImportProgressState) value;
        java.util.LinkedHashMap selected = new java.util.LinkedHashMap(current.selection.selected);
        // remove returns the old value, so null means the page was not picked and it is added
        // whole; a picked page, cropped or not, is dropped.
        if (selected.remove(page) == null) {
            selected.put(page, PdfThumbnails.FULL_RECT);
        }
        this.state.setValue(new ImportProgressState(current.fileName, current.pages,
                new AspectRatioMap(selected, current.selection.total), current.busy, current.error));
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is and the
        // method never returns normally.
        throw (T) thrown;
    }
}
