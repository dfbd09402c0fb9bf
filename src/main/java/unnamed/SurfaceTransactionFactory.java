/*
 * Builds surface builders and transactions over three backends: the platform SurfaceControl
 * classes, androidx SurfaceControlCompat, and a native transaction created through JniBindings.
 * Each factory method fills a fresh wrapper's fields and returns it.
 */
package unnamed;

import android.view.SurfaceControl;

import androidx.graphics.surface.JniBindings;

import java.lang.invoke.VarHandle;
import java.util.HashMap;

public final class SurfaceTransactionFactory {
    public final SurfaceBuilder createLegacyBuilder() {
        SurfaceBuilderImpl result = new SurfaceBuilderImpl((byte) 2);
        result.builder = new SurfaceControl.Builder();
        // storeStoreFence keeps the field stores above from being reordered after later stores,
        // such as publishing the returned object.
        VarHandle.storeStoreFence();
        return result;
    }

    public final SurfaceBuilder createSurfaceBuilder() {
        SurfaceBuilderImpl result = new SurfaceBuilderImpl((byte) 1);
        result.builder = new androidx.graphics.surface.SurfaceControlCompat.Builder();
        return result;
    }

    public final SurfaceTransaction createTransaction() {
        NativeTransaction result = new NativeTransaction();
        androidx.graphics.surface.b nativeTransaction = new androidx.graphics.surface.b();
        // A return of 0 from nTransactionCreate is treated as failure and throws before any
        // callback maps are created. Otherwise both callback maps start empty.
        if ((nativeTransaction.a = JniBindings.a.nTransactionCreate()) == 0L) {
            throw new IllegalArgumentException();
        } else {
            result.transaction = nativeTransaction;
            result.bufferCallbacks = new HashMap<>();
            result.commitCallbacks = new HashMap<>();
            VarHandle.storeStoreFence();
            return result;
        }
    }

    public final SurfaceTransaction createPlatformTransaction() {
        PlatformTransaction result = new PlatformTransaction();
        result.transaction = new SurfaceControl.Transaction();
        VarHandle.storeStoreFence();
        return result;
    }

    /** A transaction over the ink surface's layers, sent in one SurfaceControlCompat.Transaction. */
    public final SurfaceTransaction create() {
        return new SurfaceTransaction();
    }
}
