/*
 * The handler ignores button and isChecked and re-renders from the view model's current state, so
 * render alone decides what the toggle means.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

import de.midenor.notenkladde.ui.pdf.PdfImportFragment;

/**
 * Switches the PDF import screen between picking pages and showing the picked pages when its
 * toggle is checked or unchecked: the screen renders its current state again, which reads the
 * toggle.
 */
public final class SelectionListener implements MaterialButton.OnCheckedChangeListener {
    public PdfImportFragment fragment;

    @Override
    public final void onCheckedChanged(MaterialButton button, boolean isChecked) {
        PdfImportFragment fragment = this.fragment;
        Object state = fragment.viewModel().state.getValue();
        // Nothing happens when the screen's views are gone (binding is null) or no state has been
        // posted yet.
        if (fragment.binding != null && state != null) {
            fragment.render((PdfImportState) state);
        }
    }
}
