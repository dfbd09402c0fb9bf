/*
 * Builds a surface transaction by forwarding each setter to JniBindings on the wrapped transaction
 * and returning this for chaining. setBuffer also records each layer's buffer width and height in
 * pendingBuffers. commit combines those sizes with pendingTransforms to set geometry, registers a
 * completion listener for the buffered layers, clears both maps and applies the transaction. close
 * deletes the native transaction at most once. pendingBuffers, pendingTransforms and transaction
 * must be set before any method is called.
 */
package unnamed;

import android.hardware.HardwareBuffer;
import android.view.AttachedSurfaceControl;

import androidx.graphics.surface.JniBindings;
import androidx.hardware.SyncFenceV19;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/** Surface transaction backed by a native transaction handle. */
public final class TransactionImpl implements SurfaceTransaction {
    public HashMap pendingBuffers;
    public HashMap pendingTransforms;
    public androidx.graphics.surface.b transaction;

    @Override
    public final SurfaceTransaction setBuffer(LayerHandle surfaceControl, HardwareBuffer buffer, SyncFence syncFence) {
        HashMap buffers = pendingBuffers;
        // A non-null buffer records its size for commit. A null buffer removes the layer's entry,
        // so commit neither sets its geometry nor lists it for completion.
        if (buffer != null) {
            final BufferSize bufferSize = new BufferSize();
            bufferSize.width = buffer.getWidth();
            bufferSize.height = buffer.getHeight();
            VarHandle.storeStoreFence();
            BufferSize putReturn = (BufferSize) buffers.put(surfaceControl, bufferSize);
        } else {
            BufferSize removeReturn = (BufferSize) buffers.remove(surfaceControl);
        }
        final HardwareBuffer bufferNotNull = buffer == null ? androidx.graphics.surface.a.b : buffer;
        // Without a fence, a SyncFenceV19 built from -1 is passed instead.
        if (syncFence == null) {
            final androidx.graphics.surface.b transaction = this.transaction;
            final HardwareBuffer hardwareBuffer = androidx.graphics.surface.a.b;
            final androidx.graphics.surface.c nativeSurface = MathsKt.toSurfaceControl(surfaceControl);
            SyncFenceV19 fence = new SyncFenceV19(-1);
            transaction.getClass();
            JniBindings jniBindings = JniBindings.a;
            long transactionPtr = transaction.a;
            long surfacePtr = nativeSurface.a;
            jniBindings.nSetBuffer(transactionPtr, surfacePtr, bufferNotNull, fence);
        } else {
            final androidx.graphics.surface.b transaction = this.transaction;
            HardwareBuffer hardwareBuffer2 = androidx.graphics.surface.a.b;
            androidx.graphics.surface.c nativeSurface = MathsKt.toSurfaceControl(surfaceControl);
            // Only SyncFenceV19 fences are accepted. Any other kind goes to
            // ThrowHelper.failArgument, and the method returns null rather than this.
            if (syncFence instanceof SyncFenceV19) {
                transaction.getClass();
                JniBindings.a.nSetBuffer(transaction.a, nativeSurface.a, bufferNotNull, (SyncFenceV19) syncFence);
            } else {
                ThrowHelper.failArgument("Expected SyncFenceCompat implementation for API level 19");
                return null;
            }
        }
        return this;
    }

    @Override
    public final void close() {
        androidx.graphics.surface.b transaction = this.transaction;
        // Setting the stored value to 0 after deletion makes a repeated close skip
        // nTransactionDelete.
        if (transaction.a != 0) {
            JniBindings.a.nTransactionDelete(transaction.a);
            transaction.a = 0L;
        }
    }

    @Override
    public final SurfaceTransaction clearFrameRate(LayerHandle surfaceControl) {
        androidx.graphics.surface.b transaction = this.transaction;
        HardwareBuffer hardwareBuffer = androidx.graphics.surface.a.b;
        androidx.graphics.surface.c nativeSurface = MathsKt.toSurfaceControl(surfaceControl);
        transaction.getClass();
        // clearFrameRate and setFrameRateMax differ only in the rate they pass: 0 here and 1000
        // there.
        JniBindings.a.nSetFrameRate(transaction.a, nativeSurface.a, 0.0f, 0, 0);
        return this;
    }

