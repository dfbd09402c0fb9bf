/*
 * Groups the state of an annotation screen's layers panel and rebuilds its rows through
 * AnnotationDialogs. controller and refresh read the controller and the Box from binding.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * The layers panel of an annotation screen (AnnotationDialogs.refreshPanel rebuilds its rows):
 * context, the strokes of the selected entries counted per layer (LayerId, null for the null
 * layer, to Integer) and binding, whose primary is the panel's main button, secondary the rows'
 * container, controller the screen's ExportController, box the Box that holds this presenter and
 * fragment the screen.
 */
public final class LayerPresenter {
    public Context context;
    public Map counts;
    public ItemThumbnailBinding binding;

    public final ExportController controller() {
        // binding.controller must hold an ExportController, or the cast throws ClassCastException.
        return (ExportController) binding.controller;
    }

    /** Builds the rows again from the controller's current state. */
    public final void refresh() {
        // binding.box must hold this presenter's Box. The rows are rebuilt from the controller
        // each time, not updated in place.
        AnnotationDialogs.refreshPanel((Box) binding.box, controller());
    }
}
