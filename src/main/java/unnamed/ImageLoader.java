/*
 * Starts one background page render per request on the lifecycle scope of the fragment's view, so
 * a render still running when that view is destroyed is cancelled with it.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import de.midenor.notenkladde.ui.pdf.PdfImportFragment;

/**
 * Loads the thumbnails of the PDF import screen's pages: each load renders one page in the
 * background (PdfImportContinuation) while the screen's view exists, and hands the bitmap to the
 * callback. The returned job lets the adapter cancel a load whose row was reused.
 */
public final class ImageLoader {
    public PdfImportFragment fragment;

    /**
     * Starts loading the page at position (counted from 0); cropped says whether the page's crop
     * applies, width is the width in pixels the thumbnail is drawn at.
     */
    public final Object load(Integer position, Boolean cropped, Integer width, Object callback) {
        // fragment must be set before load is called, and the fragment must have a view, since
        // getViewLifecycleOwner throws when it has none.
        PdfImportFragment fragment = this.fragment;
        // The callback is cast to Mapper here, so a callback of any other type fails with
        // ClassCastException before a render is started.
        PdfImportContinuation block = new PdfImportContinuation((Mapper) callback, fragment,
                position.intValue(), cropped.booleanValue(), width.intValue(), null);
        return SharedHelpers.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()),
                null, block, 3);
    }
}
