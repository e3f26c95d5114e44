/*
 * Reads one application-level meta-data entry from the manifest through PackageManager and returns
 * it as text.
 */
package com.solnevio.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * <h3>工具</h3>
 */
public class Utils {

    /**
     * <h3>读取manifest中application的meta-data</h3>
     *
     * @return 其值的字符串，没有时为null
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // Any value type comes back through String.valueOf, so an integer entry of 50
                // gives "50". A missing meta-data block or a missing key gives null.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of its own package fails, the error is only logged and the method
            // falls through to null.
            Prints.e("Utils", e.toString());
        }
        return null;
    }
}
