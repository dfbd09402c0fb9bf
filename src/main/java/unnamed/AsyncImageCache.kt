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

/** In-memory image cache that keeps at most one running load per key. */
internal class AsyncImageCache(val scope: CoroutineScope,
    val repository: ImageRepository,
    val memory: MemoryCache) {
    val entries = LinkedHashMap<Any?, Any?>()
    val jobs = mutableMapOf<ImageKey, Deferred<CacheValue>>()
    val mutex = Mutex()

    /** Returns the running load for [uri], or starts a new one. */
    fun startLoad(uri: ImageKey, settings: String?): Deferred<CacheValue> {
        // Returns an existing load so each key has at most one job.
        jobs[uri]?.let { return it }
        val job =
            scope.async(start = CoroutineStart.LAZY) {
              try {
                mutex.withLock {
                  withContext(Dispatchers.IO) { DocumentAccessTask(this@AsyncImageCache, uri, settings) }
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

    suspend fun fetch(uri: ImageKey,
        allowNetwork: Boolean): CacheValue {
        if (allowNetwork) {
          // Forced reload; the result replaces the cached value only if one was cached.
          val fresh = mutex.withLock {
            withContext(Dispatchers.IO) { ReloadTask(this@AsyncImageCache, uri) }
          }
          // Counts forced reloads; any pending job for the key is dropped from the map.
          evicted++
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

    var evicted = 0
}
