// Stand-in for androidx.graphics.surface.SurfaceControlCompat (androidx.graphics:graphics-core is
// not served by any registry): a layer composited by SurfaceFlinger, its Builder and Transaction,
// with only what the app calls.
package androidx.graphics.surface;

import android.hardware.HardwareBuffer;
import android.view.SurfaceView;

import androidx.core.util.Consumer;
import androidx.hardware.SyncFenceCompat;

public final class SurfaceControlCompat {
    private final String name;
    private boolean valid = true;

    private SurfaceControlCompat(String name) {
        this.name = name;
    }

    public boolean isValid() {
        return valid;
    }

    public void release() {
        valid = false;
    }

    public static final class Builder {
        private String name = "";

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * The SurfaceView is ignored here; the real builder attaches the new layer under that
         * view's surface.
         */
        public Builder setParent(SurfaceView surfaceView) {
            return this;
        }

        public SurfaceControlCompat build() {
            return new SurfaceControlCompat(name);
        }
    }

    public static final class Transaction implements AutoCloseable {
        public Transaction setVisibility(SurfaceControlCompat surfaceControl, boolean visible) {
            return this;
        }

        public Transaction setBuffer(SurfaceControlCompat surfaceControl, HardwareBuffer buffer, SyncFenceCompat fence,
                Consumer<SyncFenceCompat> releaseCallback) {
            return this;
        }

        public Transaction setLayer(SurfaceControlCompat surfaceControl, int z) {
            return this;
        }

        public Transaction setDataSpace(SurfaceControlCompat surfaceControl, int dataSpace) {
            return this;
        }

        public Transaction reparent(SurfaceControlCompat surfaceControl, SurfaceControlCompat newParent) {
            return this;
        }

        /**
         * Nothing reaches the compositor: buffers are never shown and release callbacks never run,
         * unlike the real transaction.
         */
        public void commit() {
        }

        @Override
        public void close() {
        }
    }
}
