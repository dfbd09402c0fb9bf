/*
 * Follows the same create-and-invoke pattern: invoke copies the task onto the caller's
 * continuation and runs invokeSuspend. That loads the library, decides whether to reuse the
 * current model and grades the outcome by skipped content.
 */
package unnamed;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads the library in the folder at uri (UriFetchContinuation, on the IO dispatcher): its
 * metadata file, or the metadata file name when one is given (a backup, say). The model of the
 * library shown so far (document) is kept when the file is unchanged. Returns the LoadOutcome, or
 * null when nothing could be read.
 */
public final class UriLoadTask extends SuspendLambdaBase implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageViewModel viewModel;
    public final Uri uri;
    public final String name;
    public final DocumentModel document;
    /**
     * Carried over to each copy that create makes.
     */
    public final byte kind;

    public UriLoadTask(ImageViewModel viewModel, Uri uri, String name, DocumentModel document, Continuation<Object> completion, int kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.uri = uri;
        this.name = name;
        this.document = document;
        this.kind = (byte) kind;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new UriLoadTask(viewModel, uri, name, document, completion, kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        return ((UriLoadTask) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineErrors.throwOnFailure(result);
        LoadResult loaded;
        try {
            MetadataStore store = new MetadataStore(DocumentFolder.fromTreeUri(viewModel.application, uri));
            // Any exception while opening the folder or reading a file yields null, the same as a
            // missing file.
            loaded = name == null ? store.load() : readNamed(store, name);
        } catch (Exception e) {
            return null;
        }
        if (loaded == null) {
            return null;
        }
        // The shown model is reused only when it exists and both hashes are present and equal.
        // Otherwise a new model is built from the loaded result.
        DocumentModel model = document != null && loaded.contentHash != null
                && Objects.equals(document.document.contentHash, loaded.contentHash)
                ? document : ImageViewModel.createDocumentModel(loaded);
        Document read = loaded.document;
        // A single skipped entry, annotation layer or set list marks the load as partial.
        boolean partial = !read.skippedEntries.isEmpty() || !read.skippedAnnotationLayers.isEmpty() || !read.skippedSetLists.isEmpty();
        return partial ? new PartialOutcome(model) : new CompleteOutcome(model);
    }

    /** The metadata file fileName of the folder, or null when it is not there. */
    static LoadResult readNamed(MetadataStore store, String fileName) throws MetadataException {
        byte[] bytes = store.readFile(fileName);
        if (bytes == null) {
            return null;
        }
        // A file that is not one of the usual candidates counts as a backup.
        FileKind kind = FileKind.BACKUP;
        // The loop has no break, so if several candidates share the name the last one's kind wins.
        // A name matching none keeps BACKUP.
        for (Object candidate : MetadataStore.CANDIDATE_FILES) {
            if (fileName.equals(((ExportResult) candidate).first)) {
                kind = (FileKind) ((ExportResult) candidate).second;
            }
        }
        // The hash is computed over the same bytes that were parsed, so it describes exactly the
        // content being loaded.
        return new LoadResult(store.parse(bytes), kind, AppUtils.sha256Hex(new ByteArrayInputStream(bytes)), store.listOtherMetadataFiles());
    }
}
