/*
 * Passes source, target and reason to FileOperationException's constructor and adds no state of
 * its own.
 */
package unnamed;

import java.io.File;

/**
 * A file copy that could not start: the source is missing, or an existing destination could not
 * be removed.
 */
public final class FileCopyException extends FileOperationException {
    public FileCopyException(File source, File target, String reason) {
        super(source, target, reason);
    }
}
