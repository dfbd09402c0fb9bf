/*
 * Mutable holder pairing a page's drawing with its parsed element list; both start out null.
 */
package unnamed;

import android.graphics.Picture;

import java.util.List;

/**
 * One rendered page of a score: the drawing of the page and the positions of its elements (notes,
 * rests, staves) as SvgUtil.parseSvg reads them from the page's SVG.
 */
public final class PageContent {
    public Picture picture;
    public List elements;
}
