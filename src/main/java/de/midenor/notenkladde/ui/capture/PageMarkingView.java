/*
 * Shows a photo fitted and centred inside the padded view, and over it a four-corner page outline
 * whose corners are stored as fractions of the photo's width and height. Each draw recomputes
 * imageBounds, the photo's on-screen rectangle, and toView and dragCorner convert between
 * fractions and view pixels through it, so touch handling relies on a prior draw at the current
 * size. When editable, a touch near a corner starts a drag: each move replaces the page with a
 * clamped copy and shows a magnifier, and release hands the final quad to onPageChanged. Saved
 * state keeps the editable flag and the corners but not the photo.
 */
package de.midenor.notenkladde.ui.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Magnifier;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CallbackRouter;
import unnamed.CollectionUtils;
import unnamed.CollectionUtilsKt;
import unnamed.ListUtils;
import unnamed.Mapper;
import unnamed.MutableCollectionUtils;
import unnamed.PageListFunction;
import unnamed.PageQuad;
import unnamed.Point;
import unnamed.RangeUtils;
import unnamed.ThrowHelper;

public final class PageMarkingView extends View {
    public final Paint outlinePaint;
    public final Paint handleFillPaint;
    public final Paint handleStrokePaint;
    public final Paint bitmapPaint;
    public final Path path;
    /**
     * Display density factor; stroke widths, padding, handle size and grab radius all scale by it
     * so they keep the same physical size on any screen.
     */
    public final float density;
    
    public final Magnifier magnifier;

    public Bitmap photo;
    /**
     * Corners as fractions of the photo, 0.0 to 1.0 on each axis, so the quad does not depend on
     * how large the photo is drawn.
     */
    public PageQuad page;
    public boolean editable;
    /** The corner index that stands for no corner (activeIndex is null then). */
    public static final int NO_INDEX = -1;
    /**
     * Index into page.corners of the corner being dragged, or null when no drag is running; set on
     * ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL.
     */
    public Integer activeIndex;
    /**
     * Where the photo was last drawn, in view pixels; written only by onDraw and read by toView
     * and dragCorner.
     */
    public final RectF imageBounds; 

    public PageMarkingView(Context context) {
        this(context, null);
    }

    public PageMarkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        density = getResources().getDisplayMetrics().density;
        
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        outlinePaint.setColor(context.getColor(2131034155));
        
        handleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int handleFillColor = context.getColor(2131034155);
        handleFillPaint.setColor(handleFillColor);
        
        handleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handleStrokePaint.setStyle(Paint.Style.STROKE);
        handleStrokePaint.setStrokeWidth(2 * density);
        handleStrokePaint.setColor(0xFFFFFFFF);
        
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        
        path = new Path();

        magnifier = new Magnifier.Builder(this).build();

        imageBounds = new RectF();

