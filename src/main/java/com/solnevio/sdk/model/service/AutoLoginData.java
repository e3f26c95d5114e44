/*
 * Maps a reply whose data field is a single boolean, read through isData.
 */
package com.solnevio.sdk.model.service;

/**
 * 自动登录开关的状态
 */
public class AutoLoginData {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
