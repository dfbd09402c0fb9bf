/*
 * Wraps one CanvasBufferedRenderer. The caller sets the content node through impl, calls
 * createRequest and submit for each render, and closes the buffer when done. Each result is
 * delivered on the executor given to submit, either as the raw RenderResult or as a BufferEntry
 * holding the hardware buffer and a fence waiter, depending on the callback's type.
 */
package unnamed;

import android.graphics.RenderNode;

import androidx.graphics.CanvasBufferedRenderer;
import androidx.hardware.SyncFenceCompat;

import java.util.concurrent.Executor;

/**
 * An offscreen buffer a RenderNode is drawn into (graphics-core's CanvasBufferedRenderer, held in
 * impl), as the buffer preservation probe of SharedHelpers.createBufferRenderer uses it: impl
 * takes the node, createRequest makes a render request, close releases the renderer.
 */
public final class RenderBuffer implements AutoCloseable {
    public final Impl impl;

    public RenderBuffer(CanvasBufferedRenderer renderer) {
        this.impl = new Impl(renderer);
    }

    public RenderRequest createRequest() {
        // Each call obtains a new request from the renderer, so drawLatched has to be set on every
        // request that should keep the previous contents.
        return new RenderRequest(impl.renderer.obtainRenderRequest());
    }

    @Override
    public void close() {
        impl.renderer.close();
    }

    /** The renderer behind the buffer. */
    public static final class Impl {
        public final CanvasBufferedRenderer renderer;

        Impl(CanvasBufferedRenderer renderer) {
            this.renderer = renderer;
        }

        /** Makes node the content the buffer renders. */
        public void setNode(RenderNode node) {
            renderer.setContentRoot(node);
        }
    }

    /**
     * One render of the buffer's node: drawLatched keeps the buffer's previous contents to draw
     * over. submit renders on executor and hands the result to callback: an androidx Consumer
     * gets the RenderResult, a ValueConsumer a BufferEntry of the buffer and its fence.
     */
    public static final class RenderRequest {
        public boolean drawLatched;
        private final CanvasBufferedRenderer.RenderRequest request;

        RenderRequest(CanvasBufferedRenderer.RenderRequest request) {
            this.request = request;
        }

        public void submit(Executor executor, Object callback) {
            // preserveContents reads drawLatched at submit time; setting it later does not affect
            // this render.
            request.preserveContents(drawLatched).drawAsync(executor, result -> {
                // The callback's runtime type picks the delivery. Anything that is not a
                // ValueConsumer is cast to an androidx Consumer, and any other type fails with
                // ClassCastException when the render completes.
                if (callback instanceof ValueConsumer) {
                    SyncFenceCompat fence = result.getFence();
                    FenceWaiter waiter = new FenceWaiter() {
                        @Override
                        public boolean await() {
                            // A null fence means there is nothing to wait for, so await reports
                            // success at once.
                            return fence == null || fence.await(-1L);
                        }

                        @Override
                        public void close() {
                            // Closing the waiter closes the fence; a null fence has nothing to
                            // close.
                            if (fence != null) {
                                fence.close();
                            }
                        }
                    };
                    ((ValueConsumer) callback).accept(new BufferEntry(result.getHardwareBuffer(), waiter, 0));
                } else {
                    ((androidx.core.util.Consumer<CanvasBufferedRenderer.RenderResult>) callback).accept(result);
                }
            });
        }
    }
}
