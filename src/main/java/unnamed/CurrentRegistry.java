/*
 * Gives each thread its own EventLoop. getCurrent returns the loop stored for the calling thread,
 * and on the first call creates a ThreadLoop bound to that thread and stores it.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class CurrentRegistry {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    public static EventLoop getCurrent() {
        ThreadLocal threadLocalVar = threadLocal;
        EventLoop ctx = (EventLoop) threadLocalVar.get();
        if (ctx == null) {
            Thread thread = Thread.currentThread();
            ThreadLoop loop = new ThreadLoop();
            loop.thread = thread;
            // Makes sure the thread field is written before the loop is stored and returned.
            VarHandle.storeStoreFence();
            threadLocalVar.set(loop);
            return loop;
        }
        return ctx;
    }
}
