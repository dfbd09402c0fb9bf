/*
 * Draws a list of page tiles laid out in a row or a column, scaled to fit the view, under a pan
 * and zoom transform, and draws an annotation layer on top. Page rectangles are computed once and
 * cached until the view size changes, and a size change also resets the transform. Touches go to
 * the annotation layer first; pinch and other gestures reach the scale and gesture detectors only
 * when the layer does not consume them. pairWithRects gives other code each page rectangle
 * together with that page's aspect ratio.
 */
package de.midenor.notenkladde.ui.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnnotationLayer;
import unnamed.Arrangement;
import unnamed.CollectionUtils;
import unnamed.EmptyLists;
import unnamed.ExportResult;
import unnamed.GestureListener;
import unnamed.HolderRef;
import unnamed.InvalidateRef;
import unnamed.ListUtils;
import unnamed.Offset;
import unnamed.PageFrame;
import unnamed.PageRect;
import unnamed.PixelSize;
import unnamed.ScaleListener;
import unnamed.ThrowHelper;

import unnamed.PageTile;

public final class ScoreView extends View {
    public final Paint bitmapPaint;
    public final Paint placeholderPaint;
    /**
     * Horizontal border and inter-page gap in pixels, read from dimension resources.
     */
    public final int sideBorder;
    public final int pageGap;

    public Integer focusedPage;
    /**
     * PageTile entries; an empty list draws nothing and skips layout.
     */
    public List pages = EmptyLists.INSTANCE;
    public Arrangement layoutMode = Arrangement.SideBySide;
    public final GestureDetector gestureDetector;
    public final android.view.ScaleGestureDetector scaleDetector;
    /**
     * Translation and scale applied to page drawing, reset on every size change.
     */
    public Offset transform = new Offset(0.0, 7);
    /**
     * Null means the layout must be recomputed; this class clears it only in onSizeChanged, so
     * code that replaces pages or layoutMode must also set it to null to get a new layout.
     */
    public ArrayList<PageRect> cachedRects;
    public AnnotationLayer annotations;
    public final RectF bounds = new RectF();
    public final HolderRef annotationCallbacks;

    public ScoreView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreView(@NonNull Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        
        sideBorder = getResources().getDimensionPixelSize(2131099795);
        pageGap = getResources().getDimensionPixelSize(2131099794);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        placeholderPaint = new Paint();
        placeholderPaint.setColor(context.getColor(2131034202));

        var callbacks = new HolderRef((byte) 28);
        callbacks.owner = this;
        annotationCallbacks = callbacks;
        
        scaleDetector = new android.view.ScaleGestureDetector(context, new ScaleListener(this, (byte) 2));
        gestureDetector = new android.view.GestureDetector(context, new GestureListener(this, (byte) 2));
    }

    public final PixelSize getViewSize() {
        int w = getWidth();
        // Sizes are at least 1, so layout math run before the first measure never works with zero.
        if (w < 1) w = 1;
        int h = getHeight();
        if (h < 1) h = 1;
        return new PixelSize(w, h);
    }

    public final List<PageRect> computeLayout() {
        final var rects = this.cachedRects;
        if (rects != null) return rects;

        var viewSize = getViewSize();
        var border = getBorder();

        var rawSizes = new ArrayList<PixelSize>(ListUtils.collectionSizeOrDefault(pages, 10));
        for (Object p : pages) {
            rawSizes.add(((PageTile) p).size);
        }

        Arrangement mode = this.layoutMode;
        int height = viewSize.height;
        int width = viewSize.width;
        double gap = pageGap;
        // n pages have n - 1 gaps; e.g. 3 pages with a gap of 16 give 32.
        double totalGap = (rawSizes.size() - 1.0) * gap;
        ArrayList<PageRect> newRects;
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            // pages in a row, scaled to a common height
            var ratios = new ArrayList<Double>(ListUtils.collectionSizeOrDefault(rawSizes, 10));
            for (PixelSize size : rawSizes) {
                ratios.add(Double.valueOf((double) size.width / size.height));
            }
            // Height is limited by the view height and by the width left after borders and gaps;
            // e.g. a 1000x600 view, border 20, gap 10 and two pages of ratio 0.75 give (1000 - 40
            // - 10) / 1.5 = 633.3, so 600 is used.
            double pageHeight = Math.min(height, (width - border * 2.0 - totalGap) / CollectionUtils.sumOfDouble(ratios));
            // Centres the row; in the example x = (1000 - 900 - 10) / 2 = 45, giving pages at x 45
            // and 505, each 450 wide.
            double x = (width - CollectionUtils.sumOfDouble(ratios) * pageHeight - totalGap) / 2.0;
            double y = (height - pageHeight) / 2.0;
            newRects = new ArrayList<>(ListUtils.collectionSizeOrDefault(ratios, 10));
            for (double ratio : ratios) {
                double pageWidth = ratio * pageHeight;
                PageRect rect = new PageRect(x, y, pageWidth, pageHeight);
                x = pageWidth + gap + x;
                newRects.add(rect);
            }
        } else if (ordinal == 1) {
            // pages stacked, scaled to a common width
            var ratios = new ArrayList<Double>(ListUtils.collectionSizeOrDefault(rawSizes, 10));
            for (PixelSize size : rawSizes) {
                ratios.add(Double.valueOf((double) size.height / size.width));
            }
            // Same idea turned on its side: width is limited by the view width less both borders,
            // and the column is centred vertically without a border.
            double pageWidth = Math.min(width - border * 2.0, (height - totalGap) / CollectionUtils.sumOfDouble(ratios));
            double y = (height - CollectionUtils.sumOfDouble(ratios) * pageWidth - totalGap) / 2.0;
            double x = (width - pageWidth) / 2.0;
            newRects = new ArrayList<>(ListUtils.collectionSizeOrDefault(ratios, 10));
            for (double ratio : ratios) {
                double pageHeight = ratio * pageWidth;
                PageRect rect = new PageRect(x, y, pageWidth, pageHeight);
                y = pageHeight + gap + y;
                newRects.add(rect);
            }
        } else {
            // Only an arrangement other than the first two ends here.
            ThrowHelper.noWhenBranchMatched();
            return null;
        }
        this.cachedRects = newRects;
        
