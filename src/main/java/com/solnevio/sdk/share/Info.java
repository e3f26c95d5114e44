/*
 * Keeps login records in one private SharedPreferences file. Each field is keyed as the user name
 * plus a suffix, such as player1.token, and a single current entry names the active account.
 * saveInfo writes a record and makes it current. The getters look up current first and then read
 * the field, so they all give null when nobody is current; getCurrentToken gives unknown instead.
 * deleteInfo removes one record and clears current only when current pointed at that account.
 */
package com.solnevio.sdk.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <h3>保存的登录信息</h3>
 * 每个账号按用户名保存uid、昵称和token，另记当前登录的用户名
 */
public class Info {

    /**
     * Every key below lives in this one file, so the records of all accounts share it.
     */
    private static final String PREFS_NAME = "pj_sdk_info";
    private static final String KEY_CURRENT = "current";
    private static final String UNKNOWN = "unknown";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存一次登录，并设为当前登录
     */
    public static void saveInfo(Context context, String uid, String userName, String nickName, String token) {
        // All four writes go in one synchronous commit, so a record and the current pointer always
        // change together, and the data is written before the method returns.
        prefs(context).edit()
                .putString(userName + ".uid", uid)
                .putString(userName + ".nickName", nickName)
                .putString(userName + ".token", token)
                .putString(KEY_CURRENT, userName)
                .commit();
    }

    private static String getCurrent(Context context, String field) {
        SharedPreferences prefs = prefs(context);
        String userName = prefs.getString(KEY_CURRENT, null);
        // Example: with current set to player1 and field token, this reads player1.token. If
        // current is missing, the field key is never read.
        return userName == null ? null : prefs.getString(userName + "." + field, null);
    }

    /**
     * @return 当前登录的token，未登录时为"unknown"
     */
    public static String getCurrentToken(Context context) {
        String token = getCurrent(context, "token");
        return token == null ? UNKNOWN : token;
    }

    public static String getUid(Context context) {
        return getCurrent(context, "uid");
    }

    public static String getNickName(Context context) {
        return getCurrent(context, "nickName");
    }

    public static void deleteCurrentInfo(Context context) {
        String userName = prefs(context).getString(KEY_CURRENT, null);
        if (userName != null) {
            // deleteInfo reads current again itself, and because the names match it also removes
            // the current entry.
            deleteInfo(context, userName);
        }
    }

    /**
     * 删除该账号保存的登录，若为当前登录则一并清除
     */
    public static void deleteInfo(Context context, String userName) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit()
                .remove(userName + ".uid")
                .remove(userName + ".nickName")
                .remove(userName + ".token");
        // Comparing with the stored current leaves the pointer alone when another account is
        // deleted. userName must not be null here.
        if (userName.equals(prefs.getString(KEY_CURRENT, null))) {
            editor.remove(KEY_CURRENT);
        }
        editor.commit();
    }
}
