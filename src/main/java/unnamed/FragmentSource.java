/*
 * A no-argument function that always returns the FilesFragment it was built with; the kind byte is
 * stored and read but does not affect the result.
 */
package unnamed;

import de.midenor.notenkladde.ui.files.FilesFragment;

public final class FragmentSource extends LambdaBase implements NoArgFunction {
    public final byte kind;
    public final FilesFragment fragment;

    public FragmentSource(FilesFragment filesFragment, byte kind) {
        super(0);
        this.kind = kind;
        this.fragment = filesFragment;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        return this.fragment;
    }
}
