/*
 * Implemented by types that can supply a CloseableCache through getCache.
 */
package unnamed;

public interface Snapshotable {
    CloseableCache getCache();
}
