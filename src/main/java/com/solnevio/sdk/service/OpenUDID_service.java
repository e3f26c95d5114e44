/*
 * Started only through startService, it runs OpenUDID_manager.sync with itself as context and then
 * stops. START_NOT_STICKY means the system does not recreate it after it is killed.
 */
package com.solnevio.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * <h3>设备标识服务</h3>
 * 游戏退出时启动，确保设备标识已保存后即结束
 */
public class OpenUDID_service extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        OpenUDID_manager.sync(this);
        // Passing startId stops the service only if no newer start request has arrived since this
        // one.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // 只以startService启动
        return null;
    }
}
