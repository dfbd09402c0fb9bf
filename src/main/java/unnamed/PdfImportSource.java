package unnamed;

import de.midenor.notenkladde.ui.pdf.PdfImportFragment;

/**
 * switcher picks what the host supplies: 0 store, 1 creation extras, 2 factory. Any other value
 * returns the fragment itself.
 */
public final class PdfImportSource extends LambdaBase implements Producer {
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
                return this.fragment.requireHost().getModelStore();
            case 1:
                return this.fragment.requireHost().getCreationExtras();
            case 2:
                return this.fragment.requireHost().getModelFactory();
            default:
                return this.fragment;
        }
    }
}
