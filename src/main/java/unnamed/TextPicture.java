/*
 * Pairs a page's drawing elements with the point size its texts are set in when exported.
 */
package unnamed;

import java.util.List;

/**
 * A notation page prepared for export: its drawing elements and the text size (in points) the
 * page's texts are set in, 18 at 100 percent.
 */
public final class TextPicture {
    public final List elements;
    public final float textSize;

    public TextPicture(List elements, float textSize) {
        this.elements = elements;
        this.textSize = textSize;
    }
}
