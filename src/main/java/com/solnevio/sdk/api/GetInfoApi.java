/*
 * Sends user-center requests as POSTs to action-named endpoints under one service base. The
 * private post helper adds the player's uid and token, and BaseApi then fills in the shared
 * fields. A single lazily created instance is shared through getInstance.
 */
package com.solnevio.sdk.api;

import android.content.Context;

import com.solnevio.sdk.api.base.BaseApi;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.net.RequestParams;

/**
 * 用户中心接口：签到、账号概况、自动登录、热点
 */
public class GetInfoApi extends BaseApi {
    private static final String URL = "http://ng.sdk.vendor.example/api/service/";
    private static GetInfoApi instance;

    /**
     * Synchronized so two threads cannot both see null and create separate instances.
     */
    public static synchronized GetInfoApi getInstance() {
        if (instance == null) {
            instance = new GetInfoApi();
        }
        return instance;
    }

    /**
     * Builds the endpoint as base + action + ".do", so action "sign" gives sign.do. uid and token
     * are put directly, so this token takes precedence over the stored one that BaseApi would add
     * only when the key is absent.
     */
    private void post(Context context, String action, String uid, String token, RequestParams params, AsyncHttpResponseHandler handler) {
        params.put("uid", uid);
        params.put("token", token);
        super.pjPost(context, URL + action + ".do", params, handler);
    }

    /** 连续签到天数 */
    public void pjPostSignedDays(Context context, String uid, String token, AsyncHttpResponseHandler handler) {
        post(context, "signDays", uid, token, new RequestParams(), handler);
    }

    /** 昵称、积分、银币、头像、VIP等级 */
    public void pjPostGetAllInfo(Context context, String uid, String token, AsyncHttpResponseHandler handler) {
        post(context, "userInfo", uid, token, new RequestParams(), handler);
    }

    /** 自动登录开关 */
    public void pjPostGetLogStatus(Context context, String uid, String token, AsyncHttpResponseHandler handler) {
        post(context, "getLoginStatus", uid, token, new RequestParams(), handler);
    }

    /** 修改自动登录开关，status为"true"或"false" */
    public void pjPostChangeLogStatus(Context context, String uid, String token, String status, AsyncHttpResponseHandler handler) {
        // status is sent as the caller's string, unchanged.
        RequestParams params = new RequestParams();
        params.put("status", status);
        post(context, "changeLoginStatus", uid, token, params, handler);
    }

    /** 游戏的热点列表 */
    public void hotspotsPost(Context context, int gameId, String token, AsyncHttpResponseHandler handler) {
        // Unlike the post helper, this sends no uid and builds its own endpoint. The gameId put
        // here wins over the configured game id, because BaseApi adds gameId only when it is
        // absent.
        RequestParams params = new RequestParams();
        params.put("gameId", String.valueOf(gameId));
        params.put("token", token);
        super.pjPost(context, URL + "hotspots.do", params, handler);
    }

    /** 今日签到 */
    public void pjPostSign(Context context, String uid, String token, AsyncHttpResponseHandler handler) {
        post(context, "sign", uid, token, new RequestParams(), handler);
    }
}
