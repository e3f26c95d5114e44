/*
 * Supplies the version strings sent with requests and web parameters: a fixed SDK version and the
 * host app's versionName from the PackageManager.
 */
package com.solnevio.sdk.model;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * <h3>版本信息</h3>
 */
public class DeviceInfo {

    private static final String SDK_VERSION = "1.0.0";

    public static String sdkVersion() {
        return SDK_VERSION;
    }

    /**
     * @return 游戏的versionName，取不到时为null
     */
    public static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
