/*
 * Wraps the application's content resolver and two queue pairs, and starts a coroutine in the view
 * model scope when constructed; readTextFromUri opens a URI as a document and returns its text.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import android.content.ContentResolver;

/**
 * View model that reads content URIs as text.
 */
public final class FileViewModel extends ViewModelBase {
    public final CountingLiveData counter;
    public final ContentResolver reader;
    public final ExportQueue mutableState;
    public final ExportQueue state;
    public final ExportQueue mutableErrors;
    public final ExportQueue errors;

    public FileViewModel(Application application) {
        super();
        application.getClass();
        this.application = application;
        this.counter = new CountingLiveData();
        this.reader = application.getContentResolver();
        this.mutableState = new ExportQueue();
        // state and errors are the same objects as mutableState and mutableErrors, so anything put
        // through the mutable fields shows up through the public ones.
        this.state = this.mutableState;
        this.mutableErrors = new ExportQueue();
        this.errors = this.mutableErrors;
        SharedHelpers.launchCoroutine(MathsKt.viewModelScope(this), null, new DispatchCoroutine(this, null), 3);
    }

    /** Returns the text behind the URI, or null when reading fails. */
    public final String readTextFromUri(Uri uri) {
        Object result;
        try {
            result = UriDocument.open(this.application, uri).readText();
        } catch (Throwable e) {
            result = CoroutineErrors.failure(e);
        }

        // Any error thrown while opening or reading becomes a Result failure, which maps to null,
        // so null means the read failed rather than that the content was empty.
        return (String) (result instanceof kotlin.Result.Failure ? null : result);
    }
}
