/*
 * Typeface request callback for text styling. When a typeface loads, it first applies it to the
 * paint through callback and only then forwards the result to delegate. A failed request is only
 * forwarded. All four fields must be set beforehand.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceSpanCompat extends AppUtils {
    public Context context;
    public TextPaint paint;
    public AppUtils delegate;
    public TextAppearanceStyle callback;

    @Override
    public final void onRequestFailed(int i) {
        this.delegate.onRequestFailed(i);
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface, boolean z) {
        this.callback.applyTypeface(this.context, this.paint, typeface);
        this.delegate.onTypefaceLoaded(typeface, z);
    }
}
