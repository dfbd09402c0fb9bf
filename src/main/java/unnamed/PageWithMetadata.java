/*
 * Keeps both forms of one laid-out page together, so neither has to be rebuilt from the other. The
 * fields hold what the constructor was given, without copying.
 */
package unnamed;

import android.graphics.Picture;

import java.util.List;

/**
 * One laid-out page of notation: the picture the screen draws (page coordinates, drawn at the
 * page's top-left corner) and the drawing elements it was recorded from, which the export renders
 * again at paper resolution.
 */
public final class PageWithMetadata {
    public final Picture picture;
    public final List elements;

    public PageWithMetadata(Picture picture, List elements) {
        this.picture = picture;
        this.elements = elements;
    }
}
