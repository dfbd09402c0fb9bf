/*
 * A Kotlin suspend lambda written out as a state machine. invoke copies the task with the new
 * continuation and runs invokeSuspend. On its first entry, invokeSuspend starts the comparison on
 * the IO dispatcher. It then returns the suspension marker, or goes straight on if the result is
 * already there. When the comparison resumes it with the result, case 1 continues from the same
 * point. A non-null result is wrapped with the group's title and posted to the view model's
 * pending events.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * Kind 2: the join preview of one group of a folder import (CopyViewModel.previewItem). It compares
 * the group's entries with the library's off the main thread (DocumentAccessContinuation label 5)
 * and posts the result as a PendingImport for SetDetailsDialog: the group's id and title, one
 * EntryJoinPreview per matched entry, whether strokes come along (the ready state's
 * withAnnotations) and no copy modes picked yet. A failed comparison posts nothing.
 */
public final class PreviewTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final CopyViewModel viewModel;
    public final IncomingPiece group;
    public final String id;
    public final ReadyState ready;
    /**
     * Only kind 2 is handled; invokeSuspend throws for any other kind.
     */
    public final byte kind;
    /** The step of the state machine: 0 before the comparison, 1 after it. */
    private int step;

    public PreviewTask(CopyViewModel viewModel, IncomingPiece group, String id, ReadyState ready, Continuation<Object> completion, byte kind) {
        // Arity 2: the coroutine scope and the continuation.
        super(2, completion);
        this.viewModel = viewModel;
        this.group = group;
        this.id = id;
        this.ready = ready;
        this.kind = kind;
    }

    @Override
    public final Continuation<Object> create(Continuation<Object> completion, Object value) {
        // Each invoke runs a new copy, so step starts at 0 for every run.
        return new PreviewTask(viewModel, group, id, ready, completion, kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object scope, Object completion) {
        return ((PreviewTask) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (kind != 2) {
            throw new IllegalStateException("No preview task of kind " + kind);
        }
        Object previews;
        switch (step) {
            case 0:
                CoroutineErrors.throwOnFailure(result);
                // step is set before the call so that a later resume goes to case 1 and not back
                // into the comparison.
                step = 1;
                previews = runSuspend(Dispatchers.getIO(), new DocumentAccessContinuation(viewModel, group, null, (byte) 5), this);
                // The suspension marker means the IO work goes on elsewhere. Returning it now
                // unwinds the call, and the result comes back later through case 1.
                if (previews == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return previews;
                }
                break;
            case 1:
                CoroutineErrors.throwOnFailure(result);
                previews = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (previews != null) {
            String title = (String) ready.doubleTitles.get(EntryId.of(id));
            viewModel.pendingEvents.g(new PendingImport(id, title, (List) previews, ready.withAnnotations, Collections.emptyMap()));
        }
        return Unit.INSTANCE;
    }
}
