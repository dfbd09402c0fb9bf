package unnamed;

import java.io.Closeable;

/**
 * Loading any subclass runs this initializer, so IoDispatcher.INSTANCE is set up first.
 */
public abstract class AbstractResource extends IoDispatcher implements Closeable {
    static {
        // Touch the shared instance so it is initialized first
        IoDispatcher.INSTANCE.getClass();
    }
}
