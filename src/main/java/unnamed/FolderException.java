/*
 * A checked IOException that keeps its underlying cause, so callers' IOException handling also
 * covers folder problems.
 */
package unnamed;

import java.io.IOException;

/**
 * The notenkladde folder cannot be used: none is chosen, it is gone, or access to it was lost
 * (then the cause is the SecurityException).
 */
public final class FolderException extends IOException {

    public FolderException(String message, Throwable cause) {
        super(message, cause);
    }
}
