/*
 * A suspend lambda written out by hand: create copies it for a new completion, invoke creates a
 * copy and starts it, and invokeSuspend does all the work in one step with no suspension point.
 * The result is the DocumentModel's ready state when it has one, and otherwise a state built from
 * its document by ImageViewModel.buildState.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Builds what the library screen shows for a library that was read (UriFetchContinuation, on the
 * default dispatcher): the model's screen state, built again from its load when it has none.
 */
public final class DocumentApplyTask extends SuspendLambdaBase implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageViewModel viewModel;
    public final DocumentModel document;
    public final byte kind;

    public DocumentApplyTask(ImageViewModel viewModel, DocumentModel document, Continuation<Object> completion, int kind) {
        // The 2 is the arity: a scope and a completion.
        super(2, completion);
        this.viewModel = viewModel;
        this.document = document;
        this.kind = (byte) kind;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new DocumentApplyTask(viewModel, document, completion, kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        // The scope is handed to create but not kept, and Unit starts the body.
        return ((DocumentApplyTask) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure passed in as the resume value is rethrown before any work is done.
        CoroutineErrors.throwOnFailure(result);
        return document.state != null ? document.state : ImageViewModel.buildState(document.document);
    }
}
