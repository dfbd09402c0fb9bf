/*
 * Draws the pages of a laid-out score and routes touches between an ink annotation layer and zoom
 * gestures. computeItems turns the PageState indices and the NotationPlan into PlacedPage
 * positions, either side by side or stacked with a fixed gap. onDraw paints each page at its
 * position under the zoom and viewport transform. buildRenderer turns the same positions into a
 * PageLayout of cached TextPicture items, using the matrix that buildMatrix builds to match
 * onDraw. Size changes reset the viewport and report the padded room through onRoom, and
 * setAnnotations hooks the layer's redraw requests to this view's invalidate.
 */
package de.midenor.notenkladde.ui.notation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import de.midenor.notenkladde.R;

import unnamed.PageLayout;
import unnamed.PlacedPage;
import unnamed.PathProvider;
import unnamed.AnnotationLayer;
import unnamed.InvalidateRef;
import unnamed.Arrangement;
import unnamed.ScaleListener;
import unnamed.GestureListener;
import unnamed.EmptyLists;
import unnamed.HolderRef;
import unnamed.EmptyItems;
import unnamed.IteratorCursor;
import unnamed.FileResolver;
import unnamed.ListUtils;
import unnamed.Box;
import unnamed.IndexedValue;
import unnamed.Offset;
import unnamed.IterableAdapter;
import unnamed.RenderItem;
import unnamed.LayoutPatterns;
import unnamed.NotationPlan;
import unnamed.PageState;
import unnamed.PageWithMetadata;
import unnamed.PixelSize;
import unnamed.Mapper;
import unnamed.TextPicture;
import unnamed.StringBuilderHelper;
import unnamed.IntRange2;

import unnamed.RenderMode;
import kotlin.jvm.functions.Function2;

/**
 * The notation canvas: draws the laid-out pages and owns the ink
 * annotation layer drawn on top of them.
 */
public final class NotationView extends View {

    public static final int defaultFlag;
    /**
     * Called with the padded content width and height from onSizeChanged; when null, size changes
     * are not reported.
     */
    public Function2 onRoom;
    public Mapper onPinch;
    public PageState score;
    /**
     * With no plan, onDraw draws nothing, computeItems returns the empty list and buildRenderer
     * returns null.
     */
    public NotationPlan layout;
    public AnnotationLayer annotations;
    /**
     * Pivot for the outer zoom in both onDraw and buildMatrix; both start at 0.
     */
    public float pivotX;
    public float pivotY;
    public boolean dirty;
    /**
     * Maps a page index to its PageWithMetadata; an index with no entry yields a PlacedPage whose
     * page is null.
     */
    public Map symbols = EmptyItems.EMPTY;
    public List positions;
    /**
     * Keyed by page object identity, not equals, so a TextPicture is built only for a page object
     * not seen before, and a cached picture keeps the size it was built with.
     */
    public final IdentityHashMap pictureCache;
    /**
     * Passed unchanged to each PageLayout that buildRenderer creates.
     */
    public final IdentityHashMap drawCache;
    public final FileResolver renderScope;
    /**
     * Holds the scale and the x, y offset; zoomBy and onSizeChanged replace it rather than change
     * it.
     */
    public Offset viewport;
    /**
     * Outer zoom applied about pivotX and pivotY on top of the viewport transform.
     */
    public float zoom = 1.0F;
    /**
     * Pixel spacing between pages, used by computeItems for both arrangements.
     */
    public final int gap;
    public final Paint paint;
    public final HolderRef surface;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    static {
        defaultFlag = 0;
    }

