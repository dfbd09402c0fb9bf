/*
 * One class for three render callbacks, chosen by kind at construction. Each kind reads only its
 * own fields, and those must be set before the result arrives.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.graphics.CanvasBufferedRenderer;

import java.util.concurrent.CountDownLatch;

/**
 * Receives the result of a render request. Kind 2 (the buffer preservation probe of
 * SharedHelpers.createBufferRenderer) only releases latch; the ink surface's frames (kind 0) hand
 * the result to owner, which shows the rendered buffer. Kind 1 ends the clear of frame's inactive
 * buffer (TaggedRunnable kind 1, after a handoff): once the cleared buffer is rendered, the
 * snapshot bufferFrame is replaced by one marked ready, so the next handoff may go ahead; if the
 * frame was released or its snapshot replaced meanwhile, nothing changes.
 */
public final class RenderCallback implements Consumer<CanvasBufferedRenderer.RenderResult> {
    public final byte kind;
    public Mapper owner;
    public CountDownLatch latch;
    /** Kind 1: the ink surface's frame state, the snapshot whose inactive buffer was cleared, and its renderer. */
    public QueueEntry frame;
    public FrameSnapshot bufferFrame;
    public InkSurfaceRenderer renderer;

    /**
     * Defaults to kind 0, the frame callback that forwards to owner.
     */
    public RenderCallback() {
        this((byte) 0);
    }

    public RenderCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void accept(CanvasBufferedRenderer.RenderResult result) {
        if (kind == 2) {
            latch.countDown();
        } else if (kind == 1) {
            // Built from bufferFrame, so the ready copy carries the same previous and spans, and
            // swap is given bufferFrame as the snapshot it expects to replace.
            FrameSnapshot ready = new FrameSnapshot(bufferFrame.previous, bufferFrame.spans, true);
            ((FileResolver) frame.frameSource).swap(bufferFrame, ready);
        } else {
            // Any kind other than 1 and 2 goes to owner, not only kind 0.
            owner.invoke(result);
        }
    }
}
