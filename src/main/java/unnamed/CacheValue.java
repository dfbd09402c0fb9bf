/*
 * Holds a preview bitmap or nothing; Missing is one static instance whose bitmap is null, and
 * toString tells the two cases apart.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A piece's preview as the library's preview cache (AsyncImageCache) holds it: the decoded image,
 * or Missing when the piece has no preview that could be read.
 */
public final class CacheValue {
    /** No preview: the piece has none saved, or it could not be read. */
    public static final CacheValue Missing = new CacheValue(null);

    public final Bitmap bitmap;

    public CacheValue(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        // A 640 by 480 image prints as Preview(640x480).
        return bitmap == null ? "Missing" : "Preview(" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")";
    }
}
