/*
 * Holds per-layer settings in maps keyed by layer, so repeated calls for one layer before
 * applyLayer keep only the last value. setBuffer and setLayer skip the maps and write to
 * transaction at once. Nothing reaches the platform until commit, which sends both the recorded
 * settings that were applied and the direct writes.
 */
package unnamed;

import android.hardware.HardwareBuffer;

import androidx.graphics.surface.SurfaceControlCompat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Changes to the ink surface's layers, gathered per layer and sent in one
 * SurfaceControlCompat.Transaction: setVisible, setLayerOrder and setDataSpace record a layer's
 * state, disableLayer detaches the layer from its parent and enableLayer keeps it attached,
 * applyLayer moves what was recorded for a layer into the transaction, and commit sends it.
 */
public class SurfaceTransaction {
    public final SurfaceControlCompat.Transaction transaction = new SurfaceControlCompat.Transaction();
    private final Map<SurfaceControlCompat, Boolean> visible = new HashMap<>();
    private final Map<SurfaceControlCompat, Integer> order = new HashMap<>();
    private final Map<SurfaceControlCompat, Integer> dataSpace = new HashMap<>();
    /**
     * Membership only: enableLayer on a layer that was never disabled changes nothing.
     */
    private final Set<SurfaceControlCompat> detached = new HashSet<>();

    public void setVisible(SurfaceControlCompat layer, boolean isVisible) {
        visible.put(layer, isVisible);
    }

    public void setLayerOrder(SurfaceControlCompat layer, int z) {
        order.put(layer, z);
    }

    public void setDataSpace(SurfaceControlCompat layer, int space) {
        dataSpace.put(layer, space);
    }

    /** The buffer goes into the transaction at once; the layer shows it once committed. */
    public void setBuffer(SurfaceControlCompat layer, HardwareBuffer buffer) {
        transaction.setBuffer(layer, buffer, null, null);
    }

    /**
     * Like setBuffer, but the layer shows buffer only once fence (null: none) has signalled that
     * drawing into it has finished.
     */
    public void setBuffer(SurfaceControlCompat layer, HardwareBuffer buffer, androidx.hardware.SyncFenceCompat fence) {
        transaction.setBuffer(layer, buffer, fence, null);
    }

    /** Sets the z-order of layer straight in the transaction, to apply on the next commit. */
    public void setLayer(SurfaceControlCompat layer, int z) {
        // Unlike setLayerOrder, this is not held back for applyLayer.
        transaction.setLayer(layer, z);
    }

    public void disableLayer(SurfaceControlCompat layer) {
        detached.add(layer);
    }

    public void enableLayer(SurfaceControlCompat layer) {
        detached.remove(layer);
    }

    /** Moves the recorded state of layer into the transaction; a disabled layer is detached last. */
    public void applyLayer(SurfaceControlCompat layer) {
        // remove, not get, so each recorded value enters the transaction once; calling applyLayer
        // again for the same layer adds nothing.
        Boolean isVisible = visible.remove(layer);
        if (isVisible != null) {
            transaction.setVisibility(layer, isVisible);
        }
        Integer z = order.remove(layer);
        if (z != null) {
            transaction.setLayer(layer, z);
        }
        Integer space = dataSpace.remove(layer);
        if (space != null) {
            transaction.setDataSpace(layer, space);
        }
        if (detached.remove(layer)) {
            // A null parent removes the layer from the surface tree when the transaction is
            // committed.
            transaction.reparent(layer, null);
        }
    }

    public void commit() {
        transaction.commit();
    }

    /**
     * Moves what was recorded for every layer into the transaction and commits it, to show with
     * the next frame of root (the view's root surface). The stand-in transaction has no platform
     * transaction that root could apply on its draw, so it is committed at once.
     */
    public void reparent(android.view.AttachedSurfaceControl root) {
        // Layers are gathered into a copy first, because applyLayer removes from the maps.
        // Iterating their key sets directly while removing would throw
        // ConcurrentModificationException. A layer recorded only in detached is included too.
        Set<SurfaceControlCompat> layers = new HashSet<>(visible.keySet());
        layers.addAll(order.keySet());
        layers.addAll(dataSpace.keySet());
        layers.addAll(detached);
        for (SurfaceControlCompat layer : layers) {
            applyLayer(layer);
        }
        commit();
    }
}
