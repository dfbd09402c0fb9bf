/*
 * Click handler whose fixed mode picks one zoom action on the controller: two modes apply a zoom
 * object, and the others pass a scale factor.
 */
package unnamed;

import android.view.View;

/**
 * Mode 0 applies ZoomIn, 1 applies ZoomOut, 2 zooms by 0.8 (−) and any other value zooms by 1.25 (+).
 */
public final class ZoomClickListener implements View.OnClickListener {
    public final byte mode;
    /**
     * Must be assigned before the first click, because onClick uses it without a null check.
     */
    public ZoomController controller;

    public ZoomClickListener(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        ZoomController controller = this.controller;
        if (mode != (byte)0) {
            if (mode != (byte)1) {
                if (mode != (byte)2) {
                    // 1.25 × 0.8 = 1, so the two factors are exact inverses of each other.
                    controller.zoomBy(1.25F);
                } else {
                    controller.zoomBy(0.8F);
                }
            } else {
                controller.applyZoom(ZoomOut.INSTANCE);
            }
        } else {
            controller.applyZoom(ZoomIn.INSTANCE);
        }
    }
}
