/*
 * Holds five coroutine bodies in one suspend lambda class, chosen by variant: 0 finishes a capture
 * for CaptureViewModel, 1 loads an image document for ImageViewModel, 2 refreshes FileViewModel
 * state, 3 emits an export map for ExportViewModel, and any other value loads a catalog for
 * SetsViewModel. Every body has the same two-pass shape: the first pass builds a task, sets label
 * and hands the task to a dispatcher (or to runSuspend for variant 3), returning
 * COROUTINE_SUSPENDED if that suspends; the resume pass skips straight to handling the result.
 * create rebuilds an instance with the same variant and casts receiver and argument, and invoke
 * runs that copy, so the stored objects must match the types their variant expects.
 */
package unnamed

import android.net.Uri

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class DispatchCoroutine(
    receiver: ViewModelBase?,
    argument: Any?,
    completion: Continuation<Any?>?,
    variant: Byte
) : SuspendLambdaBase(2, completion), Function2 {
    /**
     * True once the body has dispatched its work; the resume pass relies on it to skip rebuilding
     * the task.
     */
    @JvmField
    var label: Boolean = false

    // Selects which of the merged coroutine bodies runs.
    @JvmField
    val variant: Byte = variant

    /**
     * Per-variant input, as cast in create: a Capturing, a Uri, a FileViewModel, an ArrayList, or
     * a Uri again for the catalog body.
     */
    @JvmField
    val argument: Any? = argument

    /**
     * Mutable because variant 2 overwrites it with the ExportQueue before suspending; the other
     * variants keep their view model here throughout.
     */
    @JvmField
    var receiver: Any? = receiver

    /**
     * Used for variant 2, which carries its FileViewModel in argument and leaves receiver null.
     */
    constructor(viewModel: FileViewModel?, completion: Continuation<Any?>?) : this(null, viewModel, completion, 2)

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val variant = this.variant
        val argument = this.argument
        // Any variant above 3 falls to the sets catalog body, so an unknown value gets cast to
        // SetsViewModel.
        return when (variant.toInt()) {
            // Each branch casts to the types its body expects, so a mismatched receiver or
            // argument fails here with ClassCastException, before any work starts.
            0 -> DispatchCoroutine(receiver as CaptureViewModel?, argument as Capturing?, completion, 0)
            1 -> DispatchCoroutine(receiver as ImageViewModel?, argument as Uri?, completion, 1)
            // Goes through the secondary constructor, so the copy starts with receiver null
            // whatever this instance held.
            2 -> DispatchCoroutine(argument as FileViewModel?, completion)
            3 -> DispatchCoroutine(receiver as ExportViewModel?, argument as ArrayList<*>?, completion, 3)
            else -> DispatchCoroutine(receiver as SetsViewModel?, argument as Uri?, completion, 4)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = Unit
        val completion = p2 as Continuation<Any?>?
        return when (variant.toInt()) {
            // Every branch makes the same call; only the variant carried into create differs.
            0 -> (create(completion, p1) as DispatchCoroutine).invokeSuspend(unit)
            1 -> (create(completion, p1) as DispatchCoroutine).invokeSuspend(unit)
            2 -> (create(completion, p1) as DispatchCoroutine).invokeSuspend(unit)
            3 -> (create(completion, p1) as DispatchCoroutine).invokeSuspend(unit)
            else -> (create(completion, p1) as DispatchCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val variant = this.variant
        val unit = Unit
        val argument = this.argument
        when (variant.toInt()) {
            0 -> {
                val viewModel = this.receiver as CaptureViewModel
                // Read before dispatch; because this variant never changes receiver, the same view
                // model and state are used on resume.
                val savedState = viewModel.captureState
                val suspended = COROUTINE_SUSPENDED
                val started = this.label
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineErrors.throwOnFailure(value)
                } else {
                    CoroutineErrors.throwOnFailure(value)
                    val dispatchContext = viewModel.pendingEvents
                    // The trailing number is passed through to DocumentTreeTask; the other bodies
                    // here pass 4, 8 and 10.
                    val block = DocumentTreeTask(viewModel, argument as Capturing?, null, 1)
                    this.label = true
                    value = dispatchContext.dispatch(Dispatchers.IO, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // A null result (no preview) drops the photo and returns to the camera; otherwise the previews are published
                // and the corrected photo turns a Capturing state into a PreviewState.
                val pair = value as ExportResult?
                if (pair == null) {
                    savedState.startPreview(null)
                } else {
                    viewModel.actionFlow.g(pair.second)
                    val photoInfo = pair.first as CorrectedPhoto
                    val current = savedState.state
                    // Only a Capturing state is replaced; if the state has already changed, the
                    // previews still go to actionFlow but the state is left as it is.
                    val capturing = if (current is Capturing) current else null
                    if (capturing != null) {
                        savedState.state = PreviewState(capturing.photo, photoInfo, capturing.placement, null)
                    }
                }
                // Runs on both the null and the non-null path, after any state change.
                viewModel.saveState()
                return unit
            }
            1 -> {
                val uri = argument as Uri?
                val viewModel = this.receiver as ImageViewModel
                val suspended = COROUTINE_SUSPENDED
                val started = this.label
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineErrors.throwOnFailure(value)
                } else {
                    CoroutineErrors.throwOnFailure(value)
                    val loader = viewModel.loader
                    val block = DocumentTreeTask(viewModel, uri, null, 4)
                    this.label = true
                    value = loader.dispatch(Dispatchers.IO, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val pair = value as ExportResult
                // Either half may be null, but the pair itself is cast as non-null, so a null
                // result from the task throws at the cast above.
                val image = pair.first as FilesState?
                val document = pair.second as LoadResult?
                viewModel.currentDocument = document
                viewModel.uiState.g(image)
                if (document != null) {
                    val job = viewModel.loadJob
                    // Start a new load only when none is running.
                    if (job == null || !job.isActive) {
                        // The pending requests are copied into a set when the job launches, so
                        // requests added later are not seen by this job.
                        val pending = viewModel.pendingRequests.toSet()
                        viewModel.loadJob = viewModel.viewModelScope.launch(
                            block = PreviewPaintContinuation(viewModel, uri!!, document, pending).asSuspendBlock<Unit>()
                        )
                    }
                }
                return unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.label
                val liveData: ExportQueue?
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // In this variant receiver holds the ExportQueue saved before suspension, not a
                    // view model.
                    liveData = this.receiver as ExportQueue?
                    CoroutineErrors.throwOnFailure(value)
                } else {
                    CoroutineErrors.throwOnFailure(value)
                    // The FileViewModel comes from argument here, which matches the secondary
                    // constructor.
                    val viewModel = argument as FileViewModel
                    liveData = viewModel.state
                    val cache = viewModel.counter
                    val block = LoadBlock(viewModel, null, 1)
                    // This must happen before dispatch, because after a suspension the local
                    // liveData is gone and the resume pass reads it from receiver.
                    this.receiver = liveData
                    this.label = true
                    val loaded = cache.dispatch(Dispatchers.IO, block, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                    value = loaded
                }
                liveData!!.g(value)
                return unit
            }
            3 -> {
                val viewModel = this.receiver as ExportViewModel
                val suspended = COROUTINE_SUSPENDED
                val started = this.label
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineErrors.throwOnFailure(value)
                } else {
                    CoroutineErrors.throwOnFailure(value)
                    val scope = viewModel.dispatchContext
                    val block = DocumentTreeTask(viewModel, argument as ArrayList<*>?, null, 8)
                    this.label = true
                    // Unlike the other bodies, this one goes through runSuspend with the view
                    // model's dispatchContext instead of a dispatcher's dispatch on
                    // Dispatchers.IO.
                    value = runSuspend(scope, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val map = value as Map<*, *>
                // An empty map emits nothing, so exportController only receives non-empty results,
                // keyed by entryKey.
                if (!map.isEmpty()) {
                    viewModel.exportController.emit(viewModel.entryKey, map)
                }
                return unit
            }
            else -> {
                val parser = this.receiver as SetsViewModel
                val suspended = COROUTINE_SUSPENDED
                val started = this.label
                if (started) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineErrors.throwOnFailure(value)
                } else {
                    CoroutineErrors.throwOnFailure(value)
                    val dispatcher = parser.helper
                    val block = DocumentTreeTask(parser, argument as Uri?, null, 10)
                    this.label = true
                    value = dispatcher.dispatch(Dispatchers.IO, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val pair = value as ExportResult
                val metadata = pair.first
                // pair.second becomes currentData before pair.first reaches mutableCatalog; a null
                // pair throws at the cast above.
                parser.currentData = pair.second as LoadResult?
                parser.mutableCatalog.g(metadata)
                return unit
            }
        }
    }
}
