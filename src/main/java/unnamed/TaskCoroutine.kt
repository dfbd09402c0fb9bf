package unnamed

import de.midenor.notenkladde.R

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Body of four coroutines that share one class; [label] selects which one runs and how
 * the captured arguments are cast.
 */
internal class TaskCoroutine(private val label: Int,
    private val `this`: Any,
    private val argument: Any?,
    private val secondArgument: Any?,
    private val thirdArgument: Any?) {
    suspend fun run() {
        when (label) {
          0 -> {
            val controller = `this` as ExportController
            val callback = argument as Named
            val name = secondArgument as String
            val entities = thirdArgument as AnnotationSet
            val exported = withContext(controller.executor) {
              SaveTask(controller,
                callback,
                name,
                entities)
            }
            // A false result from the save task is the only failure reported here.
            if (!exported) controller.results.accept(ExportResult.SaveFailed)
          }

          1 -> {
            val viewModel = `this` as ImportViewModel
            val errorMessage = argument as ImportSource
            val command = secondArgument as ImportStatus
            val documentName = thirdArgument as RawMetadata
            val error = viewModel.executor.execute(Dispatchers.IO) {
              ImportTask(errorMessage,
                command, documentName)
            }
            val failure = error.exceptionOrNull()
            val state = viewModel.importState
            // Outcome is written only while the state still holds an import status.
            val copyOfValue = state.value as? ImportStatus
            if (copyOfValue != null) {
              if (failure == null) {
                state.details = null
                state.value = ImportOutcome(null, null)
              } else {
                // Only folder, metadata and IO failures become a saved reason; any other exception
                // is rethrown and skips saveState.
                val reason = when (failure) {
                  is FolderException ->
                      FailureReason.FolderUnavailable
                  is MetadataException ->
                      FailureReason.MetadataUnreadable
                  is IOException -> FailureReason.SaveFailed
                  else -> throw failure
                }.let { DetailsNotSaved(it) }
                state.value = ImportOutcome(copyOfValue.state, reason)
              }
            }
            // Runs after both success and mapped failure, so the outcome persists either way.
            viewModel.saveState()
          }
          2 -> {
			  val viewModel = `this` as CopyViewModel
			  val granularity = argument as IncomingPiece
			  val name = secondArgument as String
			  val readyState = thirdArgument as ReadyState
			  val items = viewModel.runner.execute(Dispatchers.IO) {
				  CopyListTask(viewModel, granularity)
			  }
			  // Null items mean the copy list could not be built; only the message is sent.
			  if (items == null) {
				  viewModel.messages.accept(R.string.copy_failed)
			  } else {
				  val entries = granularity.values
				  // Each entry maps to its current selection, or the empty items value when none
				  // is selected.
				  val selected = entries.associateBy({ EntryId.of(it.id) }, { viewModel.selections[EntryId.of(it.id)] ?: EmptyItems.value })
				  // first() throws if the group has no values.
				  val firstItem = entries.first()
				  // A blank or missing title falls back to the name derived from the path.
				  val simpleName = firstItem.title?.takeIf { it.isNotBlank() } ?: extractSimpleName(firstItem.path)
				  viewModel.pendingEvents.g(PendingImport(name, simpleName, items, readyState.withAnnotations, selected))
              }
          }

          else -> {
            val viewModel = `this` as PdfImportViewModel
            val callback = argument as ImportProgressState
            val byModel = secondArgument as File
            val content = thirdArgument as ImportCallback
            val failureKind = viewModel.ioDispatcher.execute(Dispatchers.IO) {
              ImportPdfTask(viewModel, byModel, callback, content)
            }
            viewModel.state.g(when {
              // Null failure kind deletes the file before reporting ImportFailedState.
              failureKind == null -> {
                byModel.delete()
                ImportFailedState
              }

              // Only the corrupt kind gets a load failed state; other kinds go back into the
              // progress state as an error.
              failureKind == LoadFailureKind.Corrupt -> LoadFailedState().apply {
                kind = failureKind
              }

              else -> callback.withError(false, failureKind)
            })
          }
        }
    }
}
