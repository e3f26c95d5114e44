/*
 * Narrows loopj's response callbacks to two overridable hooks that get the body as a string.
 * onSuccess forwards to handleSuccessMessage, and onFailure forwards to handleFailureMessage. The
 * default hooks only log the request URI with the status or the error, so overrides call super to
 * keep that log line.
 */
package com.solnevio.sdk.net;

import com.solnevio.sdk.utils.Prints;

import org.apache.http.Header;

/**
 * <h3>请求结果回调</h3>
 * 在创建它的线程（主线程）上回调，响应以字符串交给handleSuccessMessage/handleFailureMessage
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    private static final String TAG = "AsyncHttpResponseHandler";

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        handleSuccessMessage(statusCode, headers, content);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
        // The status code and headers are dropped here, so failure hooks see only the throwable
        // and the body.
        handleFailureMessage(error, content);
    }

    protected void handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
        Prints.i(TAG, getRequestURI() + " " + statusCode);
    }

    protected void handleFailureMessage(Throwable e, String responseBody) {
        Prints.e(TAG, getRequestURI() + " " + e);
    }
}
