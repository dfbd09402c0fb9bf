/*
 * Hands out one pooled color object reset to sRGB and closes a source cursor on close. The sRGB
 * ColorSpace is looked up once at class load.
 */
package unnamed;

import android.graphics.ColorSpace;

public final class ColorPoolHolder implements AutoCloseable {
    public static final ColorSpace srgbColorSpace;
    public Cursor source;
    public PooledColor pooledObject;

    static {
        ColorSpace colorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        colorSpace.getClass();
        srgbColorSpace = colorSpace;
    }

    /**
     * Returns the same object on every call and overwrites its color space, depth and
     * premultiplied flag, so earlier holders see the reset; a null pooledObject throws
     * NullPointerException through getClass().
     */
    public final PooledColor acquire() {
        PooledColor pooledColor = this.pooledObject;
        pooledColor.getClass();
        pooledColor.colorSpace = srgbColorSpace;
        pooledColor.depth = 0;
        pooledColor.premultiplied = false;
        return pooledColor;
    }

    @Override
    public final void close() {
        try {
            this.source.close();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The generic cast lets any Throwable, checked or not, leave close() without being declared;
     * the return type only satisfies the throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
