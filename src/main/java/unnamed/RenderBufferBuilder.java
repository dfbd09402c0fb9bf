/*
 * Collects size, format and usage, then build creates the renderer. format starts at 1, and usage
 * 0, the default, skips setUsageFlags so the renderer keeps its own flags.
 */
package unnamed;

import androidx.graphics.CanvasBufferedRenderer;

/**
 * Builds a RenderBuffer of width x height pixels: format is the HardwareBuffer pixel format
 * (1, RGBA_8888) and usage its usage flags.
 */
public final class RenderBufferBuilder {
    public final int width;
    public final int height;
    public int format = 1;
    public long usage;

    public RenderBufferBuilder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public RenderBuffer build() {
        CanvasBufferedRenderer.Builder builder = new CanvasBufferedRenderer.Builder(width, height).setBufferFormat(format);
        // Only a non-zero usage is passed on.
        if (usage != 0) {
            builder.setUsageFlags(usage);
        }
        return new RenderBuffer(builder.build());
    }
}
