/*
 * Builds a new Listener for the loaded score at the clamped zoom, copies the current one's sizing,
 * enabled flag and page state into it, starts it and only then puts it in the model. The old
 * Listener is replaced, never edited in place.
 */
package unnamed;

import kotlin.Unit;

/**
 * ExportViewModel.zoomBy as an action of the notation screen: scales the zoom of the loaded score
 * by progress (a pinch's factor, 1 keeps it) and lays the pages out again at the new zoom. The
 * zoom stays in the range the layout can render (scale 1 to 1000 of Listener.BASE_SCALE); the
 * measure shown first and the pages on screen are kept. Does nothing while no score is loaded.
 */
public final class ProgressUpdate implements Dispatchable {
    public ExportViewModel model;
    public float progress;

    @Override
    public Object invoke() {
        Listener current = model.loadedData;
        if (current == null) {
            return Unit.INSTANCE;
        }
        ViewPlan plan = current.viewPlan;
        float minZoom = 1f / Listener.BASE_SCALE;
        float maxZoom = 1000f / Listener.BASE_SCALE;
        // Clamped product: a zoom of 2 and a progress of 1.5 give 3 unless 3 exceeds 1000 /
        // BASE_SCALE, and a progress of 0 lands on 1 / BASE_SCALE rather than zero.
        float zoom = Math.max(minZoom, Math.min(maxZoom, plan.zoom * progress));
        // An exact float match after clamping, for example a pinch wider while already at the
        // maximum, builds no new layout.
        if (zoom == plan.zoom) {
            return Unit.INSTANCE;
        }
        // plan.measure is carried over, so the same measure stays first at the new zoom.
        Listener zoomed = new Listener(current.source, current.horizontalMargin, current.pageGap, current.maxPages,
                new ViewPlan(plan.measure, zoom));
        zoomed.targetSize = current.targetSize;
        zoomed.enabled = current.enabled;
        zoomed.pageSize = current.pageSize;
        // The pages on screen stay first; update then lays them out at the new zoom.
        zoomed.pageState = current.pageState;
        // Started before it is stored, so readers of model.loadedData only get a Listener that has
        // already been started.
        zoomed.start();
        model.loadedData = zoomed;
        return Unit.INSTANCE;
    }
}
