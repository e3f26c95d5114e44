/*
 * Callback that asks user-center views to refresh, passing an int value.
 */
package com.solnevio.sdk.listener;

/**
 * 用户中心数据刷新
 */
public interface UserCenterCallback {
    void refreshViews(int value);
}
