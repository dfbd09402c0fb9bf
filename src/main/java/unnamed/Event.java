/*
 * A mutable carrier of a one-time screen event that has only fields; any field the sender does not
 * set keeps Java's null default, so each reader must check the fields its screen relies on.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/**
 * An event a screen shows once. For a captured page it is the preview, decoded at screen size:
 * bitmap is the corrected page, photo the original photo it was corrected from. For the library
 * it is the selection (ids, the selected EntryId values), or a reset whose kind holds the list
 * the selection starts from.
 */
public final class Event {
    public Bitmap bitmap;
    public Bitmap photo;
    public List ids;
    public Object kind;
}
