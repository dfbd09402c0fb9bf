/*
 * Routes the buttons of the PDF import screen to navigation or to the fragment's view model, with
 * one listener instance per button chosen by id. The fragment field must be assigned before the
 * first click, because onClick uses it without a check.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import de.midenor.notenkladde.ui.pdf.PdfImportFragment;

/**
 * The buttons of the PDF import screen, by id: 0 closes the screen, 1 picks all pages, 2 imports
 * the picked pages. The import gets this listener as the receiver of its outcome.
 */
public final class PdfImportClickListener implements View.OnClickListener, ImportCallback {
    public final byte id;
    public PdfImportFragment fragment;

    public PdfImportClickListener(byte id) {
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        PdfImportFragment fragment = this.fragment;
        switch (id) {
            case 0:
                NavHostFragment.findNavController(fragment).popBackStack();
                return;
            case 1:
                fragment.viewModel().selectAll();
                return;
            // Every id other than 0 and 1 lands here, so a new button id starts an import unless
            // it gets its own case.
            default:
                fragment.viewModel().startImport(this);
                return;
        }
    }
}
