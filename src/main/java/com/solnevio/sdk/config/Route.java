/*
 * Builds the Bundle of identity values handed to web pages: the current token and uid, plus the
 * same game, channel, version and device fields that BaseApi adds to requests. Any value may be
 * null where its source has none.
 */
package com.solnevio.sdk.config;

import android.content.Context;
import android.os.Bundle;

import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.model.DeviceInfo;
import com.solnevio.sdk.service.OpenUDID_manager;
import com.solnevio.sdk.share.Info;
import com.solnevio.sdk.utils.Utils;

/**
 * <h3>网页参数</h3>
 */
public class Route {

    /**
     * @return 告诉网页是谁在访问的参数，值均为字符串
     */
    public static Bundle createUrlParams(Context context) {
        Bundle params = new Bundle();
        params.putString("token", Info.getCurrentToken(context));
        params.putString("uid", Info.getUid(context));
        params.putString("gameId", String.valueOf(PJApi.getCpGameId()));
        params.putString("channel", Utils.getMetaValue(context, "PJ_CHANNEL"));
        params.putString("sdkVersion", DeviceInfo.sdkVersion());
        params.putString("appVersion", DeviceInfo.appVersion(context));
        params.putString("deviceId", OpenUDID_manager.getOpenUDID());
        return params;
    }
}
