/*
 * Immutable bundle of target sizes and optional surface settings. The two Integer fields use null,
 * not a sentinel number, so an unset value cannot be mistaken for a real one.
 */
package unnamed;

/**
 * Sizes and options of the ink surface's frame targets: the layer size (width x height), the
 * buffer size, the SurfaceControlCompat buffer transform and the data space, each null when the
 * default applies.
 */
public final class RenderConfig {
    public final int width;
    public final int height;
    /**
     * Kept apart from width and height, so the buffer can differ in size from the layer that shows
     * it.
     */
    public final int bufferWidth;
    public final int bufferHeight;
    public final Integer transform;
    public final Integer dataSpace;

    public RenderConfig(int width, int height, int bufferWidth, int bufferHeight, Integer transform, Integer dataSpace) {
        this.width = width;
        this.height = height;
        this.bufferWidth = bufferWidth;
        this.bufferHeight = bufferHeight;
        this.transform = transform;
        this.dataSpace = dataSpace;
    }
}
