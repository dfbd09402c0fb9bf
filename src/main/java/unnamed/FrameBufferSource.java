/*
 * A single-method interface whose one value gives the buffer count. Each implementation fixes
 * which strategy applies, and so which count it returns.
 */
package unnamed;

/**
 * How the ink surface's offscreen frames keep their contents (graphics-core's buffer
 * preservation strategy, made by SharedHelpers.createBufferRenderer): getFormat is the number of
 * buffers (ImageReader images) the strategy needs, 1 when the device preserves a buffer between
 * renders, 2 when each frame is redrawn into alternating buffers.
 */
public interface FrameBufferSource {
    int getFormat();
}
