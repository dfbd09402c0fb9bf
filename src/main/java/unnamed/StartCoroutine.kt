/*
 * Holds four startup loaders in one suspend lambda class, selected by variant: thumbnails (0), the
 * lyrics editor (1), the export viewer (2) and PDF import (any other value). Each body suspends at
 * most once. Its first pass builds a LoadBlock or ExportViewModelTask, sets label and dispatches
 * it; on return or resume it casts the result to the type its view model expects and updates that
 * view model. Variants 0 and 2 show a non-null OpenProblem in a fresh state object and otherwise
 * continue with a layout or annotation step. Variants 1 and 3 pass the result straight to the view
 * model's state.
 */
package unnamed

import java.lang.invoke.VarHandle

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class StartCoroutine(
    @JvmField val viewModel: ViewModelBase,
    completion: Continuation<Any?>?,
    @JvmField val variant: Byte
) : SuspendLambdaBase(2, completion), Function2 {
    /**
     * A boolean is enough because each body has a single suspension point.
     */
    @JvmField
    var label: Boolean = false

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val variant = this.variant
        val viewModel = this.viewModel
        // Any variant above 2 falls to the import body, so the view model is cast to
        // PdfImportViewModel.
        return when (variant.toInt()) {
            // Keeps the variant and reuses the same view model, cast for the matching
            // invokeSuspend branch, so a mismatched view model fails here with ClassCastException.
            0 -> StartCoroutine(viewModel as ThumbnailViewModel, completion, 0)
            1 -> StartCoroutine(viewModel as LyricsViewModel, completion, 1)
            2 -> StartCoroutine(viewModel as ExportViewModel, completion, 2)
            else -> StartCoroutine(viewModel as PdfImportViewModel, completion, 3)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = Unit
        val completion = p2 as Continuation<Any?>?
        return when (variant.toInt()) {
            0 -> (create(completion, p1) as StartCoroutine).invokeSuspend(unit)
            1 -> (create(completion, p1) as StartCoroutine).invokeSuspend(unit)
            2 -> (create(completion, p1) as StartCoroutine).invokeSuspend(unit)
            else -> (create(completion, p1) as StartCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val variant = this.variant
        val unit = Unit
        val viewModel = this.viewModel
        when (variant.toInt()) {
            0 -> {
                val thumbnails = viewModel as ThumbnailViewModel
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
                    val dispatcher = thumbnails.dispatcher
                    val block = LoadBlock(thumbnails, null, 0)
                    this.label = true
                    value = dispatcher.dispatch(Dispatchers.IO, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // A null OpenProblem means the load reported no problem, so the pages are laid out
                // instead of a ThumbnailState being created.
                val mode = value as OpenProblem?
                if (mode != null) {
                    val layoutState = thumbnails.layoutState
                    val state = ThumbnailState()
                    state.mode = mode
                    // Keeps the store to state.mode from being reordered after the store that
                    // hands the new object to layoutState, so another thread cannot see the state
                    // before its mode is set.
                    VarHandle.storeStoreFence()
                    layoutState.g(state)
                } else {
                    thumbnails.layoutPages()
                }
                return unit
            }
            1 -> {
                val editor = viewModel as LyricsViewModel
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
                    val dispatcher = editor.dispatcher
                    // The trailing LoadBlock number differs per body: variants 0, 1 and 3 pass 0,
                    // 2 and 3.
                    val block = LoadBlock(editor, null, 2)
                    this.label = true
                    value = dispatcher.dispatch(Dispatchers.IO, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val document = value as ViewerState?
                editor.state.g(document)
                return unit
            }
            2 -> {
                val exports = viewModel as ExportViewModel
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
                    val dispatcher = exports.pageLoader
                    val scope = exports.dispatchContext
                    // This is the only body that dispatches through pageLoader on the view model's
                    // dispatchContext rather than on Dispatchers.IO.
                    val block = ExportViewModelTask(exports, null, 0)
                    this.label = true
                    value = dispatcher.dispatch(scope, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val mode = value as OpenProblem?
                if (mode != null) {
                    val uiState = exports.uiState
                    val state = ViewerFailed()
                    state.problem = mode
                    // The same ordering fence as in variant 0, here protecting problem on the
                    // ViewerFailed.
                    VarHandle.storeStoreFence()
                    uiState.g(state)
                } else {
                    // A null mode (the score loaded) falls back to showAnnotations, which builds
                    // and publishes the first state, instead of publishing an empty ViewerFailed.
                    exports.showAnnotations()
                }
                return unit
            }
            else -> {
                val importer = viewModel as PdfImportViewModel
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
                    val dispatcher = importer.importJobs
                    val block = LoadBlock(importer, null, 3)
                    this.label = true
                    value = dispatcher.dispatch(Dispatchers.IO, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // A null result is passed on unchanged, so the import state can receive null.
                val importState = value as PdfImportState?
                importer.state.g(importState)
                return unit
            }
        }
    }
}
