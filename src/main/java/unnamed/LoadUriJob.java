/*
 * invokeSuspend is a two-state coroutine. It starts the kind's background block through a view
 * model's dispatch, passing itself as the continuation, and publishes the block's result once it
 * comes back. startStep, runStep and publish all read owner, first and second, so one instance
 * carries everything a step needs from launch to publication. Kinds 3 and 8 have no shared block,
 * so they wrap this job in Step, which calls back into runStep on the background dispatcher.
 */
package unnamed;

import android.net.Uri;

import de.midenor.notenkladde.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Dispatchers;

/**
 * Main-thread coroutine of several screens that hands one step to a background block and then
 * publishes its result; kind picks the body and how owner, first and second are cast:
 * 1 CaptureViewModel, PreviewState: decodes a restored preview's bitmaps again;
 * 2 CaptureViewModel, PendingState, PageQuad: corrects the photo with newly marked corners;
 * 3 CaptureViewModel, ImportAttempt, ProcessingState: adds the previewed page (the photo as taken
 *   or its corrected version) to the piece, then makes the camera ready for the next page;
 * 4 CopyViewModel, FolderImportRequest, ReadyState: copies the chosen pieces into the library;
 * 5 CopyViewModel, Uri: opens the folder to copy from and builds the list of its pieces;
 * 8 LyricsViewModel, Showing, String: formats the song text again with changed chord diagrams;
 * 9 UriViewModel, Uri: reads the licences of the library folder.
 * Launched as a (scope, continuation) function; the background step is the only suspension.
 */
