/*
 * Turns a logout reply into listener callbacks. Parsing goes through PJError.checkForError, so an
 * unreadable body is reported as onLogoutError with code 515, not as success. On success, the
 * default hook only logs the uid read from Info and never calls onLogoutSuccess, so that callback
 * runs only if a subclass's override calls it.
 */
package com.solnevio.sdk.listener;

import android.content.Context;

import com.solnevio.sdk.CallbackListener;
import com.solnevio.sdk.PJError;
import com.solnevio.sdk.model.base.Base;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.share.Info;
import com.solnevio.sdk.utils.Prints;

import org.apache.http.Header;

/**
 * <h3>登出结果</h3>
 * 返回码为"1"时交给pjHandleSuccessMessage，其他返回码回调onLogoutError，连接失败回调onError
 */
public class PJLogoutAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

    private static final String TAG = "PJLogout";
    private final Context context;
    private final CallbackListener callbackListener;

    public PJLogoutAsyncHttpResponseHandler(Context context, CallbackListener callbackListener) {
        this.context = context;
        this.callbackListener = callbackListener;
    }

    @Override
    protected void handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
        // Calling super first logs the request and status before any callback runs.
        super.handleSuccessMessage(statusCode, headers, responseBody);
        Base base = PJError.checkForError(responseBody, callbackListener);
        if ("1".equals(base.getCode())) {
            pjHandleSuccessMessage(statusCode, headers, responseBody);
        } else {
            // The string code becomes an int; for example, "0" becomes 0.
            callbackListener.onLogoutError(new PJError(Integer.parseInt(base.getCode()), base.getMsg()));
        }
    }

    @Override
    protected void handleFailureMessage(Throwable e, String responseBody) {
        super.handleFailureMessage(e, responseBody);
        callbackListener.onError(e);
    }

    /**
     * 服务器已注销该token
     */
    protected void pjHandleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
        // The uid is read when the reply arrives, so it is whatever Info holds at that moment.
        Prints.i(TAG, "logged out uid " + Info.getUid(context));
    }
}
