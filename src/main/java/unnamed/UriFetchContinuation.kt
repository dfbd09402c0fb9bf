/*
 * Loads a document from a Uri in two suspending steps for an ImageViewModel. Label 0 runs a
 * UriLoadTask on Dispatchers.IO through the view model's loader. When the LoadOutcome arrives
 * under label 1, a null outcome passes Empty to status.g; otherwise the outcome's document is
 * recorded and a DocumentApplyTask runs on Dispatchers.Default. Label 2 receives the resulting
 * FilesState, passes it to content.g, and passes Complete or Partial to status.g by the saved
 * outcome's type.
 */
package unnamed

import android.net.Uri

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
public class UriFetchContinuation(
    val viewModel: ImageViewModel,
    val uri: Uri,
    val name: String?,
    val document: DocumentModel?,
    continuation: Continuation<Any?>?
) : SuspendLambdaBase(
    2,
    continuation
), Function2 {
    /**
     * Kept across the second suspension so the label 2 branch can choose Complete or Partial.
     */
    var outcome: LoadOutcome? = null

    var label: Byte = 0

    /**
     * The scope given to create; it is set to null before suspending on the apply step.
     */
    var scope: Any? = null

    public override fun create(
        completion: Continuation<Any?>?,
        value: Any?
    ): Continuation<Any?> {
        val name = this.name
        val document = this.document
        val continuation = UriFetchContinuation(
            viewModel,
            uri,
            name,
            document,
            completion
        )
        continuation.scope = value
        return continuation
    }

    public override fun invoke(
        first: Any?,
        second: Any?
    ): Any? {
        val scope = first as CoroutineScope?
        return (create(
            second as Continuation<Any?>?,
            scope
        ) as UriFetchContinuation).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val viewModel = this.viewModel
        val status = viewModel.status
        val scope = this.scope as CoroutineScope?
        val suspended = COROUTINE_SUSPENDED
        val label = this.label.toInt()
        val unit = Unit
        val loaded: Any?
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    val savedOutcome = this.outcome
                    CoroutineErrors.throwOnFailure(result)
                    val content = result as FilesState
                    viewModel.content.g(content)
                    // Same ending as the direct path at the end of the method, taken when the
                    // apply step suspended.
                    status.g(if (savedOutcome is CompleteOutcome) LoadStatus.Complete else LoadStatus.Partial)
                    return unit
                }
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineErrors.throwOnFailure(result)
            loaded = result
        } else {
            CoroutineErrors.throwOnFailure(result)
            val runner = viewModel.loader
            val task = UriLoadTask(viewModel, this.uri, name, document, null, 2)
            this.scope = scope
            this.label = 1
            loaded = runner.dispatch(Dispatchers.IO, task, this)
            if (loaded === suspended) {
                return suspended
            }
        }
        val outcome = loaded as LoadOutcome?
        if (outcome == null) {
            status.g(LoadStatus.Empty)
            return unit
        }
        val loadedDocument: DocumentModel?
        if (outcome is CompleteOutcome) {
            loadedDocument = outcome.document
        } else {
            // Only CompleteOutcome and PartialOutcome are accepted; any other subtype throws
            // NoWhenBranchMatchedException.
            if (outcome !is PartialOutcome) {
                throw NoWhenBranchMatchedException()
                return null
            }
            loadedDocument = outcome.document
        }
        // A null document sets currentDocument to null, and the apply task still runs with null.
        viewModel.currentDocument = loadedDocument?.document
        val dispatcher = Dispatchers.Default
        val task = DocumentApplyTask(viewModel, loadedDocument, null, 3)
        this.scope = null
        this.outcome = outcome
        this.label = 2
        val applied = runSuspend(dispatcher, task, this)
        if (applied === suspended) {
            return suspended
        }
        val content = applied as FilesState
        viewModel.content.g(content)
        status.g(if (outcome is CompleteOutcome) LoadStatus.Complete else LoadStatus.Partial)
        return unit
    }
}