    public NotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.positions = EmptyLists.EMPTY;
        this.pictureCache = new IdentityHashMap<>();
        this.drawCache = new IdentityHashMap<>();
        this.renderScope = new FileResolver((byte) 26);
        this.viewport = new Offset(0.0, 7);
        this.gap = this.getResources().getDimensionPixelSize(R.dimen.sheet_gap);
        Paint paint = new Paint();
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, which fills each page rectangle before its
        // picture is drawn.
        paint.setColor(-1);
        this.paint = paint;
        // This holder is the surface handed to the annotation layer on every draw and touch.
        HolderRef ref = new HolderRef((byte) 20);
        ref.target = this;
        VarHandle.storeStoreFence();
        this.surface = ref;
        // Both detectors receive an event only when the annotation layer declines it in
        // onTouchEvent.
        ScaleListener listener = new ScaleListener(this, (byte) 1);
        scaleDetector = new ScaleGestureDetector(context, listener);

        gestureDetector = new GestureDetector(context, new GestureListener(this, (byte) 1));
    }

    public static final boolean asWritten(NotationView view) {
        return view.getAsWritten();
    }

    /**
     * True only when a plan is set and its value is non-null; the same value switches on
     * horizontal centring in computeItems.
     */
    private final boolean getAsWritten() {
        NotationPlan layout = this.layout;
        return (layout != null ? layout.value : null) != null;
    }

    /**
     * Scales by viewport.scale, then shifts by the viewport offset, then zooms about the pivot,
     * which is the same net transform onDraw sets on the canvas. For example, scale 2, offset (10,
     * 20) and zoom 1 map (5, 5) to (10, 10) and then to (20, 30).
     */
    public final Matrix buildMatrix() {
        Matrix matrix = new Matrix();
        float m = (float) this.viewport.scale;
        matrix.setScale(m, m);
        Offset vp = this.viewport;
        matrix.postTranslate((float) vp.x, (float) vp.y);
        float zoomVal = this.zoom;
        matrix.postScale(zoomVal, zoomVal, this.pivotX, this.pivotY);
        return matrix;
    }

    /**
     * Ignored until asWritten holds. Otherwise it zooms about the view's centre, which is (540,
     * 960) for a 1080 by 1920 view, with viewSize keeping the bounds at least 1.
     */
    public final void zoomBy(float factor) {
        if (!getAsWritten()) {
            return;
        }
        this.viewport = this.viewport.zoomAt(factor, getWidth() / 2.0, getHeight() / 2.0, this.viewSize());
        this.invalidate();
    }

    /**
     * Returns null when there is no plan or when no placed page has content; timestamp is passed
     * straight through to the PageLayout.
     */
    public final PageLayout buildRenderer(long timestamp) {
        NotationPlan layout = this.layout;
        if (layout != null) {
            Iterable placedPages = this.computeItems();
            ArrayList input = new ArrayList<>();
            Iterator iterator = placedPages.iterator();
            int percent;
            while (true) {
                boolean hasNext = iterator.hasNext();
                // percent is reset to 100 on every pass and on the final exit, so 100 is the
                // fallback whenever this.layout is read as null.
                percent = 100;
                if (!hasNext) {
                    break;
                }
                PlacedPage placed = (PlacedPage) iterator.next();
                PageWithMetadata page = placed.page;
                RenderItem renderItem;
                if (page == null) {
                    renderItem = null;
                } else {
                    IdentityHashMap cache = this.pictureCache;
                    Object cached = cache.get(page);
                    if (cached == null) {
                        List elements = page.elements;
                        NotationPlan current = this.layout;
                        if (current != null) {
                            // Picture size is the plan scale times 18 over 100, so scale 150 gives
                            // 27.0 and the fallback 100 gives 18.0.
                            percent = current.scale;
                        }
                        Box pattern = LayoutPatterns.groupPattern;
                        cached = new TextPicture(elements, percent * 18 / 100.0F);
                        cache.put(page, cached);
                    }
                    TextPicture picture = (TextPicture) cached;
                    float x = placed.x;
                    float y = placed.y;
                    // Every item gets the plan's page width and height, whatever its content.
                    float width = layout.getValue;
                    float height = layout.getRawValue;
                    renderItem = new RenderItem(picture, x, y, width, height);
                }
                if (renderItem != null) {
                    input.add(renderItem);
                }
            }
            if (input.isEmpty()) return null;
            NotationPlan current = this.layout;
            // Uses the same formula as the pictures; after the loop percent is 100, so a plan
            // cleared in the meantime yields 18.0.
            int paperPercent = current != null ? current.scale : percent;
            Box pattern = LayoutPatterns.groupPattern;
            Matrix exportScope2 = buildMatrix();
            FileResolver exportScope = renderScope;
            RenderMode treeRoot = RenderMode.DEFAULT;
            IdentityHashMap drawCache = this.drawCache;
            return new PageLayout(input, paperPercent * 18 / 100.0F, exportScope2, 0.25, drawCache, exportScope, timestamp, treeRoot);
        } else return null;
    }

    /**
     * Clamped so that a view not yet measured, with width or height 0, still reports 1.
     */
    public final PixelSize viewSize() {
        return new PixelSize(Math.max(1, this.getWidth()), Math.max(1, this.getHeight()));
    }

    /**
     * Needs both a score and a plan; without either it returns the shared empty list.
     */
    public final List computeItems() {
        PageState score = this.score;
        if (score != null) {
            NotationPlan layout = this.layout;
            if (layout != null) {
                int contentWidth = layout.getValue;
                Arrangement arrangement = layout.arrangement;
                // Despite its name, gap here is the width of the whole page row. With getKey 2,
                // page width 500 and a sheet gap of 20, that is (2-1)*20 + 2*500 = 1020; any other
                // arrangement uses one page width.
                int gap = arrangement == Arrangement.SideBySide ? (layout.getKey - 1) * this.gap + layout.getKey * contentWidth : contentWidth;
                // Centres the row only when the plan's value is set, clamping at 0 when the row is
                // wider than the padded view. A 1080-wide view with no padding gives (1080-1020)/2
                // = 30.
                int padding = layout.value == null ? 0 : Math.max(0, (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight() - gap) / 2);
                IntRange2 indices = score.indices();
                StringBuilderHelper indexSource = new StringBuilderHelper((byte) 2);
                indexSource.source = indices;
                VarHandle.storeStoreFence();
                IterableAdapter indexed = new IterableAdapter((byte) 0);
                indexed.source = indexSource;
                VarHandle.storeStoreFence();
                ArrayList computed = new ArrayList<>(ListUtils.collectionSizeOrDefault(indexed, 10));
                Iterator listIterator = new IteratorCursor(indexed.iterator());
                while (true) {
                    IteratorCursor cursor = (IteratorCursor) listIterator;
                    if (!((Iterator) cursor.iterator).hasNext()) {
                        return computed;
                    }
                    // index is the position in the sequence and drives the offsets, while value is
                    // the page index used to look up symbols.
                    IndexedValue entry = (IndexedValue) cursor.next();
                    int position = entry.index;
                    int pageIndex = ((Number) entry.value).intValue();
                    // Side by side, each position moves right by one page width plus the gap, so
                    // position 1 in the example sits at 0+30+520 = 550. Stacked pages move down by
                    // page height plus the gap instead.
                    int x = this.getPaddingLeft() + padding + (arrangement == Arrangement.SideBySide ? (contentWidth + this.gap) * position : 0);
                    int y = this.getPaddingTop() + (arrangement == Arrangement.Stacked ? (layout.getRawValue + this.gap) * position : 0);
                    // An absent entry gives null, which onDraw draws as a blank sheet and
                    // buildRenderer skips.
                    PageWithMetadata page = (PageWithMetadata) symbols.get(pageIndex);
                    PlacedPage placed = new PlacedPage();
                    placed.x = x;
                    placed.y = y;
                    placed.page = page;
                    VarHandle.storeStoreFence();
                    computed.add(placed);
                }
            }
        }
        return EmptyLists.EMPTY;
    }

    public final AnnotationLayer getAnnotations() {
        return annotations;
    }

    /**
     * Exposes viewport.scale only, not the outer zoom.
     */
    public final float getMagnified$app() {
        return (float) viewport.scale;
    }

    public final Mapper getOnPinch() {
        return onPinch;
    }

    public final Function2 getOnRoom() {
        return onRoom;
    }

    public final PathProvider getSurface$app() {
        return surface;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        NotationPlan layout = this.layout;
        // Without a plan nothing is drawn, annotations included.
        if (layout == null) return;
        // The outer save is restored in finally, so an exception while drawing a page cannot leave
        // the zoom and viewport transform on the canvas.
        int save = canvas.save();

        try {
            // Canvas calls pre-concatenate, so points are first scaled by viewport.scale, then
            // shifted, then zoomed about the pivot, matching buildMatrix.
            canvas.scale(this.zoom, this.zoom, this.pivotX, this.pivotY);
            Offset vp = this.viewport;
            canvas.translate((float) vp.x, (float) vp.y);
            float scale = (float) this.viewport.scale;
            canvas.scale(scale, scale);
            Iterator iterator = this.computeItems().iterator();
            while (iterator.hasNext()) {
                PlacedPage placed = (PlacedPage) iterator.next();
                float l = placed.x;
                float t = placed.y;
                float r = l + layout.getValue;
                float b = t + layout.getRawValue;
                // The white sheet is drawn for every placed page, even one whose page is null.
                canvas.drawRect(l, t, r, b, this.paint);
                PageWithMetadata page = placed.page;
                if (page == null) {
                    continue;
                }
                int pageSave = canvas.save();
                // Each picture is drawn at its page origin inside its own save, which is restored
                // even if drawing fails.
                canvas.translate(l, t);
                try {
                    canvas.drawPicture(page.picture);
                } finally {
                    canvas.restoreToCount(pageSave);
                }
            }
        } finally {
            canvas.restoreToCount(save);
        }

        // Strokes are drawn after the transform is restored, so the canvas applies neither zoom
        // nor viewport to them here.
        AnnotationLayer annotationLayer = this.annotations;
        if (annotationLayer != null) {
            annotationLayer.drawStrokes(canvas, surface);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every size change resets the viewport, discarding any zoom made through zoomBy.
        this.viewport = new Offset(0.0, 7);
        int available = w - this.getPaddingLeft() - this.getPaddingRight();
        int availableHeight = h - this.getPaddingTop() - this.getPaddingBottom();
        // Reported only when both padded sizes are positive and a listener is set; a 1080-wide
        // view with 16 padding on each side reports 1048.
        if (available > 0 && availableHeight > 0) {

            Function2 roomListener;
            if ((roomListener = this.onRoom) == null) {
                return;
            }
            roomListener.invoke(available, availableHeight);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        AnnotationLayer annotationLayer;
        if ((annotationLayer = this.annotations) != null) {
            // The annotation layer sees each event first, and when it consumes one the gesture
            // detectors never see it.
            if (annotationLayer.handleTouchEvent(event, this.surface)) {
                return true;
            }
        }
        this.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
        // Calling performClick on lift keeps click handling working even though every event is
        // consumed here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            super.performClick();
        }
        // Always true, so the view keeps receiving the rest of every gesture it starts.
        return true;
    }

    public final void setAnnotations(AnnotationLayer value) {
        this.annotations = value;
        if (value != null) {
            // Any redraw the layer requests calls this view's invalidate().
            value.invalidateCallback = new InvalidateRef(0, this, NotationView.class, "invalidate", "invalidate()V", 0, (byte) 11);
        }
        // Redraws at once so the new layer, or its removal, shows immediately.
        this.invalidate();
    }

    public final void setOnPinch(Mapper value) {
        this.onPinch = value;
    }

    public final void setOnRoom(Function2 value) {
        this.onRoom = value;
    }

    /**
     * Delegates with null attributes for creating the view from code.
     */
    public NotationView(Context context) {
        this(context, null);
    }
}
