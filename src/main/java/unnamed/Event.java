package unnamed;

import android.graphics.Bitmap;

/**
 * The preview of a captured page, decoded at screen size: the corrected page and the original
 * photo it was corrected from.
 */
public final class Event {
    public Bitmap corrected;
    public Bitmap original;
}
