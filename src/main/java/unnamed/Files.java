/*
 * Value wrapper around a list of files. Equality, hash and text all come from the wrapped list, so
 * two instances holding equal lists compare equal.
 */
package unnamed;

import java.util.ArrayList;

public final class Files implements Changeable {
    public ArrayList files;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Files)) {
            return false;
        }
        Files files = (Files) obj;
        return this.files.equals(files.files);
    }

    @Override
    public final int hashCode() {
        return this.files.hashCode();
    }

    @Override
    public final String toString() {
        return "Files(files=" + this.files + ")";
    }
}
