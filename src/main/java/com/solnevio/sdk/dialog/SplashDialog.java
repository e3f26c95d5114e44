/*
 * Shows a fullscreen splash layout that cannot be cancelled by the user. It closes itself with
 * cancel after a delay posted to a Handler on the calling thread's Looper.
 */
package com.solnevio.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.solnevio.sdk.CallbackListener;
import com.solnevio.sdk.utils.ResourceUtil;

/**
 * <h3>启动画面</h3>
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(ResourceUtil.getLayoutId(context, "pj_layout_splash"));
        setCancelable(false);
    }

    /**
     * 显示启动画面，delayMillis毫秒后关闭
     */
    public void show(CallbackListener callbackListener, long delayMillis) {
        show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses cancel rather than dismiss, so a cancel listener set on the dialog also
                // fires.
                cancel();
            }
        }, delayMillis);
    }
}
