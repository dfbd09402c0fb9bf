/*
 * A tagged holder: kind, fixed at construction, says which of builder, layer or overlay holds the
 * wrapped object. The byte constructor fills none of them and leaves that to its creator. The
 * window constructor sets kind 6 and fills builder itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroupOverlay;
import android.view.Window;

/**
 * A small holder whose kind says what it wraps:
 * 0 a layer of the ink surface (layer; a SpanSet keeps it as its surface and LayerTransaction keys
 *   buffers and data spaces by it);
 * 1, 2 a surface builder (builder; SurfaceBuilderImpl, made by SurfaceTransactionFactory);
 * 5 the overlay of a view group (overlay, AppUtils.wrapOverlay);
 * 6 the system bars controller of a window (builder, a BuilderFactory holding the window's
 *   insets controller; SystemBarStyler).
 * Not final: SurfaceBuilderImpl is the builder kind of it.
 */
public class SurfaceBuilder {
    /**
     * Final, so a holder never changes what it wraps; readers branch on it.
     */
    public final byte kind;
    public Object builder;
    public Object layer;
    public ViewGroupOverlay overlay;

    public SurfaceBuilder(byte kind) {
        this.kind = kind;
    }

    /** The system bars controller of window; view is the window's content, which it acts through. */
    public SurfaceBuilder(Window window, View view) {
        this.kind = 6;
        // The getClass calls make a null window or view fail with NullPointerException here,
        // before anything is built.
        window.getClass();
        view.getClass();
        this.builder = new BuilderFactory(window.getInsetsController(), null);
    }
}
