/*
 * One strategy for producing ink surface frames. getFormat always reports 2 for it, and forceClear
 * is fixed when the strategy is built.
 */
package unnamed;

/**
 * The double-buffered strategy of the ink surface's frames (graphics-core's redraw strategy):
 * every frame is drawn again into one of two buffers; forceClear clears the buffer first.
 */
public final class RedrawRenderer implements FrameBufferSource {
    public final boolean forceClear;

    public RedrawRenderer(boolean forceClear) {
        this.forceClear = forceClear;
    }

    @Override
    public int getFormat() {
        return 2;
    }
}
