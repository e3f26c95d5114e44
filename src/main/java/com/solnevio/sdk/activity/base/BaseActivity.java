/*
 * Makes a subclass's setContentView call findView, setListener and initData in that order, so
 * views are found before listeners are attached and data is loaded last.
 */
package com.solnevio.sdk.activity.base;

import android.support.v4.app.FragmentActivity;

/**
 * <h3>Activity基类</h3>
 * 设置内容布局后依次调用findView、setListener、initData
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        findView();
        setListener();
        initData();
    }

    protected abstract void findView();

    protected abstract void setListener();

    protected abstract void initData();
}
