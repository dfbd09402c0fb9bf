/*
 * Holds one shared pool of char arrays: a deque of buffers plus a running total of their lengths,
 * with no locking of its own.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Char buffers kept for reuse by the JSON text builder (SetScrollListener in mode 5), so that
 * writing many documents does not allocate a new large buffer each time. charsTotal is the size
 * of all kept buffers together; callers lock the pool while they change it and arrays.
 */
public final class CharArrayPool {
    public static final CharArrayPool INSTANCE = new CharArrayPool();

    public final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    public int charsTotal;
}
