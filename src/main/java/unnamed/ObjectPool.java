/*
 * Fixed-capacity stack of reusable objects. release pushes onto the top and acquire pops the most
 * recently released object, or returns null when the pool is empty. Releases into a full pool are
 * silently dropped. No locking is done, so all calls must come from one thread.
 */
package unnamed;

/**
 * A simple object pool implementation with synchronization omitted.
 */
public class ObjectPool {

    public final Object[] pool;
    public int size;

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            ThrowHelper.failArgument("The max pool size must be > 0");
            throw null;
        }
        pool = new Object[maxPoolSize];
    }

    public ObjectPool() {
        this.pool = new Object[256];
    }

    public Object acquire() {
        final Object instance;
        var size = this.size;
        if (size > 0) {
            --size;
            instance = pool[size];
            // Clearing the slot means the pool no longer refers to an object it has handed out.
            pool[size] = null;
            this.size -= 1;
            return instance;
        }
        return null;
    }

    public void release(Object instance) {
        if (size < pool.length) {
            pool[size] = instance;
            size += 1;
        }
    }

    /**
     * Works like release, but first scans the filled slots for the same reference. If it finds
     * one, it reports a state failure and returns false. Otherwise it returns whether there was
     * room.
     */
    public boolean releaseUnique(Object instance) {
        final var size = this.size;
        final var pool = this.pool;
        for (var i = 0; i < size; i++) {
            if (pool[i] == instance) {
                ThrowHelper.failState("Already in the pool!");
                return false;
            }
        }
        if (this.size < pool.length) {
            pool[this.size] = instance;
            this.size += 1;
            return true;
        }
        return false;
    }
}