        return newRects;
    }

    private final int getBorder() { return sideBorder; }

    public final int getSideBorder() { return sideBorder; }

    /**
     * Each rectangle is paired with its page's aspect ratio; pairing stops at the shorter of the
     * two lists.
     */
    public final List pairWithRects() {
        if (this.pages.isEmpty()) return EmptyLists.INSTANCE;
        
        var imagePages = this.pages;
        var layoutRects = this.computeLayout();
        
        var result = new ArrayList<PageFrame>(Math.min(ListUtils.collectionSizeOrDefault(imagePages, 10), ListUtils.collectionSizeOrDefault(layoutRects, 10)));
        
        var iter1 = imagePages.iterator();
        var iter2 = layoutRects.iterator();
        
        while (iter1.hasNext() && iter2.hasNext()) {
            result.add(new PageFrame(iter2.next(), ((PageTile) iter1.next()).aspectRatio));
        }
        
        return result;
    }

    @Override 
    public final void onDraw(@NonNull Canvas canvas) {
        var r = this.bounds;

        if (this.pages.isEmpty()) return;

        var layout = this.computeLayout();
        var t = this.transform;

        // The transform is undone in finally, so the annotation layer below always draws on the
        // canvas as it was before the transform, even if page drawing throws.
        var saveCount = canvas.save();
        canvas.translate((float) t.x, (float) t.y);

        try {
            canvas.scale((float) (double) t.scale, (float) (double) t.scale);

            ArrayList pairs = CollectionUtils.zip(this.pages, layout);
            for (Object item : pairs) {
                var pair2 = (ExportResult) item;
                var pagePayload = (PageTile) pair2.first;
                var rect = (PageRect) pair2.second;
                
                r.set((float) rect.x, (float) rect.y,
                      (float) (rect.x + rect.width), (float) (rect.y + rect.height));

                Bitmap bitmap = pagePayload.bitmap;
                // A page whose bitmap is not loaded yet shows as a filled placeholder rectangle of
                // the same size.
                if (bitmap == null) {
                    canvas.drawRect(r, this.placeholderPaint);
                } else {
                    canvas.drawBitmap(bitmap, null, r, this.bitmapPaint);
                }
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }

        if (this.annotations != null) {
            this.annotations.drawStrokes(canvas, this.annotationCallbacks);
        }
    }

    public final AnnotationLayer getAnnotations() { return annotations; }

    @Override 
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        // A touch the annotation layer consumes never reaches pan or zoom handling.
        if (this.annotations != null && this.annotations.handleTouchEvent(event, this.annotationCallbacks)) {
            return true;
        }
        this.scaleDetector.onTouchEvent(event);
        // The gesture detector is fed only while no pinch is in progress, so a scroll does not
        // fight a running zoom.
        if (!this.scaleDetector.isInProgress()) this.gestureDetector.onTouchEvent(event);
        // performClick is called on each ACTION_UP so accessibility click handling still fires,
        // and every event is reported as consumed.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) super.performClick();
        return true;
    }

    @Override 
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new size makes both the pan and zoom state and the cached rectangles invalid.
        this.transform = new Offset(0.0, 7);
        this.cachedRects = null;
    }

    public final void setAnnotations(AnnotationLayer annotations) {
        this.annotations = annotations;
        if (annotations != null) {
            // Lets the layer ask this view to redraw when its strokes change.
            annotations.invalidateCallback = new InvalidateRef(0, this, ScoreView.class, "invalidate", "invalidate()V", 0, (byte) 16);
        }
        invalidate();
    }
}
