/*
 * Adds putIfAbsent to loopj's RequestParams. It checks only the string parameter map urlParams
 * before putting.
 */
package com.solnevio.sdk.net;

/**
 * <h3>请求参数</h3>
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    /**
     * 调用方未设置该参数时才设置
     */
    public void putIfAbsent(String key, String value) {
        if (!urlParams.containsKey(key)) {
            put(key, value);
        }
    }
}