public final class LoadUriJob extends SuspendLambdaBase implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Object owner;
    public final Object first;
    public final Object second;
    /**
     * Any value not in startStep's switch throws IllegalStateException there before anything is
     * published, so publish's default branch only ever sees kind 9.
     */
    public final byte kind;
    // 0 before the background step is handed over, 1 once it has been (resumed with its result).
    public int label;

    /**
     * For kinds that never read second (1, 5 and 9), which is then left null.
     */
    public LoadUriJob(Object owner, Object first, Continuation completion, byte kind) {
        this(owner, first, null, completion, kind);
    }

    public LoadUriJob(Object owner, Object first, Object second, Continuation completion, byte kind) {
        super(2, completion);
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        // Copies the launch arguments into a fresh instance bound to the new completion; value,
        // the scope, is ignored because no step reads it.
        return new LoadUriJob(owner, first, second, completion, kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        // Entry point on launch: a new instance per launch starts with label at 0, then the body
        // runs until the background step suspends or finishes.
        return ((LoadUriJob) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object value;
        if (label == 0) {
            CoroutineErrors.throwOnFailure(result);
            // label is set before the step is started, so that resuming this object with the
            // result takes the second branch instead of starting the step again.
            label = 1;
            value = startStep();
            // COROUTINE_SUSPENDED means the block is still running: returning it frees the thread,
            // and publish runs later on resumption. Any other value is the block's result,
            // available at once, and is published straight away.
            if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return value;
            }
        } else if (label == 1) {
            // result now holds the background block's value; it goes through the same
            // throwOnFailure check as at the start before it is published.
            CoroutineErrors.throwOnFailure(result);
            value = result;
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        publish(value);
        return Unit.INSTANCE;
    }

    /** Hands the background step of this kind over; its result, or COROUTINE_SUSPENDED. */
    private Object startStep() {
        // Every case passes this job as the continuation, and each block object gets the owner and
        // first it needs, plus second for kind 2.
        switch (kind) {
            case 1: {
                CaptureViewModel viewModel = (CaptureViewModel) owner;
                return viewModel.pendingEvents.dispatch(Dispatchers.getIO(), new DocumentTreeTask(viewModel, first, null, (byte) 0), this);
            }
            case 2: {
                CaptureViewModel viewModel = (CaptureViewModel) owner;
                return viewModel.pendingEvents.dispatch(Dispatchers.getIO(), new DocumentAccessContinuation(viewModel, first, second, null, (byte) 0), this);
            }
            case 3: {
                CaptureViewModel viewModel = (CaptureViewModel) owner;
                // Kinds 3 and 8 reuse this job's own fields: Step runs runStep, which reads first
                // and second from here.
                return viewModel.pendingEvents.dispatch(Dispatchers.getIO(), new Step(this, null), this);
            }
            case 4: {
                CopyViewModel viewModel = (CopyViewModel) owner;
                // DocumentAccessContinuation's copy block keeps its view model and request in the
                // two-argument constructor; its scope is filled in when it is started.
                return viewModel.events.dispatch(Dispatchers.getIO(), new DocumentAccessContinuation(viewModel, first, null, (byte) 4), this);
            }
            case 5: {
                CopyViewModel viewModel = (CopyViewModel) owner;
                return viewModel.events.dispatch(Dispatchers.getIO(), new DocumentTreeTask(viewModel, first, null, (byte) 5), this);
            }
            case 8: {
                LyricsViewModel viewModel = (LyricsViewModel) owner;
                // The only kind handed to Dispatchers.getDefault; every other kind runs on getIO.
                return viewModel.diagramUpdates.dispatch(Dispatchers.getDefault(), new Step(this, null), this);
            }
            case 9: {
                UriViewModel viewModel = (UriViewModel) owner;
                // DocumentTreeTask reads the licences in its last branch (12).
                return viewModel.uriCache.dispatch(Dispatchers.getIO(), new DocumentTreeTask(viewModel, first, null, (byte) 12), this);
            }
            default:
                throw new IllegalStateException("LoadUriJob has no kind " + kind);
        }
    }

    /**
     * The background work of kinds 3 and 8, which no shared block does: saving the capture page
     * and the lyrics formatting.
     */
    private Object runStep() {
        // Kind 8 formats second, the song text, with the view model's current format; publish
        // applies the returned text only if it is non-null.
        if (kind == 8) {
            LyricsViewModel viewModel = (LyricsViewModel) owner;
            return viewModel.formatLyrics((String) second, viewModel.format);
        }
        // Any kind other than 8 is treated as kind 3, the only other kind that builds a Step.
        ProcessingState processing = (ProcessingState) second;
        // active (CaptureFragment.promptFileName's asOriginal) keeps the photo as taken, otherwise
        // its corrected version is kept; once saved, both temporary files go.
        OperationResult saved = new OperationResult();
        // savePage's result or its failure ends up in saved.value, so publish can tell them apart
        // with exceptionOrNull; the try also covers the two deletes.
        try {
            ImageFile kept = processing.active ? processing.photo : processing.corrected.photo;
            saved.value = ((ImportAttempt) first).savePage(kept, processing.placement, processing.label);
            // The temporary files are deleted only after savePage returns; if it throws they stay,
            // and publish's failure branch shows processing.photo again.
            processing.photo.delete();
            processing.corrected.photo.delete();
        } catch (Throwable th) {
            saved.value = CoroutineErrors.createFailure(th);
        }
        return saved;
    }

    /** Publishes the background step's result on the main thread. */
    private void publish(Object value) {
        switch (kind) {
            case 1: {
                CaptureViewModel viewModel = (CaptureViewModel) owner;
                PlacementController controller = viewModel.captureState;
                // first is the PreviewState the job was launched for; a null result resets the
                // capture only if that same object is still the current state, so a state set
                // meanwhile is not overwritten.
                if (value != null) {
                    viewModel.actionFlow.g(value);
                } else if (controller.state == first) {
                    // The restored photos can't be decoded any more: back to the camera for the
                    // same piece.
                    controller.state = new PageSaveState(controller.label, (SaveRequest) null);
                    viewModel.saveState();
                }
                return;
            }
            case 2: {
                CaptureViewModel viewModel = (CaptureViewModel) owner;
                PlacementController controller = viewModel.captureState;
                PendingState pending = (PendingState) first;
                ExportResult rendered = (ExportResult) value;
                // The result applies only while the corners it was made for are still pending.
                if (controller.state == pending) {
                    if (rendered != null) {
                        viewModel.actionFlow.g(rendered.second);
                        // The earlier corrected photo is deleted because the new PreviewState
                        // keeps rendered.first in its place; pending.photo, the original, is kept.
                        pending.corrected.photo.delete();
                        controller.state = new PreviewState(pending.photo, (CorrectedPhoto) rendered.first, pending.placement, null);
                    } else {
                        // The correction failed; the earlier corrected photo is shown again to mark
                        // the corners anew.
                        controller.state = new MarkingPage(pending.photo, pending.corrected, pending.placement);
                    }
                    viewModel.saveState();
                }
                return;
            }
            case 3: {
                CaptureViewModel viewModel = (CaptureViewModel) owner;
                PlacementController controller = viewModel.captureState;
                ProcessingState processing = (ProcessingState) second;
                // The job is stale once the capture has moved past this ProcessingState; whatever
                // runStep did stays done, but the state and the saved state are left untouched.
                if (controller.state != processing) {
                    return;
                }
                viewModel.actionFlow.g(null);
                // exceptionOrNull tells the failure wrapped by runStep apart from a success, whose
                // value is then the saved piece as PageInfo.
                Throwable failure = OperationResult.exceptionOrNull(((OperationResult) value).value);
                if (failure == null) {
                    // The piece now ends with this page; the next photo is added to it.
                    PageInfo piece = (PageInfo) ((OperationResult) value).value;
                    controller.label = piece;
                    controller.state = new PageSaveState(piece, (SaveRequest) null);
                } else {
                    // Not saved: the preview of this page comes back with the reason.
                    Problem problem = failure instanceof FolderException ? Problem.FolderUnavailable
                            : failure instanceof MetadataException ? Problem.MetadataUnreadable : Problem.ReadFailed;
                    controller.state = new PreviewState(processing.photo, processing.corrected, processing.placement, problem);
                }
                viewModel.saveState();
                return;
            }
            case 4: {
                CopyViewModel viewModel = (CopyViewModel) owner;
                // The copy block's OperationResult holds a failure, a LoadingState, or the state
                // to show next; the checks run in that order.
                Object copied = ((OperationResult) value).value;
                if (OperationResult.exceptionOrNull(copied) != null) {
                    // A failed copy only shows a message; the screen state stays as it was.
                    viewModel.messages.g(R.string.copy_not_done);
                } else if (copied instanceof LoadingState) {
                    // The target changed meanwhile and nothing was copied: the list is built again
                    // against the newer library, keeping the choices made.
                    viewModel.state.g(viewModel.buildState((ReadyState) second));
                } else {
                    viewModel.state.g(copied);
                }
                return;
            }
            // The folder listing is posted as it comes, whatever it holds; this kind makes no
            // staleness check.
            case 5:
                ((CopyViewModel) owner).state.g(value);
                return;
            case 8: {
                // The songKey comparison ties the result to the song text this job formatted:
                // second must still equal the view model's songKey.
                LyricsViewModel viewModel = (LyricsViewModel) owner;
                Object current = viewModel.chordState.d();
                // Only the text changes (mask 0x7C keeps everything else); a sheet replaced meanwhile
                // is left alone.
                if (current instanceof Showing && value != null && Equality.areEqual(viewModel.songKey, second)) {
                    viewModel.chordState.g(Showing.copy((Showing) current, (CharSequence) value, null, null, null, null, null, 0x7C));
                }
                return;
            }
            default: {
                UriViewModel viewModel = (UriViewModel) owner;
                // A result for a folder that is no longer selected is dropped.
                if (Equality.areEqual(viewModel.selectedUri, (Uri) first)) {
                    viewModel.uiState.g(value);
                }
                return;
            }
        }
    }

    /** Runs LoadUriJob.runStep on the dispatcher it is handed to. */
    public static final class Step extends SuspendLambdaBase implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        /**
         * The outer job whose runStep this block calls; runStep reads that job's owner, first and
         * second, not fields of its own.
         */
        public final LoadUriJob job;

        public Step(LoadUriJob job, Continuation completion) {
            super(2, completion);
            this.job = job;
        }

        @Override
        public Continuation<Object> create(Continuation<Object> completion, Object value) {
            return new Step(job, completion);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object scope, Object completion) {
            return ((Step) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Object invokeSuspend(Object result) {
            CoroutineErrors.throwOnFailure(result);
            // runStep runs to completion on the thread this block was dispatched to, and its
            // return value is this block's result.
            return job.runStep();
        }
    }
}
