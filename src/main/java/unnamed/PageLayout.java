/*
 * Extends StrokeGroup with the render context of one draw or export pass. It also finds which
 * placed pages hold the elements that a stroke's points are attached to.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * The stroke group of the notation's music strokes (anchored to MusicOptions) over the pages on
 * view or in export: the placed pages (RenderItem each), the text size their texts are set in,
 * the matrix from page to canvas coordinates, the fraction of a unit below which points merge,
 * the cache of strokes already drawn, the render scope, the time of the request and how the
 * annotations are rendered (a RenderMode on screen, the finishing action in export).
 */
public class PageLayout extends StrokeGroup {
    public final List pages;
    public final float textSize;
    public final IdentityHashMap drawCache;
    public final FileResolver renderScope;
    public final long timestamp;
    public final Object mode;

    public PageLayout(List pages, float textSize, Matrix transform, double tolerance, IdentityHashMap drawCache,
            FileResolver renderScope, long timestamp, Object mode) {
        // Fixed arguments of the group; only transform and tolerance come from the caller.
        super(0, MusicOptions.INSTANCE, transform, 100.0, 1.0, tolerance);
        this.pages = pages;
        this.textSize = textSize;
        this.drawCache = drawCache;
        this.renderScope = renderScope;
        this.timestamp = timestamp;
        this.mode = mode;
    }

    /**
     * The elements of the placed pages that the stroke's points are placed on (a music point's
     * ChordEntry names the element by id), in page order; empty when none is on these pages.
     */
    public List<PageElement> findElements(InkStroke stroke) {
        // Walks the pages, then each page's elements, then the stroke's points, so the cost grows
        // with their product and the result follows page and element order.
        List<PageElement> found = new ArrayList<>();
        for (Object p : pages) {
            RenderItem page = (RenderItem) p;
            for (Object e : page.picture.elements) {
                Item item = (Item) e;
                for (Object point : stroke.points) {
                    // A point whose shape is not a ChordEntry never matches an element.
                    Object shape = ((InkPoint) point).shape;
                    if (shape instanceof ChordEntry && item.id.equals(((ChordEntry) shape).name)) {
                        found.add(new PageElement(page, item));
                        // Stops at the first matching point, so each element is added at most once
                        // per page; the same id on two pages gives two entries.
                        break;
                    }
                }
            }
        }
        return found;
    }
}
