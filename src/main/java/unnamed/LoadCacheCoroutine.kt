package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Coroutine body for [AsyncImageCache.startLoad].
 *
 * Loads the entry under the cache's mutex on the IO dispatcher. The in-flight job entry is
 * cleared afterwards, also on failure, if it still belongs to this coroutine.
 */
internal class LoadCacheCoroutine(
    private val `this`: AsyncImageCache,
    private val uri: Named2,
    private val settings: String?) {
    suspend fun run(): CacheValue {
        val cache = `this`
        try {
            // Loads are serialised by the cache mutex, so at most one document access runs at a
            // time.
            `this`.mutex.withLock {
                return withContext(Dispatchers.IO, DocumentAccessContinuation(`this`, uri, settings, null, 2).asSuspendBlock<CacheValue>())
            }
        } finally {
            // Identity check keeps a newer job for the same key from being removed by an older one
            // finishing late.
            if (cache.jobs[uri] ===
                currentCoroutineContext()[Job]) {
                cache.jobs.remove(uri)
            }
        }
    }
}
