/*
 * Asks the server to end a token's session by posting it to the logout endpoint. The token is put
 * explicitly, so any token can be sent, not only the stored current one.
 */
package com.solnevio.sdk.api;

import android.content.Context;

import com.solnevio.sdk.api.base.BaseApi;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.net.RequestParams;

/**
 * 登出接口
 */
public class LogoutApi extends BaseApi {
    private String url = "http://ng.sdk.vendor.example/api/user/logout.do";
    /** 注销当前token */
    public void pjPost( Context context , String token , AsyncHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        super.pjPost(context, url , params , handler );
    }
}
