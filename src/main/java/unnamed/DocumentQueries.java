/*
 * Each method runs one query with a one-column projection, reads only the first row, and closes
 * the cursor on every path. Exceptions from the provider are caught and logged under the tag
 * DocumentFile. A null cursor, an empty result or a NULL cell return the default without any log
 * line. Callers therefore cannot tell a missing document from a stored null or zero.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * Single-column queries on one document of a document provider. A failed or empty query gives
 * the default (null, 0, false) and is logged, as a document that vanished meanwhile is no error.
 */
public final class DocumentQueries {

    private DocumentQueries() {
    }

    /** The column's text for the document, or null. */
    public static String queryString(Context context, Uri uri, String column) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Only the asked column is projected, so index 0 is always that column; with no
            // selection or sort, the URI alone picks the row.
            cursor = resolver.query(uri, new String[]{column}, null, null, null);
            // The short-circuit order matters: moveToFirst is only tried on a non-null cursor, and
            // isNull keeps getString away from a NULL cell.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            // Runs after the return value is computed, so the cursor is closed on the success,
            // empty and exception paths alike.
            CommonUtils.closeQuietly(cursor);
        }
    }

    /** The column's number for the document, or 0. */
    public static long queryLong(Context context, Uri uri, String column) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return 0L;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return 0L;
        } finally {
            CommonUtils.closeQuietly(cursor);
        }
    }

    /** True when the provider still knows the document. */
    public static boolean exists(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{"document_id"}, null, null, null);
            // Counts rows instead of reading one, so a row whose document_id is NULL still counts
            // as existing; a null cursor gives false.
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return false;
        } finally {
            CommonUtils.closeQuietly(cursor);
        }
    }
}
