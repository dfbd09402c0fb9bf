/*
 * An IOException subtype, so code that catches IOException also catches it. A handler can still
 * catch it first to tell a lost folder from other read errors.
 */
package unnamed;

import java.io.IOException;

/**
 * The chosen library folder can no longer be opened (its access was revoked or it was removed).
 * The folder loaders report it as Problem.FolderUnavailable rather than as a read failure.
 */
public final class FolderUnavailableException extends IOException {
    public FolderUnavailableException(String message) {
        super(message);
    }

    public FolderUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
