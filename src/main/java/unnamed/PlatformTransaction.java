/*
 * Pairs the compat transaction base with a platform one, so code reaching transaction through this
 * type gets the platform object.
 */
package unnamed;

import android.view.SurfaceControl;

/**
 * A SurfaceTransaction that also owns a platform SurfaceControl.Transaction
 * (SurfaceTransactionFactory.createPlatformTransaction). Its own transaction field hides
 * SurfaceTransaction's compat one.
 */
public final class PlatformTransaction extends SurfaceTransaction {
    public SurfaceControl.Transaction transaction;
}
