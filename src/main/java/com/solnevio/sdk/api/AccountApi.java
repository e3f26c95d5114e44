/*
 * Requests account information by posting an empty parameter set to a fixed endpoint through the
 * base class's pjPost, delivering the response to the caller's handler.
 */
package com.solnevio.sdk.api;

import android.content.Context;

import com.solnevio.sdk.api.base.BaseApi;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.net.RequestParams;

/**
 * 账号信息接口
 */
public class AccountApi extends BaseApi {
    private String url = "http://ng.sdk.example/api/user/account.do";
    /** 获取账号信息 */
    public void pjPost( Context context , AsyncHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        super.pjPost(context, url , params , handler );
    }
}
