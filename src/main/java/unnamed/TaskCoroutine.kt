package unnamed

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import de.midenor.notenkladde.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Body of four coroutines that share one class; [label] selects which one runs and how
 * the captured arguments are cast. Launched as a (scope, continuation) function: the launcher
 * supplies the continuation, so completion is null.
 */
class TaskCoroutine(private val `this`: Any,
    private val argument: Any?,
    private val secondArgument: Any?,
    private val thirdArgument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val label: Byte) : Function2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(second as Continuation<Unit>)
    }

    suspend fun run() {
        when (label.toInt()) {
          0 -> {
            val controller = `this` as ExportController
            val callback = argument as Named
            val name = secondArgument as String
            val entities = thirdArgument as AnnotationSet
            val exported = withContext(controller.executor) {
              SaveTask(controller,
                callback,
                name,
                entities).run()
            }
            // A false result from the save task is the only failure reported here.
            if (!exported) controller.queue.post(IOException("Annotations of ${callback.name} not saved"))
          }

          1 -> {
            val viewModel = `this` as CaptureViewModel
            val errorMessage = argument as ImportAttempt
            val command = secondArgument as SavingDetails
            val documentName = thirdArgument as RawMetadata
            val error = viewModel.pendingEvents.runAction(Dispatchers.IO,
              ImportTask(errorMessage,
                command, documentName, null)) as OperationResult
            val failure = OperationResult.exceptionOrNull(error.value)
            val state = viewModel.captureState
            // Outcome is written only while the state still holds an import status.
            val copyOfValue = state.state as? SavingDetails
            if (copyOfValue != null) {
              if (failure == null) {
                // Saved: the camera is ready for a new piece.
                state.label = null
                state.state = PageSaveState(null, null as SaveRequest?)
              } else {
                // Only folder, metadata and IO failures become a saved reason; any other exception
                // is rethrown and skips saveState.
                // An I/O failure while writing counts as ReadFailed, the I/O kind of Problem.
                val reason = when (failure) {
                  is FolderException ->
                      Problem.FolderUnavailable
                  is MetadataException ->
                      Problem.MetadataUnreadable
                  is IOException -> Problem.ReadFailed
                  else -> throw failure
                }.let { DetailsNotSaved().apply { problem = it } }
                // Not saved: back to the preview of this piece, with the reason kept to show it.
                state.state = PageSaveState(copyOfValue.piece, reason)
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
			  val items = viewModel.events.runAction(Dispatchers.IO,
				  CopyListTask(viewModel, granularity, null))
			  // Null items mean the copy list could not be built; only the message is sent.
			  if (items == null) {
				  viewModel.messages.g(R.string.copy_failed)
			  } else {
				  val entries = granularity.entries as List<EntryRecord>
				  // Each entry maps to its current selection, or the empty items value when none
				  // is selected.
				  val selected = entries.associateBy({ EntryId.of(it.id) }, { viewModel.selections[EntryId.of(it.id)] ?: EmptyItems.INSTANCE })
				  // first() throws if the group has no values.
				  val firstItem = entries.first()
				  // A blank or missing title falls back to the name derived from the path.
				  val simpleName = firstItem.workTitle?.takeIf { it.isNotBlank() } ?: SharedHelpers.extractSimpleName(firstItem.file)
				  viewModel.pendingEvents.g(PendingImport(name, simpleName, items as List<*>, readyState.withAnnotations, selected))
              }
          }

          else -> {
            val viewModel = `this` as PdfImportViewModel
            val callback = argument as ImportProgressState
            val byModel = secondArgument as File
            val content = thirdArgument as ImportCallback
            val failureKind = viewModel.importJobs.runAction(Dispatchers.IO,
              ImportPdfTask(viewModel, byModel, callback, content, null)) as PdfErrorKind?
            viewModel.state.g(when {
              // Null failure kind deletes the file before reporting ImportFailedState.
              failureKind == null -> {
                byModel.delete()
                ImportFailedState.INSTANCE
              }

              // Only the corrupt kind gets a load failed state; other kinds go back into the
              // progress state as an error.
              failureKind == PdfErrorKind.CORRUPT -> PdfLoadErrorState(failureKind)

              else -> callback.withError(false, failureKind)
            })
          }
        }
    }
}
