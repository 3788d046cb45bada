/*
 * Reaches the PackageManager through the given Context. The class holds no state and cannot be
 * instantiated.
 */
package packages;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Finds what is known about installed packages.
 */
public final class PackageLookup {
    private PackageLookup() {
    }

    public static PackageManager of(Context context) {
        return context.getPackageManager();
    }
}
