/*
 * Closeable target that renders frames on an Executor, draws RenderNodes and reports whether it is
 * closed.
 */
package unnamed;

import android.graphics.RenderNode;

import java.util.concurrent.Executor;

public interface RenderNodeTarget extends AutoCloseable {
    void render(FrameRenderer renderer, Executor executor, RenderCallback callback);
    boolean isClosed();

    void drawNode(RenderNode source);
}
