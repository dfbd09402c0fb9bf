/*
 * Static view helpers for the export dialog: a plain findViewById lookup, and switching its two
 * optional check boxes on or off.
 */
package unnamed;

import android.view.View;

/**
 * Helpers of the export dialog.
 */
public final class ExportBottomSheetKt {
    private ExportBottomSheetKt() {
    }

    /** The view with the id in the tree under root (root included), or null. */
    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Shows the cover option only when the set list has a cover and the per-instrument option only
     * when there are instrument PDFs to make. The boxes keep their checked state while hidden; the
     * export treats a hidden box as unchecked.
     */
    public static void updateOptions(DialogExportBinding binding, boolean hasCover, boolean hasPdfs) {
        // GONE rather than INVISIBLE, so a hidden box takes no space in the layout.
        binding.coverCheckbox.setVisibility(hasCover ? View.VISIBLE : View.GONE);
        binding.partsCheckbox.setVisibility(hasPdfs ? View.VISIBLE : View.GONE);
    }
}
