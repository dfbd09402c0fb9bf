/*
 * A plain holder whose public fields are set from outside; nothing here checks that both are
 * filled.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * What one FontLoader.load call works with: the callback that is told the outcome and the
 * executor the loading runs on (shut down once the font is loaded or has failed).
 */
public final class LoadConfig {
    public Equality callback;
    public ThreadPoolExecutor executor;
}
