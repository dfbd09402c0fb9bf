/*
 * Reads the API level once, when the class loads, and keeps it in two constants.
 */
package unnamed;

/**
 * The Android API level the program runs on. apiLevel is null off Android (plain JVM, where
 * android.os.Build is missing or reports 0), so callers then take the newest behaviour.
 */
public final class PlatformInfo {
    public static final Integer apiLevel = readApiLevel();
    /** apiLevel, or 0 when unknown. */
    public static final int level = apiLevel != null ? apiLevel : 0;

    private PlatformInfo() {
    }

    private static Integer readApiLevel() {
        try {
            // The catch covers any Throwable, including a missing class, so this lookup never
            // fails the class load.
            int sdk = android.os.Build.VERSION.SDK_INT;
            // A level of zero or below counts as no level.
            return sdk > 0 ? sdk : null;
        } catch (Throwable notAndroid) {
            return null;
        }
    }
}
