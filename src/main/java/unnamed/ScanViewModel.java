/*
 * Drives file import for a screen that takes dropped or picked files. handleDrop sends a file list
 * to importFiles and turns an empty drop into an error item on the result queue. importFiles
 * resolves the target folder first, then either emits a folder-unavailable error or starts a batch
 * coroutine in the view-model scope. mutableResult, result and importEvents are one and the same
 * queue, and getDisplayName finds a readable name for a content URI.
 */
package unnamed;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import java.lang.invoke.VarHandle;
import java.util.List;

import androidx.lifecycle.ViewModelKt;

public final class ScanViewModel extends ViewModelBase {
    public final CountingLiveData events;
    /** Notices for the screen, shown once each as a snackbar (AnnotationGrouper.observeMessages). */
    public final ExportQueue messages = new ExportQueue();
    public final ExportQueue mutableResult;
    public final ExportQueue result;
    /** The results of imports (the same queue as result), for screens that show the library. */
    public final ExportQueue importEvents;
    public static final String[] SUPPORTED_MIME_TYPES = {"application/pdf", "text/markdown", "text/x-markdown", "text/plain", "application/x-chordpro", "text/x-chordpro", "application/octet-stream", "application/vnd.recordare.musicxml+xml", "application/vnd.recordare.musicxml", "application/xml", "text/xml", "application/zip"};

    public ScanViewModel(Application application) {
        // getClass() acts as a null check: a null application throws NullPointerException here.
        application.getClass();
        this.application = application;
        this.events = new CountingLiveData();
        ExportQueue exportQueue = new ExportQueue();
        this.mutableResult = exportQueue;
        this.result = exportQueue;
        this.importEvents = exportQueue;
    }

    public final String getDisplayName(final Uri uri) {
        Object value;
        try {
            // Only the display-name column is requested; a null cursor or a cursor with no rows
            // gives null, and any exception becomes a failure value in the outer catch.
            Cursor cursorQuery = this.application.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursorQuery == null) {
                value = null;
            } else {
                try {
                    if (cursorQuery.moveToFirst()) {
                        value = cursorQuery.getString(0);
                    } else {
                        value = null;
                    }
                } catch (Throwable th) {
                    // If reading throws, closeFinally gets the cursor and the error before the
                    // rethrow, and the outer catch turns the error into a failure value.
                    CommonUtils.closeFinally(cursorQuery, th);
                    throw th;
                }
                cursorQuery.close();
            }
        } catch (Throwable th2) {
            value = ResultHelper.createFailure(th2);
        }
        // A failed lookup falls back to the last path segment.
        String name = (String) (!(value instanceof FailureResult) ? value : null);
        // When the URI has no path segments either, the result is null.
        return name == null ? uri.getLastPathSegment() : name;
    }

    public final void handleDrop(Changeable drop) {
        if (drop instanceof Files) {
            importFiles(((Files) drop).files, false);
            return;
        }
        // Besides a file list, only an empty drop is handled; any other drop goes to
        // ThrowHelper.failEmpty.
        if (drop.equals(NoFileDrop.INSTANCE)) {
            ErrorKind kind = ErrorKind.NoFileDropped;
            ErrorItem item = new ErrorItem();
            item.reason = kind;
            this.mutableResult.emit(item);
            return;
        }
        ThrowHelper.failEmpty();
    }

    public final void importFiles(List list, boolean z) {
        // The folder is looked up again on each call; null is reported to the screen as
        // FolderUnavailable, and nothing is imported.
        Uri folderUri = new FileResolver(this.application).getFolderUri();
        if (folderUri == null) {
            ErrorKind kind = ErrorKind.FolderUnavailable;
            ErrorItem item = new ErrorItem();
            item.reason = kind;
            // Orders the write to reason before the item is published through emit.
            VarHandle.storeStoreFence();
            this.mutableResult.emit(item);
            return;
        }
        // The coroutine lives in viewModelScope, so it is cancelled when the view model is
        // cleared; the file list and the flag are passed on unchanged.
        SharedHelpers.launchCoroutine(ViewModelKt.getViewModelScope(this), null, new BatchUpdateCoroutine(null, this, folderUri, list, z), 3);
    }
}
