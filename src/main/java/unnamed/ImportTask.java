/*
 * Runs as a suspend lambda. invoke makes a fresh task for the given completion and runs its body
 * at once. The body loads the library document, rebuilds its entry list and saves the whole
 * document back. Any failure along the way is caught and returned inside the OperationResult
 * instead of being thrown.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Saves the details filled in for a captured piece (TaskCoroutine kind 1, on the IO dispatcher):
 * the metadata is merged into every entry of the piece's page group and the library metadata is
 * written. Returns an OperationResult holding Unit, or the failure (FolderException,
 * MetadataException, IOException or other) that stopped it.
 */
public final class ImportTask extends SuspendLambdaBase implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImportAttempt attempt;
    public final SavingDetails details;
    public final RawMetadata metadata;

    public ImportTask(ImportAttempt attempt, SavingDetails details, RawMetadata metadata, Continuation<Object> completion) {
        super(2, completion);
        this.attempt = attempt;
        this.details = details;
        this.metadata = metadata;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new ImportTask(attempt, details, metadata, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        // create does not keep scope, so the body always starts with Unit as its result.
        return ((ImportTask) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineErrors.throwOnFailure(result);
        OperationResult outcome = new OperationResult();
        try {
            MetadataStore store = attempt.metadata;
            Document document = store.load().document;
            PageInfo piece = details.piece;
            ArrayList entries = new ArrayList();
            for (Object element : document.entries) {
                EntryRecord entry = (EntryRecord) element;
                // Entries keep their order, and only those whose page group equals the piece's are
                // merged. With a null piece, or entries without a page, nothing is merged, but the
                // document is still saved.
                boolean inPiece = piece != null && entry.page != null && piece.group.equals(entry.page.group);
                entries.add(inPiece ? TextParsingKt.mergeInto(entry, metadata) : entry);
            }
            store.save(Document.copy(document, entries, 0, null, null, 254));
            outcome.value = Unit.INSTANCE;
        } catch (Throwable failure) {
            outcome.value = CoroutineErrors.createFailure(failure);
        }
        return outcome;
    }
}
