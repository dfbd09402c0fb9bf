/*
 * One class serves both render paths, told apart by kind, which here changes only the name that
 * toString prints.
 */
package unnamed;

/**
 * Timing of one of the two ways an in-progress stroke reaches the screen (kind 1 the front-buffer
 * canvas, kind 2 the hardware-accelerated view): when the surface update showing the event is
 * expected, Long.MIN_VALUE while unknown.
 */
public final class RenderHelperData {
    public final byte kind;
    public long estimatedFrontBufferSurfaceUpdate = Long.MIN_VALUE;

    public RenderHelperData(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        // Any kind other than 1 prints as the hardware-accelerated variant, kind 2 included.
        String name = this.kind == 1 ? "CanvasFrontBufferStrokesRenderHelperData" : "HwuiInProgressStrokesRenderHelperData";
        return name + "(estimatedFrontBufferSurfaceUpdate=" + this.estimatedFrontBufferSurfaceUpdate + ")";
    }
}
