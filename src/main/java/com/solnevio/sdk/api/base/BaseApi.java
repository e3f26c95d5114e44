/*
 * Sends every SDK POST through one static AsyncHttpClient. Before sending, it fills in shared
 * fields only where the caller left them unset. A proxy taken from system properties is applied to
 * the shared client on each call.
 */
package com.solnevio.sdk.api.base;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.model.DeviceInfo;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.net.RequestParams;
import com.solnevio.sdk.service.OpenUDID_manager;
import com.solnevio.sdk.share.Info;
import com.solnevio.sdk.utils.Utils;

/**
 * <h3>接口基类</h3>
 * 每个请求附带调用方未设置的游戏、渠道、版本、设备标识和当前登录的token。
 * 设置了系统属性http.proxyHost/http.proxyPort时经该代理访问。
 */
public class BaseApi {

    /**
     * Shared by all subclasses and instances, so a proxy set here also applies to every later
     * request.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    protected void pjPost(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        // putIfAbsent keeps the caller's values; for example, hotspotsPost's gameId wins over the
        // configured one. Some of these values may be null, such as the device id before
        // OpenUDID_manager.sync has run, or a missing app version.
        params.putIfAbsent("gameId", String.valueOf(PJApi.getCpGameId()));
        params.putIfAbsent("channel", Utils.getMetaValue(context, "PJ_CHANNEL"));
        params.putIfAbsent("sdkVersion", DeviceInfo.sdkVersion());
        params.putIfAbsent("appVersion", DeviceInfo.appVersion(context));
        params.putIfAbsent("deviceId", OpenUDID_manager.getOpenUDID());
        params.putIfAbsent("token", Info.getCurrentToken(context));
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null) {
            // The port defaults to 80 when only the host is set. A non-numeric port makes parseInt
            // throw before the request is sent.
            client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
        // A null handler is swapped for a handler that only logs, so the client always has a
        // callback target.
        client.post(context, url, params, handler != null ? handler : new AsyncHttpResponseHandler());
    }
}
