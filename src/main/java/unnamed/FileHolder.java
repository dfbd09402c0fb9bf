/*
 * Abstract holder of a file reference, with an accessor that subclasses define.
 */
package unnamed;

import java.io.File;

public abstract class FileHolder {

    public File file;

    public abstract File getFile();
}
