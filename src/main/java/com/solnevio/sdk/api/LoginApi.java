/*
 * Posts a user name and password to the login endpoint. BaseApi then adds the shared game,
 * channel, version and device fields, plus the stored token, before sending.
 */
package com.solnevio.sdk.api;

import android.content.Context;

import com.solnevio.sdk.api.base.BaseApi;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.net.RequestParams;

/**
 * 登录接口
 */
public class LoginApi extends BaseApi {
    private String url = "http://ng.sdk.vendor.example/api/user/login.do";
    /** 用户名密码登录 */
    public void pjPost( Context context , String userName , String password , AsyncHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("password", password);
        super.pjPost(context, url , params , handler );
    }
}
