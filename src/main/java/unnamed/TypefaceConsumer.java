/*
 * Callback interface for a typeface that has already been retrieved.
 */
package unnamed;

import android.graphics.Typeface;

/** Receives a retrieved typeface (TaskRunnable's default kind). */
public interface TypefaceConsumer {
    void onRetrievalSuccess(Typeface typeface);
}
