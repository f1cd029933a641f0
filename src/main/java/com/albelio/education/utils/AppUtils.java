/*
 * Reads the installed app's version code from the PackageManager for the app's own package and
 * wraps it in a small immutable AppInfo.
 */
package com.albelio.education.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class AppUtils {

    public static AppInfo getAppInfo(Context context) {
        try {
            return new AppInfo(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is turned into an unchecked one, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    public static class AppInfo {
        private final int versionCode;

        AppInfo(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
