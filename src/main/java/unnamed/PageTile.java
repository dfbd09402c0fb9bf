/*
 * A mutable per-page holder with no constructor, so every field is null or 0 until it is set.
 * toString reports only whether a bitmap has arrived, not the bitmap itself.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One page as the score screen shows it: its size in pixels, its bitmap once loaded (null before,
 * drawn as a placeholder), the crop of the photo it came from (null for an uncropped page), its
 * index in the piece and the annotations that lie on it.
 */
public final class PageTile {
    public PixelSize size;
    public Bitmap bitmap;
    public AspectRatio aspectRatio;
    public int pageIndex;
    public List annotations;

    @Override
    public String toString() {
        return "PageTile(pageIndex=" + pageIndex + ", size=" + size + ", loaded=" + (bitmap != null) + ")";
    }
}
