/*
 * A suspend lambda that takes a scope and returns an ExportOutcome. invoke builds a fresh copy
 * through create and runs invokeSuspend, which calls exportDocument with the stored source,
 * options, target and uri. Only an IOException is turned into ExportFailed; any other exception
 * from exportDocument reaches the coroutine.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The export itself, run by UriLoadCoroutine on the exporter's "export" thread: renders the
 * source with its options into a PDF and writes it to the chosen target (uri). Returns the
 * ExportOutcome; an export that can't be written (no folder, missing set, unwritable target)
 * ends as ExportFailed instead of failing the coroutine.
 */
public final class ExtractBlock extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final DocumentExporter exporter;
    public final Titled source;
    public final PdfExportOptions options;
    public final ExportTarget target;
    public final Uri uri;

    public ExtractBlock(DocumentExporter exporter, Titled source, PdfExportOptions options, ExportTarget target, Uri uri, Continuation<Object> completion) {
        // Arity 2 matches Function2: the scope and the completion.
        super(2, completion);
        this.exporter = exporter;
        this.source = source;
        this.options = options;
        this.target = target;
        this.uri = uri;
    }

    /**
     * Each run gets a new instance with the same export arguments, so runs share no coroutine
     * state.
     */
    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new ExtractBlock(exporter, source, options, target, uri, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        // The completion is cast unchecked, and the body starts with Unit as its resume value.
        return ((ExtractBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // If the coroutine is resumed with a failure, this rethrows it before any export work
        // starts.
        CoroutineErrors.throwOnFailure(result);
        try {
            return exporter.exportDocument(source, options, target, uri);
        } catch (IOException e) {
            return ExportFailed.INSTANCE;
        }
    }
}
