/*
 * Reports an app start by posting a request with no parameters of its own, so it carries only the
 * shared fields that BaseApi adds. A null handler is replaced there with a handler that only logs.
 */
package com.solnevio.sdk.api;

import android.content.Context;

import com.solnevio.sdk.api.base.BaseApi;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.net.RequestParams;

/**
 * 启动统计接口
 */
public class StatApi extends BaseApi {
    private String url = "http://ng.sdk.vendor.example/api/stat/start.do";
    /** 上报一次启动，handler可为null */
    public void pjPost( Context context , AsyncHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        super.pjPost(context, url , params , handler );
    }
}
