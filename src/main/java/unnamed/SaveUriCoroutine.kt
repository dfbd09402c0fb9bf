package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine body that saves the entry at [uri], launched by SetsViewModel.startAction as a
 * (scope, continuation) function (the continuation comes from the launcher; completion is null).
 *
 * Loads the set on the IO dispatcher through the view model's runner, stores it, builds the
 * update on the default dispatcher and publishes it. A failed load reports
 * [InstallStatus.Failed]; otherwise [saveResult2], when given, is reported afterwards.
 */
class SaveUriCoroutine(
    private val `this`: SetsViewModel,
    private val saveResult2: InstallStatus?,
    private val uri: Uri,
    private val reader: (Any?, Any?) -> Any?,
    private val onSaved: LoadResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?) : Function2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(second as Continuation<Unit>)
    }

    suspend fun run() {
        // Runs on the IO dispatcher via the runner; a null result means the load failed and
        // nothing is stored or published.
        val loaded = `this`.helper.runAction(Dispatchers.IO, SaveCoroutine(`this`, uri, reader, onSaved, null)) as LoadResult?
        if (loaded == null) {
            `this`.mutableInstalled.g(InstallStatus.Failed)
            return
        }
        // Stored before the update is built so the view model already holds the set the update
        // describes.
        `this`.currentData = loaded
        val items = withContext(Dispatchers.Default) { `this`.buildState(loaded) }
        `this`.mutableCatalog.g(items)
        if (saveResult2 != null) {
            // Reported only after the update is published, so observers see the new items first.
            `this`.mutableInstalled.g(saveResult2)
        }
    }
}
