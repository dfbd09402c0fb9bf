/*
 * No-argument function that gives a fragment's view-model parts: switcher 0 returns the host
 * activity's store, 1 its default creation extras, 2 its default factory, and any other value the
 * fragment itself. requireActivity requires the fragment to be attached at call time.
 */
package unnamed;

import de.midenor.notenkladde.ui.pdf.PdfImportFragment;

public final class PdfImportSource extends kotlin.jvm.internal.Lambda implements Dispatchable {
    public final byte switcher;
    public final PdfImportFragment fragment;

    public PdfImportSource(PdfImportFragment fragment, byte switcher) {
        super(0);
        this.switcher = switcher;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.switcher) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment;
        }
    }
}
