/*
 * Draws one page: first the stored picture shifted by offset on both axes, then the ink strokes
 * that can be placed on it. invoke takes the canvas as an Object and resolves each stroke against
 * either the page layout or the matching entry in systemItems. It then passes the kept strokes to
 * renderer in their original order. picture, strokes and renderer must be non-null before invoke
 * is called.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

public final class PageDrawer implements Mapper {
    public PageContent picture;
    public List<InkStroke> strokes;
    public PageLayout layout;
    public LinkedHashMap systemItems;
    public float scale;
    public PdfExporter renderer;
    public float offset;

    @Override
    public final Object invoke(Object canvas) {
        Canvas myCanvas = (Canvas) canvas;
        // Save and restoreToCount limit the translation to the picture, so strokes are drawn on
        // the untranslated canvas, and the element path passes offset to computeMatrix instead.
        int saveCount = myCanvas.save();
        myCanvas.translate(offset, offset);
        try {
            myCanvas.drawPicture(picture.picture);
        } finally {
            myCanvas.restoreToCount(saveCount);
        }

        ArrayList<ResolvedInput> resolvedItems = new ArrayList<ResolvedInput>();
        for (InkStroke stroke : strokes) {
            ResolvedInput r;
            // A stroke anchored to the music is kept only if the layout finds elements for it, and an
            // element-anchored stroke needs an entry in systemItems. All other strokes are dropped
            // without being drawn.
            if (Equality.equalsNullable(stroke.anchor, MusicOptions.INSTANCE)) {
                List<PageElement> matches = layout.findElements(stroke);
                // An empty match list drops the stroke.
                PageLayout pageLayout = matches.isEmpty() ? null : layout;
                r = pageLayout == null ? null : new ResolvedInput(stroke, pageLayout);
            } else if (stroke.anchor instanceof ElementId) {
                Item from = (Item) systemItems.get(((ElementId) stroke.anchor).id);
                Matrix matrix = from == null ? null : AnnotationGrouper.computeMatrix(from, scale, offset, offset);
                StrokeGroup grouped = from == null ? null : new StrokeGroup(0, stroke.anchor, matrix, 100.0, 1.0, 0.0);
                r = grouped == null ? null : new ResolvedInput(stroke, grouped);
            } else {
                r = null;
            }
            if (r != null) {
                resolvedItems.add(r);
            }
        }
        // Receives the restored canvas even when the list is empty.
        renderer.drawStrokes((Canvas) canvas, resolvedItems);
        return Unit.INSTANCE;
    }
}
