/*
 * A holder of constants; its private constructor keeps it from being instantiated.
 */
package unnamed;

/** How much CharArrayPool keeps at most. */
public final class PoolLimits {
    /** Chars kept in all pooled buffers together (4 MB). */
    public static final int MAX_CHARS = 2 * 1024 * 1024;

    private PoolLimits() {
    }
}
