/*
 * Delivers a font load outcome to the handler stored in holder unless cancelled is set. On success
 * it applies the loaded typeface; on failure it applies the preset typeface field instead and
 * ignores errorCode. In either case the handler refreshes only when applyTypeface returns true.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends AppUtils {
    @Override
    public final void onTypefaceLoaded(Typeface typeface, boolean fromMemoryCache) {
        if (!cancelled) {
            FontPreviewHandler handler = (FontPreviewHandler) this.holder.value;
            if (handler.applyTypeface(typeface)) {
                handler.refresh(false);
            }
        }
    }

    public boolean cancelled;
    public DocumentRef holder;
    public Typeface typeface;

    @Override
    public final void onRequestFailed(int errorCode) {
        Typeface typeface = this.typeface;
        if (!cancelled) {
            FontPreviewHandler handler = (FontPreviewHandler) this.holder.value;
            if (handler.applyTypeface(typeface)) {
                handler.refresh(false);
            }
        }
    }
}
