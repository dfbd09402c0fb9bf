// Stand-in for androidx.graphics.CanvasBufferedRenderer (androidx.graphics:graphics-core is not
// served by any registry): renders a RenderNode into HardwareBuffers, with only what the app calls.
package androidx.graphics;

import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;

import androidx.core.util.Consumer;
import androidx.hardware.SyncFenceCompat;

import java.util.concurrent.Executor;

public final class CanvasBufferedRenderer implements AutoCloseable {
    private final int width;
    private final int height;
    private final int format;
    private final long usage;
    private RenderNode contentRoot;
    private boolean closed;

    private CanvasBufferedRenderer(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.format = builder.format;
        this.usage = builder.usage;
    }

    public void setContentRoot(RenderNode renderNode) {
        this.contentRoot = renderNode;
    }

    public RenderRequest obtainRenderRequest() {
        return new RenderRequest();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    public static final class Builder {
        final int width;
        final int height;
        int format = HardwareBuffer.RGBA_8888;
        long usage = HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT;

        public Builder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public Builder setBufferFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setUsageFlags(long usageFlags) {
            this.usage = usageFlags;
            return this;
        }

        public CanvasBufferedRenderer build() {
            return new CanvasBufferedRenderer(this);
        }
    }

    public final class RenderRequest {
        private boolean preserve;
        private int transform;

        public RenderRequest preserveContents(boolean preserve) {
            this.preserve = preserve;
            return this;
        }

        public RenderRequest setBufferTransform(int bufferTransform) {
            this.transform = bufferTransform;
            return this;
        }

        /** The stand-in has no render thread: it delivers a result holding a fresh buffer. */
        public void drawAsync(Executor executor, Consumer<RenderResult> callback) {
            // The RenderNode given to setContentRoot is never drawn, and preserveContents and
            // setBufferTransform have no effect, so the buffer comes back without the content. The
            // real renderer draws the content root into the buffer.
            HardwareBuffer buffer = HardwareBuffer.create(width, height, format, 1, usage);
            executor.execute(() -> callback.accept(new RenderResult(buffer, null, RenderResult.SUCCESS)));
        }
    }

    public static final class RenderResult {
        public static final int SUCCESS = 0;
        public static final int ERROR_UNKNOWN = 1;

        private final HardwareBuffer hardwareBuffer;
        private final SyncFenceCompat fence;
        private final int status;

        RenderResult(HardwareBuffer hardwareBuffer, SyncFenceCompat fence, int status) {
            this.hardwareBuffer = hardwareBuffer;
            this.fence = fence;
            this.status = status;
        }

        public HardwareBuffer getHardwareBuffer() {
            return hardwareBuffer;
        }

        public SyncFenceCompat getFence() {
            return fence;
        }

        public int getStatus() {
            return status;
        }
    }
}
