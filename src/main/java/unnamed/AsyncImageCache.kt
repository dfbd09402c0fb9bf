package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * In-memory cache of the library's piece previews that keeps at most one running load per key.
 * The file list (FileListAdapter) reads [memory] and [pending] first and starts a load with
 * [startLoad] on a miss; the load's result is stored by the task that awaits it
 * (BitmapLoadContinuation), only while [evictions] is unchanged since the load started.
 */
class AsyncImageCache(@JvmField val scope: CoroutineScope,
    @JvmField val repository: ImageRepository) {
    /** Previews that were found, by piece. */
    @JvmField
    val memory = LinkedHashMap<Named2, CacheValue>()
    /** Pieces known to have no preview (CacheValue.Missing), so they aren't loaded again. */
    @JvmField
    val pending = LinkedHashMap<Named2, CacheValue>()
    val entries = LinkedHashMap<Any?, Any?>()
    val jobs = mutableMapOf<Named2, Deferred<CacheValue>>()
    val mutex = Mutex()

    /** Returns the running load for [uri], or starts a new one. */
    fun startLoad(uri: Named2, settings: String?): Deferred<CacheValue> {
        // Returns an existing load so each key has at most one job.
        jobs[uri]?.let { return it }
        val job =
            scope.async(start = CoroutineStart.LAZY) {
              try {
                mutex.withLock {
                  withContext(Dispatchers.IO, DocumentAccessContinuation(this@AsyncImageCache, uri, settings, null, 2).asSuspendBlock<CacheValue>())
                }
              } finally {
                // Clears only its own entry, even when the load throws.
                if (jobs[uri] === coroutineContext[Job]) {
                  jobs.remove(uri)
                }
              }
            }
        jobs[uri] = job
        job.start()
        return job
    }

    suspend fun fetch(uri: Named2,
        allowNetwork: Boolean): CacheValue {
        if (allowNetwork) {
          // Forced reload; the result replaces the cached value only if one was cached.
          val fresh = mutex.withLock {
            withContext(Dispatchers.IO, DocumentTreeTask(this@AsyncImageCache, uri, null, 2).asSuspendBlock<CacheValue>())
          }
          // Counts forced reloads; any pending job for the key is dropped from the map.
          evictions++
          jobs.remove(uri)
          // Stores the fresh value only if the key was cached and the reload did not return
          // Missing.
          if (memory.remove(uri) != null && fresh != CacheValue.Missing) memory.put(uri, fresh)
          return fresh
        }
        memory[uri]?.let { return it }
        // Cache miss shares or starts the single load for this key.
        return startLoad(uri, null).await()
    }

    /**
     * Counts the times the cache was emptied or reloaded; a load started before a change
     * doesn't store its result.
     */
    @JvmField
    var evictions = 0
}

/**
 * A hand-written coroutine body (a SuspendLambdaBase implementing Function2) as the suspend block
 * that withContext, async and launch take: on the JVM a suspend (CoroutineScope) -> T block is that
 * same Function2 of the scope and the continuation.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asSuspendBlock(): suspend CoroutineScope.() -> T = this as suspend CoroutineScope.() -> T
