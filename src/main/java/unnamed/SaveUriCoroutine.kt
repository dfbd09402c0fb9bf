package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body that saves the entry at [uri].
 *
 * Loads the set on the IO dispatcher through the view model's runner, stores it, builds the
 * update on the default dispatcher and publishes it. A failed load reports
 * [SaveSetResult.SaveFailed]; otherwise [saveResult2], when given, is reported afterwards.
 */
internal class SaveUriCoroutine(
    private val `this`: SetsViewModel,
    private val saveResult2: SaveSetResult?,
    private val uri: Uri,
    private val reader: kotlin.Function2<*, *, *>,
    private val onSaved: LoadedSet) {
    suspend fun run() {
        // Runs on the IO dispatcher via the runner; a null result means the load failed and
        // nothing is stored or published.
        val loaded = `this`.runner.execute(Dispatchers.IO) { SaveCoroutine(`this`, uri, reader, onSaved) }
        if (loaded == null) {
            `this`.saveResults.g(SaveSetResult.SaveFailed)
            return
        }
        // Stored before the update is built so the view model already holds the set the update
        // describes.
        `this`.loaded = loaded
        val items = withContext(Dispatchers.Default) { DocumentTreeTask(`this`, loaded) }
        `this`.updates.accept(items)
        if (saveResult2 != null) {
            // Reported only after the update is published, so observers see the new items first.
            `this`.saveResults.g(saveResult2)
        }
    }
}
