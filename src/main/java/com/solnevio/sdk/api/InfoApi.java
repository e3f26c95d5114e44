/*
 * Posts a token to the user info endpoint so the server can return the matching account. The
 * explicit token takes precedence over the stored one that BaseApi would otherwise add.
 */
package com.solnevio.sdk.api;

import android.content.Context;

import com.solnevio.sdk.api.base.BaseApi;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.net.RequestParams;

/**
 * 登录信息接口
 */
public class InfoApi extends BaseApi {
    private String url = "http://ng.sdk.vendor.example/api/user/info.do";
    /** 获取token对应的账号 */
    public void pjPost( Context context , String token , AsyncHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        super.pjPost(context, url , params , handler );
    }
}
