/*
 * Lets several threads share a SimplePool by running acquire and release under one lock, so the
 * two never interleave on the pool's state; results pass through unchanged.
 */
package unnamed;

public final class SynchronizedPool extends SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final Object acquire() {
        Object result2;
        synchronized (this.lock) {
            result2 = super.acquire();
        }
        return result2;
    }

    @Override
    public final boolean release(Object element) {
        boolean result2;
        synchronized (this.lock) {
            result2 = super.release(element);
        }
        return result2;
    }
}
