/*
 * Runs one save as a suspend lambda: invoke creates a fresh copy bound to the completion and runs
 * invokeSuspend at once. invokeSuspend builds a ListItemUpdater whose store wraps the folder's
 * metadata, then hands it and data to change, which must return a LoadResult. Any exception from
 * opening the folder or from change becomes null.
 */
package unnamed;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The save step of a set change (SaveUriCoroutine, on the IO dispatcher): opens the metadata of
 * the library folder at uri and runs change with an updater bound to that store and the data the
 * change was made on; change saves through the updater and returns the data as saved. Returns
 * null when the folder or its metadata can't be written, so the caller reports the failure.
 */
public final class SaveCoroutine extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final SetsViewModel viewModel;
    public final Uri uri;
    public final kotlin.jvm.functions.Function2 change;
    public final LoadResult data;

    public SaveCoroutine(SetsViewModel viewModel, Uri uri, kotlin.jvm.functions.Function2 change, LoadResult data, Continuation<Object> completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.uri = uri;
        this.change = change;
        this.data = data;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new SaveCoroutine(viewModel, uri, change, data, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        // The scope is passed to create but ignored there.
        return ((SaveCoroutine) create((Continuation<Object>) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invokeSuspend(Object result) {
        CoroutineErrors.throwOnFailure(result);
        try {
            DocumentFolder folder = DocumentFolder.fromTreeUri(viewModel.application, uri);
            ListItemUpdater updater = new ListItemUpdater();
            updater.store = new MetadataStore(folder);
            // Returning a value that is not a LoadResult throws ClassCastException, which the
            // catch also turns into null.
            return (LoadResult) change.invoke(updater, data);
        } catch (Exception e) {
            return null;
        }
    }
}
