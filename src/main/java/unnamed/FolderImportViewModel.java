/*
 * A view model scoped to the application. For as long as it lives it keeps the application context
 * and a FileResolver built on that context. It also offers a lookup of a document's display name
 * through the content resolver.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;

/**
 * Holds what the import of a library folder (DocumentAccessContinuation, its folder block) works
 * with: the application context, the store of the library folder (reader) and the lookup of a
 * folder's display name.
 */
public final class FolderImportViewModel extends AndroidViewModel {
    public final Context appContext;
    public final FileResolver reader;

    public FolderImportViewModel(Application application) {
        super(application);
        // Keeps the application context rather than an activity's, since an AndroidViewModel can
        // outlive the screen that created it.
        this.appContext = application;
        this.reader = new FileResolver(application);
    }

    /** The display name the document provider gives uri, or null when it has none or can't be asked. */
    public final String getDisplayName(Uri uri) {
        // Queries only the display name column. try-with-resources closes the cursor and does
        // nothing if the query returned null.
        try (Cursor cursor = appContext.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null)) {
            // An empty result gives null, and only the first row's value is used.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            // A SecurityException or other provider error is a RuntimeException, so here it
            // becomes null instead of propagating.
            return null;
        }
    }
}
