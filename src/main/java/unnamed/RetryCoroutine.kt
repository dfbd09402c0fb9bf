/*
 * Coroutine body that fetches one entry through the view model's cache; strict true forces a
 * reload.
 */
package unnamed

internal class RetryCoroutine(private val `this`: ImageViewModel, private val parseFailure: Named2, private val strict: Boolean) {
    suspend fun run(): CacheValue {
        return `this`.imageCache.fetch(parseFailure, strict)
    }
}
