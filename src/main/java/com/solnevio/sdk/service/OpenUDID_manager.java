/*
 * Keeps a per-install device id in a static field that sync loads from private SharedPreferences.
 * The first sync creates a random 64-bit value in hex and commits it, and later runs reuse the
 * saved value. Until sync runs, getOpenUDID returns null, and BaseApi and Route pass that null on.
 */
package com.solnevio.sdk.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * <h3>设备标识</h3>
 * 首次同步时生成一个随机标识并保存，之后一直沿用
 */
public class OpenUDID_manager {

    static final String PREFS_NAME = "openudid_prefs";
    static final String PREF_KEY = "openudid";
    private static String openUDID;

    /**
     * Synchronized so concurrent first calls cannot each generate and save a different id.
     */
    public static synchronized void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        openUDID = prefs.getString(PREF_KEY, null);
        if (openUDID == null) {
            // BigInteger(64, random) lies between 0 and 2^64-1. toString(16) drops leading zeros,
            // so an id can be shorter than 16 hex digits.
            openUDID = new BigInteger(64, new SecureRandom()).toString(16);
            // commit writes synchronously, so the id is stored before sync returns.
            prefs.edit().putString(PREF_KEY, openUDID).commit();
        }
    }

    /**
     * @return 设备标识，尚未同步时为null
     */
    public static String getOpenUDID() {
        return openUDID;
    }
}
