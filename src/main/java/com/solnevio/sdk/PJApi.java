/*
 * Single entry point an Android game calls to drive the SDK: it keeps the host Activity, game id
 * and private key in static fields, and lazily builds one PJApi instance that owns the splash
 * dialog and the info and logout request objects. newInstance(Activity, ...) must run before any
 * other call, because every method reads mContext, and newInstance() throws until it has. Login
 * state is derived from the stored token plus the static menu list, and payment, user centre,
 * logout and info requests all check it first. The web-based screens go through the static
 * startActivity helper, and onDestroy clears all shared state so the next session has to
 * initialise again.
 */
package com.solnevio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;

import com.solnevio.sdk.activity.WebActivity;
import com.solnevio.sdk.api.InfoApi;
import com.solnevio.sdk.api.LogoutApi;
import com.solnevio.sdk.api.StatApi;
import com.solnevio.sdk.config.Route;
import com.solnevio.sdk.dialog.LoginDailog;
import com.solnevio.sdk.dialog.SimpleDialog;
import com.solnevio.sdk.dialog.SplashDialog;
import com.solnevio.sdk.listener.PJLogoutAsyncHttpResponseHandler;
import com.solnevio.sdk.model.DeviceInfo;
import com.solnevio.sdk.model.FMenu;
import com.solnevio.sdk.model.Hotspot;
import com.solnevio.sdk.model.IData;
import com.solnevio.sdk.model.base.Base;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.service.OpenUDID_manager;
import com.solnevio.sdk.service.OpenUDID_service;
import com.solnevio.sdk.share.Info;
import com.solnevio.sdk.utils.Prints;
import com.solnevio.sdk.utils.ResourceUtil;
import com.solnevio.sdk.utils.Utils;
import com.solnevio.sdk.utils.sign.MySecurityUrlBuilder;
import com.solnevio.sdk.widget.PJFloatView;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * <h3>PJ控制类</h3>
 */
public class PJApi {

    /**
     * Request codes; CODE_BIND_MOBILE and CODE_PAYMENT share the same value, so a receiver cannot
     * tell them apart by code alone.
     */
    public static final int CODE_BIND_MOBILE = 2015;
    public static final int CODE_LOGIN = 2013;
    public static final int CODE_PAYMENT = 2015;
    public static final int CODE_REGISTER = 2014;
    /**
     * String keys; TOKEN is the key openPayActivity writes the stored token under in the payment
     * parameters.
     */
    public static final String PRODUCT_PRICE = "price";
    public static final String PRODUCT_NAME = "title";
    public static final String REMARK = "remark";
    public static final String USER_SEVER_NAME = "serverName";
    public static final String USER_ROLE_NAME = "roleName";
    public static final String TOKEN = "token";
    public static final String INFO = "ext";
    /**
     * Menu list shared by all instances; isLogged treats a null or empty list as not logged in,
     * and onDestroy sets it to null.
     */
    private static ArrayList<FMenu> fMenu = new ArrayList<FMenu>();
    /**
     * Host Activity set by newInstance(Activity, ...); it is used for dialogs, preferences and
     * starting activities, and is null after onDestroy.
     */
    private static Activity mContext;
    private static PJFloatView floatView;
    /**
     * The single instance; it is built only on the first newInstance call and reset to null in
     * onDestroy.
     */
    private static PJApi pjApi;
    /**
     * 启动画面
     */
    private SplashDialog splashDialog;
    /**
     * 信息接口
     */
    private InfoApi infoApi;
    /**
     * 登出接口
     */
    private LogoutApi logoutApi;
    /**
     * 热点数据对象
     */
    private static Hotspot hotspot;
    public static final String UCENTER_URL = "http://uc.vendor.example/wap/index.do";
    private static int cpGameId;
    private static String cpPrivateKey;
    public static String USER_ID;

    /**
     * Defaults to true, so showSimpleDialog shows nothing until this is set to false.
     */
    public static boolean REFRESH_DATA = false;
    public static boolean isBundleTel = true;

    public static ArrayList<FMenu> getfMenu() {
        return fMenu;
    }

    public static void setfMenu(ArrayList<FMenu> fMenu) {
        PJApi.fMenu = fMenu;
    }

