/*
 * Text transformation that first applies an optional delegate transformation to the source. Once
 * TextSanitizer reports load state 1, it also runs its processing over the full length of the
 * result. In the layout editor the source is returned untouched. Focus changes are just forwarded
 * to the delegate when there is one.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class WrappingTransformationMethod implements TransformationMethod {

    public TransformationMethod delegate;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (view.isInEditMode()) {
            return source;
        }
        final var delegate = this.delegate;
        final var newSource = delegate == null ? source : delegate.getTransformation(source, view);
        // A null result, or any load state other than 1, returns the delegate's output unchanged.
        if (newSource == null || TextSanitizer.get().getLoadState() != 1) {
            return newSource;
        }
        final var s = TextSanitizer.get();
        return s.process(newSource, 0, newSource.length());
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        final var delegate = this.delegate;
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
