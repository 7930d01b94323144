/*
 * Reads this app's own version name and version code from the package manager, returning null
 * instead of throwing when the lookup fails.
 */
package com.britero.water.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DeviceUtils {

    /**
     * Any exception from the package lookup is printed and swallowed, so callers must handle a
     * null result.
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Boxed Integer so that a failed lookup can be signalled with null rather than a valid code.
     */
    public static Integer getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
