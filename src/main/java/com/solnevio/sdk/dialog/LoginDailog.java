/*
 * Shows a user name and password dialog over the given Activity and runs the login request when
 * the button is clicked. An empty field stops the request and shows an error on that field. A
 * reply with code "1" saves the account through Info, stores the menu, hotspot and phone-binding
 * flag on PJApi, and closes the dialog before calling onLoginSuccess. Any other code goes to
 * onLoginError, and a network failure goes to onError.
 */
package com.solnevio.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnevio.sdk.CallbackListener;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.PJError;
import com.solnevio.sdk.api.LoginApi;
import com.solnevio.sdk.model.FMenu;
import com.solnevio.sdk.model.Hotspot;
import com.solnevio.sdk.model.IData;
import com.solnevio.sdk.model.base.Base;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.share.Info;
import com.solnevio.sdk.utils.ResourceUtil;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * <h3>登录窗口</h3>
 * 登录成功后保存登录、菜单、热点和是否绑定手机，关闭窗口并回调onLoginSuccess
 */
public class LoginDailog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private final CallbackListener callbackListener;
    private final EditText userNameEditText;
    private final EditText passwordEditText;
    /**
     * Each dialog has its own LoginApi, but all requests still go through BaseApi's one static
     * client.
     */
    private final LoginApi loginApi = new LoginApi();

    public LoginDailog(Activity activity, CallbackListener callbackListener) {
        super(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        this.activity = activity;
        this.callbackListener = callbackListener;
        setContentView(ResourceUtil.getLayoutId(activity, "pj_layout_act_login"));
        userNameEditText = (EditText) findViewById(ResourceUtil.getId(activity, "pj_login_username_textview"));
        passwordEditText = (EditText) findViewById(ResourceUtil.getId(activity, "pj_login_password_editText"));
        findViewById(ResourceUtil.getId(activity, "pj_login_do_button")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The user name is trimmed but the password is taken exactly as typed, so spaces around it
        // are sent.
        String userName = userNameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        String required = activity.getString(ResourceUtil.getStringId(activity, "pj_strings_error_field_required"));
        if (TextUtils.isEmpty(userName)) {
            userNameEditText.setError(required);
            return;
        }
        // Checked after the user name, so only the first empty field shows an error on a given
        // click.
        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(required);
            return;
        }
        loginApi.pjPost(activity, userName, password, new AsyncHttpResponseHandler() {
            @Override
            protected void handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
                super.handleSuccessMessage(statusCode, headers, responseBody);
                // checkForError always returns a Base with a code, so an unparsable body arrives
                // here as code "515" and goes to onLoginError.
                Base base = PJError.checkForError(responseBody, callbackListener);
                if (!"1".equals(base.getCode())) {
                    // The string code becomes the int code of PJError; for example, "515" becomes
                    // 515.
                    callbackListener.onLoginError(new PJError(Integer.parseInt(base.getCode()), base.getMsg()));
                    return;
                }
                IData iData = base.getData();
                // The body is parsed a second time as a generic JSONObject, because Base maps only
                // the account fields of data; menu, hotspot and isBundleTel are read from this raw
                // object.
                JSONObject data = JSON.parseObject(responseBody).getJSONObject("data");
                // Saving, the PJApi updates and dismiss all happen before onLoginSuccess is
                // called.
                Info.saveInfo(activity, iData.getUid(), iData.getUserName(), iData.getNiceName(), iData.getToken());
                PJApi.setfMenu(new ArrayList<FMenu>(data.getJSONArray("menu").toJavaList(FMenu.class)));
                PJApi.setHotspot(data.getObject("hotspot", Hotspot.class));
                // getBooleanValue yields false when the key is missing.
                PJApi.isBundleTel = data.getBooleanValue("isBundleTel");
                dismiss();
                // Keys carry the com.solnevio.sdk prefix, and userName differs in case from TOKEN
                // and UID, so readers need the exact strings.
                Bundle bundle = new Bundle();
                bundle.putString("com.solnevio.sdk.TOKEN", iData.getToken());
                bundle.putString("com.solnevio.sdk.UID", iData.getUid());
                bundle.putString("com.solnevio.sdk.userName", iData.getUserName());
                callbackListener.onLoginSuccess(bundle);
            }

            @Override
            protected void handleFailureMessage(Throwable e, String responseBody) {
                super.handleFailureMessage(e, responseBody);
                // The response body is dropped, and only the throwable reaches the listener.
                callbackListener.onError(e);
            }
        });
    }
}
