/*
 * Ties the life of a renderer's drawing view to the attach state of the ink view. On attach, the
 * drawing view is added filling the parent. On detach, it is taken out. The target type is chosen
 * by kind. The attached view must be a ViewGroup, or the cast fails.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adds a stroke renderer's drawing view to the ink view while that view is attached, and takes it
 * out again on detach. kind 0: target a PdfExporter, whose RenderView (renderer) is added; kind 1:
 * target an InkSurfaceRenderer, whose SurfaceView is added with its surface callback.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final byte kind;
    public Object target;

    public AttachStateListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        ViewGroup parent = (ViewGroup) view;
        if (kind == 0) {
            PdfExporter helper = (PdfExporter) target;
            // Both the add and the remove of the kind 0 view run after this check.
            PdfExporter.assertUiThread();
            View renderView = (View) helper.renderer;
            // The parent check skips a view that already has a parent, because adding it again
            // would throw IllegalStateException. It also makes a repeated attach add nothing.
            if (renderView.getParent() == null) {
                // -1 is MATCH_PARENT for both sides, so the drawing view covers the whole ink
                // view.
                parent.addView(renderView, new ViewGroup.LayoutParams(-1, -1));
            }
        } else {
            InkSurfaceRenderer renderer = (InkSurfaceRenderer) target;
            if (renderer.surfaceView.getParent() == null) {
                parent.addView(renderer.surfaceView, new ViewGroup.LayoutParams(-1, -1));
                // The surface callback is registered only when the view is newly added, so
                // repeated attaches never register it twice.
                renderer.surfaceView.getHolder().addCallback(renderer.surfaceCallback);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        ViewGroup parent = (ViewGroup) view;
        if (kind == 0) {
            PdfExporter helper = (PdfExporter) target;
            PdfExporter.assertUiThread();
            parent.removeView((View) helper.renderer);
        } else {
            InkSurfaceRenderer renderer = (InkSurfaceRenderer) target;
            // Detaching undoes both steps of the kind 1 attach, so a later attach adds the view
            // and registers the callback afresh.
            renderer.surfaceView.getHolder().removeCallback(renderer.surfaceCallback);
            parent.removeView(renderer.surfaceView);
        }
    }
}
