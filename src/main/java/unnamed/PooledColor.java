/*
 * A mutable request object reused for every frame. Because one instance serves all frames, a
 * caller must not keep it from one frame to the next.
 */
package unnamed;

import android.graphics.ColorSpace;

/**
 * The one render request a ColorPoolHolder reuses for every frame: the color space the buffer is
 * drawn in, the buffer transform (depth) and whether the previous content is kept
 * (premultiplied). ColorPoolHolder.acquire resets it to sRGB, transform 0, content not kept.
 */
public class PooledColor {
    public ColorSpace colorSpace;
    public int depth;
    public boolean premultiplied;
}
