package unnamed;

import androidx.core.util.Consumer;
import androidx.graphics.CanvasBufferedRenderer;

import java.util.concurrent.CountDownLatch;

/**
 * Receives the result of a render request. Kind 2 (the buffer preservation probe of
 * SharedHelpers.createBufferRenderer) only releases latch; the ink surface's frames (kind 0) hand
 * the result to owner, which shows the rendered buffer.
 */
public final class RenderCallback implements Consumer<CanvasBufferedRenderer.RenderResult> {
    public final byte kind;
    public Mapper owner;
    public CountDownLatch latch;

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
        } else {
            owner.invoke(result);
        }
    }
}
