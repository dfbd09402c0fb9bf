/*
 * Collects one update of the ink surface's layers: a SurfaceTransaction plus maps keyed by each
 * layer's SurfaceBuilder that record the buffer and data space set for it.
 */
package unnamed;

import android.hardware.HardwareBuffer;

import androidx.graphics.surface.SurfaceControlCompat;

import java.util.HashMap;

/**
 * One update of the ink surface's layers (each a SurfaceBuilder of kind 0 holding its
 * SurfaceControlCompat): the transaction, the buffer and the data space set for each layer.
 */
public final class LayerTransaction {
    /**
     * Every setBuffer call adds to this one transaction. It is not applied here.
     */
    public final SurfaceTransaction transaction = new SurfaceTransaction();
    /**
     * Keeps the last buffer given for each surface. A second call for the same surface replaces
     * the first.
     */
    public final HashMap<SurfaceBuilder, HardwareBuffer> buffers = new HashMap<>();
    public final HashMap<SurfaceBuilder, Integer> dataSpaces = new HashMap<>();

    /**
     * Shows buffer (null: none) on the layer of surface. A fence is waited on first, so the buffer
     * is handed over only once drawing into it has finished, then released; bit 2 of defaults
     * (value 4) means no fence was given.
     */
    public static void setBuffer(LayerTransaction layerTransaction, SurfaceBuilder surface, HardwareBuffer buffer,
            SyncFenceWrapper fence, int defaults) {
        // The fence is handled only when bit 2 is clear and a fence was passed. For example,
        // defaults 4 or 5 skip it, while defaults 0 with a fence calls signal and then close
        // before the buffer is set.
        if ((defaults & 4) == 0 && fence != null) {
            fence.signal();
            fence.close();
        }
        // A null buffer is recorded as well, as the entry for a surface that shows nothing.
        layerTransaction.buffers.put(surface, buffer);
        // surface.layer must hold the layer's SurfaceControlCompat, or the cast fails.
        layerTransaction.transaction.setBuffer((SurfaceControlCompat) surface.layer, buffer);
    }
}
