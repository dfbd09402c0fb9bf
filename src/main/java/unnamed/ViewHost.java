/*
 * Hosts the drawing of strokes in progress inside a FrameLayout. The rendering stack in tagPicker
 * is built elsewhere; this view only reads it to count the strokes in progress, to take finished
 * strokes off its overlay and to add that overlay back among its children when attached. Finished
 * strokes reach the app through dispatchFinished.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.ink.authoring.InProgressStrokesFinishedListener;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The view inside an InProgressStrokesView that strokes are drawn in while in progress
 * (InProgressShapesView): strokeRegistry maps pointer ids to their in-progress strokes, tagPicker
 * holds the rendering stack built for the first stroke (null before), shapeWorkflow draws the
 * strokes, made by shapeAdapter when not set. Finished strokes are shown on the stack's overlay
 * until removeFinishedStrokes takes them off, and are reported to finishedListeners.
 */
public class ViewHost extends FrameLayout {
    public final SourceRegistry strokeRegistry = new SourceRegistry();
    public TagPickerDialog tagPicker;
    public ShapeWorkflow shapeWorkflow;
    public Dispatchable shapeAdapter;
    /**
     * A copy-on-write set, so listeners can be added or removed during dispatchFinished without
     * disturbing the loop, and a listener added twice is held once.
     */
    public final CopyOnWriteArraySet<InProgressStrokesFinishedListener> finishedListeners = new CopyOnWriteArraySet<>();
    /**
     * Draw through a view redrawn with the window (PdfExporter) rather than a front surface
     * (InkSurfaceRenderer). On by default: nothing in this build makes the front surface's frame
     * targets (InkSurfaceRenderer.frameState), without which that path draws and hands off nothing.
     */
    public boolean useHighLatencyRenderHelper = true;
    /** The area strokes in progress are not drawn in; null for none. */
    public Path maskPath;
    /**
     * The getter returns this same instance, so changes made through it change the host's
     * transform.
     */
    public final Matrix motionEventToViewTransform = new Matrix();
    /** How long finished strokes wait for more strokes before they are handed off together. */
    public long handoffDebounceTimeMs;

    public ViewHost(Context context) {
        super(context);
        // The default factory builds a new DefaultInkRenderer, on a new pipeline, every time it is
        // called.
        this.shapeAdapter = () -> new DefaultInkRenderer(InkEnum.createPipeline(false, new ThrowHelper((byte) 2)));
    }

    public void setCustomShapeWorkflow(ShapeWorkflow workflow) {
        this.shapeWorkflow = workflow;
    }

    /** True when asked for, and below Android 13, where front surfaces are not available. */
    public boolean getUseHighLatencyRenderHelper$ink_authoring() {
        return useHighLatencyRenderHelper || Build.VERSION.SDK_INT < 33;
    }

    public Path getMaskPath() {
        return maskPath;
    }

    public Matrix getMotionEventToViewTransform() {
        return motionEventToViewTransform;
    }

    /** The number of strokes in progress now. */
    public int getInProgressShapeCounter() {
        TagPickerDialog picker = tagPicker;
        // The count is 0 before the first stroke or when no session is selected.
        StrokeSession session = picker == null ? null : (StrokeSession) picker.selected;
        return session == null ? 0 : session.inProgressCount();
    }

    public long getHandoffDebounceTimeMs$ink_authoring() {
        return handoffDebounceTimeMs;
    }

    /** Reports finished strokes (androidx.ink.strokes.d by StrokeIdentifier) to every listener. */
    public void dispatchFinished(Map strokes) {
        // Every listener gets the same map.
        for (InProgressStrokesFinishedListener listener : finishedListeners) {
            listener.onStrokesFinished(strokes);
        }
    }

    /** Takes the finished strokes with these ids off the overlay. */
    public void removeFinishedStrokes(Collection ids) {
        TagPickerDialog picker = tagPicker;
        // Before the first stroke there is no overlay, so nothing is removed.
        if (picker == null) {
            return;
        }
        InkOverlayView overlay = (InkOverlayView) picker.labels;
        // Removing keys through the key set view removes the entries from strokeTransforms itself,
        // and invalidate then redraws the overlay without them.
        overlay.strokeTransforms.keySet().removeAll(ids);
        overlay.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TagPickerDialog picker = tagPicker;
        // The overlay is added only when it has no parent, because adding a view that already has
        // one throws. Index 0 draws it behind the other children.
        if (picker != null && ((View) picker.labels).getParent() == null) {
            addView((View) picker.labels, 0);
        }
    }
}