    @Override
    public final void commit() {
        androidx.graphics.surface.b transaction = this.transaction;
        final HashMap buffers = pendingBuffers;
        final HashMap transforms = pendingTransforms;
        // Geometry is set only for layers that have both a recorded buffer size and a pending
        // transform other than -1.
        for (LayerHandle layerHandle : (Set<LayerHandle>) transforms.keySet()) {
            BufferSize bufferSize = (BufferSize) buffers.get(layerHandle);
            if (bufferSize != null) {
                int height = bufferSize.height;
                int width = bufferSize.width;
                Number transformValue = (Number) transforms.getOrDefault(layerHandle, -1);
                transformValue.getClass();
                int transform = transformValue.intValue();
                if (transform != -1) {
                    // For transforms 4 and 7 the destination width and height are swapped.
                    int dstHeight = (transform == 4 || transform == 7) ? width : height;
                    // Example: a 1920x1080 buffer with transform 4 gets a 1920x1080 source and a
                    // 1080x1920 destination. With any other transform the destination matches the
                    // source.
                    if (transform == 4 || transform == 7) {
                        width = height;
                    }
                    HardwareBuffer hardwareBuffer = androidx.graphics.surface.a.b;
                    androidx.graphics.surface.c nativeSurface = MathsKt.toSurfaceControl(layerHandle);
                    // The source size is reread from bufferSize because width may have been
                    // overwritten above.
                    int i = bufferSize.width;
                    int i2 = bufferSize.height;
                    transaction.getClass();
                    JniBindings.a.nSetGeometry(transaction.a, nativeSurface.a, i, i2, width, dstHeight, transform);
                }
            }
        }
        final ArrayList entries = new ArrayList();
        // A SurfaceEntry is made only for handles that are androidx.graphics.surface.a instances
        // and have a recorded size.
        for (LayerHandle handle : (Set<LayerHandle>) buffers.keySet()) {
            androidx.graphics.surface.a surfaceControl = handle instanceof androidx.graphics.surface.a ? (androidx.graphics.surface.a) handle : null;
            if (surfaceControl != null) {
                BufferSize bufferSize2 = (BufferSize) buffers.get(handle);
                if (bufferSize2 != null){
                    final SurfaceEntry surfaceEntry = new SurfaceEntry();
                    surfaceEntry.surface = surfaceControl;
                    VarHandle.storeStoreFence();
                    entries.add(surfaceEntry);
                }
            }
        }
        // The completion listener is registered only when at least one entry exists, and it holds
        // the entries list.
        if (entries.size() > 0) {
            final CompleteListener completeListener = new CompleteListener((byte) 2);
            completeListener.entries = entries;
            VarHandle.storeStoreFence();
            transaction.getClass();
            JniBindings.a.nTransactionSetOnComplete(transaction.a, completeListener);
        }
        // Both maps are cleared before apply, so the next transaction starts with no pending sizes
        // or transforms. entries is a separate list, so the listener keeps its layers.
        buffers.clear();
        transforms.clear();
        transaction.getClass();
        JniBindings.a.nTransactionApply(transaction.a);
    }

    @Override
    public final void commitAtDraw(AttachedSurfaceControl attachedSurfaceControl) {
        // This implementation supports only commit, so this method always throws.
        throw new UnsupportedOperationException("Committing transactions synchronously with the draw pass of an AttachedSurfaceControl is only available on Android T+.");
    }

    @Override
    public final SurfaceTransaction resetPosition(LayerHandle surfaceControl) {
        androidx.graphics.surface.b transaction = this.transaction;
        HardwareBuffer hardwareBuffer = androidx.graphics.surface.a.b;
        androidx.graphics.surface.c nativeSurface = MathsKt.toSurfaceControl(surfaceControl);
        transaction.getClass();
        JniBindings.a.nSetPosition(transaction.a, nativeSurface.a, 0.0f, 0.0f);
        return this;
    }

    @Override
    public final SurfaceTransaction setBufferTransform(LayerHandle surfaceControl, int i) {
        androidx.graphics.surface.b transaction = this.transaction;
        HardwareBuffer hardwareBuffer = androidx.graphics.surface.a.b;
        androidx.graphics.surface.c nativeSurface = MathsKt.toSurfaceControl(surfaceControl);
        transaction.getClass();
        // The transform value i is forwarded unchanged.
        JniBindings.a.nSetBufferTransform(transaction.a, nativeSurface.a, i);
        return this;
    }

    @Override
    public final SurfaceTransaction setFrameRateMax(LayerHandle surfaceControl) {
        androidx.graphics.surface.b transaction = this.transaction;
        HardwareBuffer hardwareBuffer = androidx.graphics.surface.a.b;
        androidx.graphics.surface.c nativeSurface = MathsKt.toSurfaceControl(surfaceControl);
        transaction.getClass();
        JniBindings.a.nSetFrameRate(transaction.a, nativeSurface.a, 1000.0f, 0, 0);
        return this;
    }

    @Override
    public final SurfaceTransaction setVisibility(LayerHandle surfaceControl, boolean visible) {
        androidx.graphics.surface.b transaction = this.transaction;
        HardwareBuffer hardwareBuffer = androidx.graphics.surface.a.b;
        androidx.graphics.surface.c nativeSurface = MathsKt.toSurfaceControl(surfaceControl);
        transaction.getClass();
        // visible is sent as the byte 1 or 0.
        JniBindings.a.nSetVisibility(transaction.a, nativeSurface.a, visible ? (byte) 1 : (byte) 0);
        return this;
    }

    @Override
    public final SurfaceTransaction setZOrder(LayerHandle layerHandle, int i) {
        androidx.graphics.surface.b transaction = this.transaction;
        HardwareBuffer hardwareBuffer = androidx.graphics.surface.a.b;
        androidx.graphics.surface.c nativeSurface = MathsKt.toSurfaceControl(layerHandle);
        transaction.getClass();
        // The z-order value i is forwarded unchanged.
        JniBindings.a.nSetZOrder(transaction.a, nativeSurface.a, i);
        return this;
    }
}
