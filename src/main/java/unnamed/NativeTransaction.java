/*
 * Holds state only: the native handle and the two callback maps, with no logic of its own.
 */
package unnamed;

import java.util.HashMap;

/**
 * A SurfaceTransaction that also owns a native transaction handle (SurfaceTransactionFactory
 * .createTransaction), with the buffer-release and commit callbacks waiting on it. Its own
 * transaction field stands for the native handle and hides SurfaceTransaction's compat one.
 */
public final class NativeTransaction extends SurfaceTransaction {
    public androidx.graphics.surface.b transaction;
    public HashMap bufferCallbacks;
    public HashMap commitCallbacks;
}
