/*
 * Holds one process-wide AtomicBoolean flag that starts false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ProcessFlags {
   public static final AtomicBoolean INITIALIZED = new AtomicBoolean(false);
}
