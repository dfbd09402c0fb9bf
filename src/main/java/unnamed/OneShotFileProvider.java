/*
 * Hands out the inherited file only once. The first takeFile call returns it and sets consumed,
 * and later calls return null.
 */
package unnamed;

import java.io.File;

public final class OneShotFileProvider extends FileSource {
    public boolean consumed;

    @Override
    public final File takeFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return file;
    }
}
