/*
 * Bridges the details dialog and SyncTask: run builds a SyncTask from the five constructor values
 * and waits for it on the model's runner. It then copies the snapshot into ImageViewModel's
 * fields, which is how the screen learns the result.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers

/**
 * Coroutine body that syncs the entry at [uri] on the IO dispatcher, then publishes the
 * shown document, the save outcome and, on a conflict, the conflict error.
 */
internal class SaveDetailsCoroutine(viewModel: ImageViewModel,
    uri: Uri,
    derivation: String,
    entry: RawMetadata,
    revision: Set<String>) {
    private val viewModel = viewModel
    private val uri = uri
    private val derivation = derivation
    private val entry = entry
    private val revision = revision
    suspend fun run() {
        // Suspends here until SyncTask.run has finished on Dispatchers.IO; the snapshot carries
        // both what to show and how the save ended.
        val snapshot = viewModel.runner.execute(Dispatchers.IO) { SyncTask(viewModel, uri, derivation, entry, revision).run() }
        val shown = snapshot.shown
        val save = snapshot.save
        // Document and state are replaced only when the sync produced something to show.
        if (shown != null) {
          viewModel.currentDoc = shown.a
          viewModel.state.value = shown.b
        }
        // Save outcome is always published (as the details dialog's state), even when nothing new is shown.
        viewModel.progress.value = when (save) {
          SaveOutcome.Saved -> LookupFinished.INSTANCE
          // A conflict looks the work up again by derivation. If the work is found, the dialog
          // gets its current metadata to compare with; if it is gone, the result is EntryGone with
          // no metadata.
          SaveOutcome.Conflict -> viewModel.findWork(derivation)?.let { LookupResult(LookupOutcome.Conflict, it.metadata) } ?: LookupResult(LookupOutcome.EntryGone, null)
          else -> LookupResult(LookupOutcome.WriteFailed, null)
        }
        // A conflict additionally raises the conflict error.
        if (save == SaveOutcome.Conflict)
          viewModel.error.value = ImageError.Conflict
    }
}