        // A corner on the photo's edge draws a 12dp handle that sticks out past the photo, so the
        // 24dp padding keeps it inside the view.
        int padding = (int) (24 * density);
        setPadding(padding, padding, padding, padding);
        setContentDescription(context.getString(2131951711));
    }

    public final void setPhoto(Bitmap photo) {
        this.photo = photo;
        invalidate();
    }

    public final void setPage(PageQuad page) {
        this.page = page;
        invalidate();
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }
    
    
    /**
     * Called once per drag, on release, with the final quad; the intermediate moves only redraw.
     */
    @NonNull public Mapper onPageChanged = new PageListFunction((byte) 17);
    public final void setOnPageChanged(@NonNull Mapper onPageChanged) { this.onPageChanged = onPageChanged; }

    public final Bitmap getPhoto() {
        return photo;
    }

    public final PageQuad getPage() {
        return page;
    }

    public final boolean getEditable() {
        return editable;
    }

    @NonNull public final Mapper getOnPageChanged() {
        return onPageChanged;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        // Without a photo nothing is drawn and imageBounds keeps its previous value.
        if (photo == null) return;

        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        float scaleX = viewWidth / photo.getWidth();
        float scaleY = viewHeight / photo.getHeight();
        // The smaller scale fits the whole photo; e.g. a 600x1000 padded area and a 1200x1600
        // photo give scaleX 0.5 and scaleY 0.625, so 0.5 is used and the photo is drawn at
        // 600x800.
        float scale = Math.min(scaleX, scaleY);
        

        float offsetX = getPaddingLeft() + (viewWidth - photo.getWidth() * scale) / 2;
        // Centres the leftover space; in the example above offsetY = 24 + (1000 - 800) / 2 = 124
        // with 24px padding.
        float offsetY = getPaddingTop() + (viewHeight - photo.getHeight() * scale) / 2;

        float drawW = photo.getWidth() * scale;
        float drawH = photo.getHeight() * scale;
        imageBounds.set(offsetX, offsetY, offsetX + drawW, offsetY + drawH);

        canvas.drawBitmap(photo, null, imageBounds, bitmapPaint);

        if (page == null) return;
        List corners = page.corners;
        var viewPoints = new ArrayList<Point>(ListUtils.collectionSizeOrDefault(corners, 10));
        for (Object corner : corners) {
            viewPoints.add(toView((Point) corner));
        }
        
        // rewind clears the reused path for this frame; moveTo on element 0 expects at least one
        // corner.
        path.rewind();
        path.moveTo((float) viewPoints.get(0).x, (float) viewPoints.get(0).y);
        for (Object point : CollectionUtils.drop(viewPoints, 1)) {
            path.lineTo((float) ((Point) point).x, (float) ((Point) point).y);
        }
        path.close();
        canvas.drawPath(path, outlinePaint);

        if (editable) {
            // Handles are drawn only in editable mode, each as a fill plus a white ring of the
            // same radius.
            float pointRadius = 12 * density;
            for (var point : viewPoints) {
                float x = (float) point.x;
                float y = (float) point.y;
                canvas.drawCircle(x, y, pointRadius, handleFillPaint);
                canvas.drawCircle(x, y, pointRadius, handleStrokePaint);
            }
        }
    }

    /**
     * Maps a fraction to view pixels; with imageBounds left 24, top 124, size 600x800, the point
     * (0.5, 0.25) becomes (324, 324).
     */
    public final Point toView(Point normalizedPoint) {
        double screenX = imageBounds.left + (normalizedPoint.x * imageBounds.width());
        double screenY = imageBounds.top + (normalizedPoint.y * imageBounds.height());
        
        return new Point(screenX, screenY);
    }

    @Override public final boolean onTouchEvent(@NonNull MotionEvent event) {
        PageQuad p = this.page;
        // Returning false here leaves the touch to other views, since no corner can be moved.
        if (!this.editable || p == null || photo == null) return false;
        
        Point touchPoint = new Point(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are converted to view pixels so their distances to the finger are
                // measured in the same units as the grab radius.
                List currentViewPoints = p.mapPoints(new CallbackRouter(1, this, PageMarkingView.class, "toView",
                        "toView(Lde/midenor/notenkladde/capture/correction/Point;)Lde/midenor/notenkladde/capture/correction/Point;",
                        0, (byte) 24)).corners;
                
                // The 32dp grab radius is larger than the 12dp handle, so a touch just outside the
                // drawn circle still picks the corner.
                double grabRadius = 32 * density;
                
                // find the corner nearest to the touch point
                Iterator indices = CollectionUtilsKt.indices(currentViewPoints).iterator();
                if (indices.hasNext()) {
                    Object closest = indices.next();
                    double closestDistance = ((Point) currentViewPoints.get(((Number) closest).intValue())).distanceTo(touchPoint);
                    while (indices.hasNext()) {
                        Object candidate = indices.next();
                        double distance = ((Point) currentViewPoints.get(((Number) candidate).intValue())).distanceTo(touchPoint);
                        // The strict comparison keeps the earlier index when two corners are
                        // equally near.
                        if (Double.compare(closestDistance, distance) > 0) {
                            closest = candidate;
                            closestDistance = distance;
                        }
                    }
                    // The nearest corner counts only if it lies within the grab radius; otherwise
                    // the case ends with false, and a declined ACTION_DOWN means the rest of that
                    // gesture is not delivered to this view.
                    Integer closestIndex = ((Point) currentViewPoints.get(((Number) closest).intValue())).distanceTo(touchPoint) <= grabRadius
                            ? (Integer) closest : null;
                    
                    if (closestIndex != null) {
                        activeIndex = closestIndex;
                        // Stops a parent from taking over the gesture as a scroll while a corner
                        // is dragged.
                        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                        dragCorner(p, touchPoint);
                        return true;
                    }
                } else {
                    // Only reached when the page has no corners at all.
                    ThrowHelper.failNoSuchElement();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // dragCorner returns early when no corner is active, but the move is still
                // reported as consumed.
                dragCorner(p, touchPoint);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.activeIndex != null) {
                    this.activeIndex = null;
                    this.magnifier.dismiss();

                    // p was read from this.page at the start of this event, so it is the quad left
                    // by the last move.
                    this.onPageChanged.invoke(p);
                    return true;
                }
                break;

            default:
                // Other actions, such as extra pointers, are consumed without effect.
                return true;
        }
        return false;
    }
    
    public final void dragCorner(PageQuad p, Point touchPoint) {
        double touchX = touchPoint.x;
        Integer active = activeIndex;
        if (active == null) return;
        int idx = active;
        double touchY = touchPoint.y;
        // Turns the touch back into a fraction of the photo; with left 24 and width 600, x = 324
        // gives 0.5.
        double normX = (touchX - imageBounds.left) / imageBounds.width();
        double normY = (touchY - imageBounds.top) / imageBounds.height();

        // Clamping keeps the corner on the photo; a touch at x = 0 in the example gives -0.04,
        // which becomes 0.0.
        double clampedX = RangeUtils.coerceIn(normX, 0.0, 1.0);
        double clampedY = RangeUtils.coerceIn(normY, 0.0, 1.0);
        
        // The corner list is copied before the change, and the new quad is built from entries 0 to
        // 3, so it expects exactly four corners.
        ArrayList<Point> corners = new ArrayList<>(p.corners);
        corners.set(idx, new Point(clampedX, clampedY));
        var newPage = new PageQuad(corners.get(0), corners.get(1), corners.get(2), corners.get(3));
        setPage(newPage); 
        
        // The magnifier follows the raw finger position, even when the corner was clamped to the
        // photo edge.
        this.magnifier.show((float) touchX, (float) touchY);
    }

    @Override public final void onRestoreInstanceState(Parcelable state) {
        var bundle = state instanceof Bundle ? (Bundle) state : null;
        if (bundle == null) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(bundle.getParcelable("super", Parcelable.class));
        
        setEditable(bundle.getBoolean("editable"));
        
        // Only an array of exactly eight values rebuilds a page; anything else, including a
        // missing key, clears the page.
        double[] coords = bundle.getDoubleArray("page");
        PageQuad restoredPage = null;
        if (coords != null && coords.length == 8) {
            restoredPage = new PageQuad(
                    new Point(coords[0], coords[1]), new Point(coords[2], coords[3]),
                    new Point(coords[4], coords[5]), new Point(coords[6], coords[7])
            );
        }
        setPage(restoredPage); 
    }
    
    @Override public final Parcelable onSaveInstanceState() {
        var bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putBoolean("editable", editable);
        
        if (page != null) {
            // Corners are flattened as x, y pairs in corner order, the same layout that
            // onRestoreInstanceState reads back.
            var values = new ArrayList<>();
            for (Object corner : page.corners) {
                Point p = (Point) corner;
                MutableCollectionUtils.addAll(values, CollectionUtilsKt.listOf(new Double[]{p.x, p.y}));
            }
            double[] coords = new double[values.size()];
            int i = 0;
            for (Object value : values) {
                coords[i] = ((Number) value).doubleValue();
                i++;
            }
            bundle.putDoubleArray("page", coords);
        }
        return bundle;
    }
}
