package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Utility for the {@link PackageInfo} class.
 */
public abstract class PackageInfoUtils {
    /**
     * Gets the package info associated with the current application's context.
     *
     * @param packageManager The package manager to use for retrieving the package info.
     * @param context        The context associated with the current application.
     * @return The package info associated with the current application's context.
     * @throws PackageManager.NameNotFoundException if the package could not be found.
     */
    public static PackageInfo getOwnPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        // Flags of 0 ask for the default package info with no extra sections; the PackageInfoFlags
        // overload needs API level 33 or higher.
        PackageManager.PackageInfoFlags packageInfoFlags = PackageManager.PackageInfoFlags.of(0L);
        // Throws NameNotFoundException when the package name is not installed, which for an app's
        // own name is not expected.
        return packageManager.getPackageInfo(packageName, packageInfoFlags);
    }
}