    /**
     * Guards getInfo against overlapping requests; the request handler sets it in onStart and
     * clears it in onFinish.
     */
    private boolean loading = false;

    public static Hotspot getHotspot() {
        return hotspot;
    }

    public static void setHotspot(Hotspot hotspot) {
        PJApi.hotspot = hotspot;
    }

    /**
     * Runs only from newInstance, after mContext has been assigned, because the splash dialog is
     * built with it.
     */
    private PJApi() {
        infoApi = new InfoApi();
        logoutApi = new LogoutApi();
        splashDialog = new SplashDialog(mContext);
        // new Handler() binds to the calling thread's Looper, so construction must happen on a
        // thread that has one, normally the UI thread. The statistics post then runs one second
        // later with whatever mContext holds at that moment.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                StatApi statApi = new StatApi();
                statApi.pjPost(mContext, null);
            }
        }, 1000);
    }

    /**
     * <h3>创建PJApi对象</h3>
     *
     * @param context
     * @param cpGameId
     * @param cpPrivateKey
     * @param orientation 为0时同步设备标识并显示启动画面
     * @return PJApi PJApi对象
     */
    public static PJApi newInstance(Activity context, int cpGameId, String cpPrivateKey, int orientation) {
        // Context, game id and key are overwritten on every call, even when the instance already
        // exists; the constructor, which builds the splash dialog, runs only once.
        mContext = context;
        PJApi.cpGameId = cpGameId;
        PJApi.cpPrivateKey = cpPrivateKey;
        if (pjApi == null) {
            pjApi = new PJApi();
        }
        // Only orientation 0 syncs the device identifier and shows the splash for 3000 ms with no
        // callback.
        if (orientation == 0) {
            OpenUDID_manager.sync(context);
            pjApi.openSplash(null, 3000L);
        }
        return pjApi;
    }

    /**
     * 获取PJApi的实例
     *
     * @return PJApi
     * @throws PJError
     */
    public static PJApi newInstance() throws PJError {
        // Error 258 signals that newInstance(Activity, ...) has not run, or that onDestroy has
        // cleared the instance since.
        if (pjApi == null) {
            throw new PJError(258, "未初始化");
        } else {
            return pjApi;
        }
    }

    /**
     * 商户客户端开启PJ悬浮框
     *
     * @param con 当前Activity
     */
    public void showFloat(Activity con) {
        // Any visible float is dismissed first, so repeated calls never leave two floats on
        // screen.
        if (floatView != null && floatView.isShowing()) {
            floatView.dismiss();
            floatView = null;
        }
        floatView = new PJFloatView(con);
        View view = con.getWindow().getDecorView();
        Display display = con.getWindowManager().getDefaultDisplay();
        if (floatView != null && !floatView.isShowing()) {
            // The float is anchored at the left edge and halfway down the display; on a
            // 1920-pixel-high display it appears at y = 960.
            floatView.showAtLocation(view, Gravity.LEFT | Gravity.TOP, 0,
                    display.getHeight() / 2);
        }
    }

    public void showSimpleDialog(final Activity mContext, String niceName) {
        Prints.i("tag-tag", "isBundle:" + isBundleTel);
        // The prompt to bind a mobile number appears only when isBundleTel has been set to false.
        if (!isBundleTel) {
            final SimpleDialog simpleDialog = new SimpleDialog(mContext, null);
            // The format string receives the app's label first and niceName second.
            simpleDialog.setMessage(String.format(mContext.getString(ResourceUtil.getStringId(mContext, "pj_strings_notice_bind_mobile")), mContext.getString(mContext.getApplicationInfo().labelRes),niceName));
            simpleDialog.setPositiveButton(ResourceUtil.getStringId(mContext, "pj_strings_bind_mobile_right_now"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parameters are built when the button is pressed, not when the dialog is
                    // created.
                    Bundle params = Route.createUrlParams(mContext);
                    simpleDialog.dismiss();
                    startActivity(WebActivity.class, "http://uc.vendor.example/wap/user/preBindMobile.do", params);
                }
            });
            simpleDialog.setNegativeButton(ResourceUtil.getStringId(mContext, "pj_strings_bind_mobile_some_times"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    simpleDialog.dismiss();
                }
            });
            simpleDialog.show();
        }
    }

    /**
     * 隐藏PJ悬浮框
     */
    public static void hideFloat() {
        if (floatView != null && floatView.isShowing()) {
            floatView.dismiss();
        }
    }

    /**
     * <h3>
     * 开始Splash</h3>
     */
    public void openSplash() {
        // A delay of 0 is passed straight to SplashDialog.show, with no callback.
        openSplash(null, 0);
    }

    /**
     * 打开启动画面
     *
     * @param delayMillis 显示启动画面的毫秒数
     */
    public void openSplash(CallbackListener callbackListener, long delayMillis) {
        // Recreates the dialog if it is missing, using the current mContext.
        if (splashDialog == null) {
            splashDialog = new SplashDialog(mContext);
        }
        splashDialog.show(callbackListener, delayMillis);
    }

    /**
     * 隐藏启动画面
     */
    public void hideSplash() {
        if (splashDialog != null) {
            splashDialog.cancel();
        }
    }

    /**
     * <h3>打开支付窗口</h3>
     *
     * @param params
     * @param callbackListener the instance of CallbackListener
     */
    public void openPayActivity(Bundle params, CallbackListener callbackListener) {
        // Not logged in is reported through onOpenError with code 256, and nothing is opened.
        if (!isLogged()) {
            callbackListener.onOpenError(new PJError(256, "未登录"));
        } else {
            // These keys are written into the caller's own Bundle, so after the call it also holds
            // the token, channel and version entries.
            params.putString(TOKEN, Info.getCurrentToken(mContext));
            params.putString("channel", Utils.getMetaValue(mContext, "PJ_CHANNEL"));
            params.putString("sdkVersion", DeviceInfo.sdkVersion());
            params.putString("appVersion", DeviceInfo.appVersion(mContext));
            // The full Bundle is turned into a signed query string, which is appended to the
            // payment page address.
            String query = MySecurityUrlBuilder.generateSecurityUrl(params);
            try {
                startActivity(WebActivity.class, "https://ng.sdk.vendor.example/pay/payGame.do?" + query, null);
            } catch (Exception e) {
                // Any exception thrown while starting the activity is passed to the callback as
                // code 259 with the exception text.
                callbackListener.onOpenError(new PJError(259, e.toString()));
            }
        }
    }

    /**
     * <h3>打开登录窗口</h3>
     *
     * @param callbackListener the instance of CallbackListener
     */
    public void openLoginDialog(CallbackListener callbackListener) {
        // Unlike the other open methods, this does not check login state.
        LoginDailog dialog = new LoginDailog(mContext, callbackListener);
        dialog.show();
    }

    /**
     * <h3>打开个人中心</h3>
     *
     * @param callbackListener the instance of CallbackListener
     */
    public void openUcenterActivity(CallbackListener callbackListener) {
        if (!isLogged()) {
            callbackListener.onOpenError(new PJError(256, "未登录"));
        } else {
            Bundle params = Route.createUrlParams(mContext);
            try {
                // The URL is null here, so the web screen gets only the parameters from
                // Route.createUrlParams.
                startActivity(WebActivity.class, null, params);
            } catch (Exception e) {
                callbackListener.onOpenError(new PJError(259, e.toString()));
            }
        }
    }

    /**
     * Static, but it depends on mContext, so it fails unless newInstance(Activity, ...) has run.
     * FLAG_ACTIVITY_NEW_TASK is added so the launch is not tied to a particular Activity's task.
     */
    public static void startActivity(Class<? extends Activity> cls, String url, Bundle params) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("pj_sdk_web_url.URL", url);
        intent.putExtra("pj_sdk_web_url.PARAMS", params);
        // SHOW_TAB is always 0 from this helper.
        intent.putExtra("pj_sdk_web_url.SHOW_TAB", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * <h3>退出当前登录</h3>
     *
     * @param callbackListener the instance of CallbackListener
     */
    public void logout(final CallbackListener callbackListener) {
        if (!isLogged()) {
            callbackListener.onLogoutError(new PJError(256, "未登录"));
        } else {
            logoutApi.pjPost(mContext, Info.getCurrentToken(mContext), new PJLogoutAsyncHttpResponseHandler(mContext, callbackListener) {
                @Override
                protected void pjHandleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
                    // Stored login info is deleted only after the base handler has run, and before
                    // the caller is told logout succeeded; later isLogged calls then see the token
                    // as missing.
                    super.pjHandleSuccessMessage(statusCode, headers, responseBody);
                    Info.deleteCurrentInfo(PJApi.mContext);
                    callbackListener.onLogoutSuccess();
                }
            });
        }
    }

    /**
     * <h3>当前登录信息</h3>
     *
     * @param callbackListener the instance of CallbackListener
     */
    public void getInfo(final CallbackListener callbackListener) {
        if (!isLogged()) {
            callbackListener.onInfoError(new PJError(256, "未登录"));
        } else if (loading) {
            callbackListener.onInfoError(new PJError(257, "仍在加载中"));
        } else {
            infoApi.pjPost(mContext, Info.getCurrentToken(mContext), new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    loading = true;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loading = false;
                }

                @Override
                protected void handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
                    super.handleSuccessMessage(statusCode, headers, responseBody);
                    // The error check returns the parsed response; only the code "1" counts as
                    // success.
                    Base base = PJError.checkForError(responseBody, callbackListener);
                    if (!base.getCode().equals("1")) {
                        // Any other code is parsed as an int and passed to the caller with the
                        // server's message, so a code of "3" becomes PJError(3, msg).
                        int code = Integer.parseInt(base.getCode());
                        callbackListener.onInfoError(new PJError(code, base.getMsg()));
                    } else if (base.getData() == null) {
                        // A success code with no data is reported as error 516.
                        callbackListener.onInfoError(new PJError(516, "获取信息失败"));
                    } else {
                        IData iData = base.getData();
                        if (iData != null) {
                            // User fields are copied into a Bundle under
                            // "com.solnevio.sdk."-prefixed keys for onInfoSuccess.
                            Bundle bundle = new Bundle();
                            bundle.putString("com.solnevio.sdk.activeTime", iData.getActiveTime());
                            bundle.putString("com.solnevio.sdk.createdTime", iData.getCreatedTime());
                            bundle.putString("com.solnevio.sdk.email", iData.getEmail());
                            bundle.putString("com.solnevio.sdk.niceName", iData.getNiceName());
                            bundle.putString("com.solnevio.sdk.userName", iData.getUserName());
                            bundle.putString("com.solnevio.sdk.UID", iData.getUid());
                            bundle.putString("com.solnevio.sdk.TOKEN", iData.getToken());
                            callbackListener.onInfoSuccess(bundle);
                        }
                    }
                }

                @Override
                protected void handleFailureMessage(Throwable e, String responseBody) {
                    super.handleFailureMessage(e, responseBody);
                    // Transport failures go to the general onError callback, not to onInfoError.
                    callbackListener.onError(e);
                }

            });
        }
    }

    /**
     * <h3>判断是否已经登录成功</h3>
     *
     * @return true=成功，false=失败
     */
    public boolean isLogged() {
        // All three conditions must hold: the stored token is not the literal "unknown", and the
        // menu list is non-null and non-empty. After onDestroy the list is null, so this returns
        // false.
        return (!Info.getCurrentToken(mContext).equals("unknown")) && fMenu != null && fMenu.size() != 0;
    }

    /**
     * <h3>关闭PJ</h3>
     */
    public void onDestroy() {
        // The float must be hidden before floatView is set to null, or it would stay on screen
        // with no reference left to dismiss it.
        hideFloat();
        fMenu = null;
        hotspot = null;
        cpPrivateKey = null;
        cpGameId = 0;
        mContext = null;
        splashDialog = null;
        floatView = null;
        // After this, newInstance() throws until newInstance(Activity, ...) is called again.
        pjApi = null;
    }

    public void onDestroy(Bundle bundle) {
        // The service has to be started before onDestroy() runs, because that call sets mContext
        // to null.
        Intent intent = new Intent(mContext, OpenUDID_service.class);
        intent.putExtras(bundle);
        mContext.startService(intent);

        onDestroy();
    }

    public static String getCpPrivateKey() {
        return cpPrivateKey;
    }

    public static void setCpPrivateKey(String cpPrivateKey) {
        PJApi.cpPrivateKey = cpPrivateKey;
    }

    public static int getCpGameId() {
        return cpGameId;
    }

    public static void setCpGameId(int cpGameId) {
        PJApi.cpGameId = cpGameId;
    }
}
