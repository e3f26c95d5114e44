/*
 * Static wrappers that pass the tag and message unchanged to android.util.Log, at info or error
 * level.
 */
package com.solnevio.sdk.utils;

import android.util.Log;

/**
 * <h3>日志</h3>
 */
public class Prints {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
