/*
 * load records the callback and submits a TaggedRunnable carrying this object to the executor.
 * fetchResult is the blocking provider call, and clearPending ends the load. load and clearPending
 * share callback and both executor fields, which is why they run under lock.
 */
package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The FontLoader of the downloadable emoji font: fetches the font that request names from its
 * provider and hands the loaded metadata to callback. The loading (TaggedRunnable kind 7) runs on
 * executor, which TaskRunnable sets under lock before load; without one, load makes its own.
 * wrapper builds the typeface from the fetched file.
 */
public final class EmojiFontState implements FontLoader {
    public final Context context;
    public final FontRequest request;
    public final Wrapper wrapper;
    public final Object lock = new Object();
    public Equality callback;
    public Executor executor;
    // The executor load made itself, shut down again by clearPending.
    public ThreadPoolExecutor ownExecutor;

    public EmojiFontState(Context context, FontRequest request) {
        // Keeps the application context, so the loader never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.request = request;
        this.wrapper = new Wrapper((byte) 0);
    }

    @Override
    public void load(LoadConfig config) {
        synchronized (lock) {
            callback = config.callback;
            if (executor == null) {
                // With zero core threads and an unbounded queue, the pool runs one task at a time
                // on a single thread, which ends after 15 idle seconds.
                ownExecutor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
                ownExecutor.allowCoreThreadTimeOut(true);
                executor = ownExecutor;
            }
            // Each call submits its own task, while callback keeps only the latest caller's.
            TaggedRunnable loading = new TaggedRunnable((byte) 7);
            loading.payload = this;
            executor.execute(loading);
        }
    }

    /**
     * Asks the provider for the font; throws when the provider answers with an error or with no
     * file at all.
     */
    public FontResult fetchResult() {
        FontsContractCompat.FontFamilyResult result;
        try {
            // Null means no cancellation signal; the call blocks until the provider answers.
            result = FontsContractCompat.fetchFonts(context, null, request);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // The provider's package is not installed; the checked exception is rethrown
            // unchecked, so callers see one kind of failure.
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font the provider lists is used.
        return new FontResult(fonts[0]);
    }

    /** Ends the load: the callback is dropped and an executor load made itself is shut down. */
    public void clearPending() {
        synchronized (lock) {
            callback = null;
            if (ownExecutor != null) {
                // shutdown lets queued work finish but takes no new work. An executor that was set
                // from outside is only dropped, not shut down, and the next load builds its own.
                ownExecutor.shutdown();
            }
            ownExecutor = null;
            executor = null;
        }
    }
}
