/*
 * Picks IMPL once, at class load. SDK versions below 34 get a RandomHolder whose supplier gives
 * each thread its own Random; newer or unknown versions get FallbackException.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class PlatformSupport {
    public static final RandomBase IMPL;

    static {
        Integer buildSdkVersion = BuildInfo.sdkVersion;
        // A null SDK version takes the else branch.
        if (buildSdkVersion != null && buildSdkVersion < 34) {
            RandomHolder randomBase = new RandomHolder();
            randomBase.randomSupplier = new RandomSupplier((byte) 0);
            // Publish the holder only after its supplier is visible to other threads
            VarHandle.storeStoreFence();

            IMPL = randomBase;
        } else {
            IMPL = new FallbackException();
        }
    }

    public PlatformSupport() {
    }

    public PlatformSupport(int i) {
    }
}
