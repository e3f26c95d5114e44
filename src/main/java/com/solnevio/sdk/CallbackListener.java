/*
 * Receives SDK results through overridable callbacks whose default bodies only log through Prints.
 * The Activity constructor registers one local broadcast receiver for the three payment actions.
 * On the first broadcast the receiver unregisters itself and then dispatches it, so each listener
 * delivers at most one web result. A failure broadcast that carries a uid extra goes to onLogout
 * instead of onPaymentError. The no-argument constructor registers nothing, so that listener only
 * ever gets calls made directly by other SDK code.
 */
package com.solnevio.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solnevio.sdk.fragment.PJWebFragment;
import com.solnevio.sdk.utils.Prints;

/**
 * <h3>SDK回调</h3>
 * 以Activity创建时监听网页发出的广播（支付成功、支付失败、取消支付、网页注销），
 * 收到第一条或页面未能打开后即停止监听，每次结果只回调一次。
 */
public class CallbackListener {

    /**
     * The receiver's filter matches only these exact action strings, so a sender using any other
     * value is never heard.
     */
    public static final String ACTION_PAY_SUCCESS = "com.solnevio.sdk.ACTION_PAY_SUCCESS";
    public static final String ACTION_PAY_ERROR = "com.solnevio.sdk.ACTION_PAY_ERROR";
    public static final String ACTION_PAY_CANCEL = "com.solnevio.sdk.ACTION_PAY_CACEL";
    private static final String TAG = "CallbackListener";
    /**
     * Set only by the Activity constructor and null after the no-argument one, which is why
     * onOpenError checks it before unregistering.
     */
    private LocalBroadcastManager lbm;
    /**
     * Kept so onOpenError can unregister the same instance that was registered.
     */
    private BroadcastReceiver receiver;

    public CallbackListener() {
        // 不监听网页广播
    }

    /**
     * Registers at once on the Activity's LocalBroadcastManager, and stays registered until a
     * broadcast arrives or onOpenError runs.
     */
    public CallbackListener(Activity activity) {
        lbm = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PAY_SUCCESS);
        filter.addAction(ACTION_PAY_ERROR);
        filter.addAction(ACTION_PAY_CANCEL);
        lbm.registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering before dispatch means later broadcasts reach no one, even if the
                // page sends several results.
                lbm.unregisterReceiver(this);
                String action = intent.getAction();
                if (ACTION_PAY_SUCCESS.equals(action)) {
                    onPaymentSuccess(intent.getStringExtra("info"));
                } else if (ACTION_PAY_CANCEL.equals(action)) {
                    // Cancel info is read as a Bundle, while success and error read the same extra
                    // as a String.
                    onPaymentCancel(intent.getBundleExtra("info"));
                } else if (intent.hasExtra("uid")) {
                    // 网页注销借用了支付失败的广播，以uid区分
                    onLogout(intent.getStringExtra("uid"), intent.getStringExtra("username"));
                } else {
                    // A missing code extra becomes 0, and the message may be null.
                    PJError error = new PJError(intent.getIntExtra(PJWebFragment.CODE, 0),
                            intent.getStringExtra(PJWebFragment.MESSAGE));
                    onPaymentError(error, intent.getStringExtra("info"));
                }
            }
        }, filter);
    }

    public void onError(Throwable mThrowable) {
        Prints.e(TAG, "onError " + mThrowable);
    }

    public void onLoginSuccess(Bundle mBundle) {
        Prints.i(TAG, "onLoginSuccess");
    }

    public void onLoginError(PJError mError) {
        Prints.e(TAG, "onLoginError " + mError.getMErrorMessage());
    }

    public void onLogoutSuccess() {
        Prints.i(TAG, "onLogoutSuccess");
    }

    public void onLogoutError(PJError mError) {
        Prints.e(TAG, "onLogoutError " + mError.getMErrorMessage());
    }

    public void onPaymentSuccess(String mTradeID) {
        Prints.i(TAG, "onPaymentSuccess " + mTradeID);
    }

    public void onPaymentError(PJError mError, String mTradeID) {
        Prints.e(TAG, "onPaymentError " + mError.getMErrorMessage() + " " + mTradeID);
    }

    public void onPaymentCancel(Bundle mBundle) {
        Prints.i(TAG, "onPaymentCancel");
    }

    /**
     * An override that still wants the receiver removed has to call super.
     */
    public void onOpenError(PJError mError) {
        Prints.e(TAG, "onOpenError " + mError.getMErrorMessage());
        if (lbm != null) lbm.unregisterReceiver(receiver); // 未打开的页面不会再发广播
    }

    public void onLogout(String mUid, String mUserName) {
        Prints.i(TAG, "onLogout " + mUid + " " + mUserName);
    }

    public void onInfoSuccess(Bundle mBundle) {
        Prints.i(TAG, "onInfoSuccess");
    }

    public void onInfoError(PJError mError) {
        Prints.e(TAG, "onInfoError " + mError.getMErrorMessage());
    }
}
