/*
 * A popup window holding the float icon, whose layout and icon view are found by name at run time.
 * Showing it also opens a PJMessageView to its right when PJApi reports a hotspot, and dismissing
 * it dismisses that companion too. Tapping the icon first hides the popup, then opens
 * UserCenterDialog only if PJApi says someone is logged in. A PJError from PJApi.newInstance is
 * caught, so the tap then just closes the icon.
 */
package com.solnevio.sdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.PJError;
import com.solnevio.sdk.dialog.UserCenterDialog;
import com.solnevio.sdk.model.Hotspot;
import com.solnevio.sdk.utils.ResourceUtil;

/**
 * <h3>悬浮框</h3>
 * 点击后隐藏自己，已登录时打开用户中心；有热点时在旁边显示热点标题
 */
@SuppressLint("ViewConstructor")
public class PJFloatView extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private PJMessageView messageView;

    public PJFloatView(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = View.inflate(activity, ResourceUtil.getLayoutId(activity, "pj_layout_float_view"), null);
        setContentView(view);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Only the icon view inside the layout reacts to clicks; this popup is its listener.
        view.findViewById(ResourceUtil.getId(activity, "pj_float_view_icon_imageView")).setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        Hotspot hotspot = PJApi.getHotspot();
        if (hotspot != null) {
            View content = getContentView();
            // The content is measured with unspecified specs to learn its natural width, because
            // it may not be laid out yet. The message view is placed that far to the right: x=0
            // and a 96 px icon put it at x=96, with the same gravity and y.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            messageView = new PJMessageView(activity);
            messageView.setHotspot(hotspot);
            // Each show with a hotspot creates a new message view and replaces the stored
            // reference.
            messageView.showAtLocation(parent, gravity, x + content.getMeasuredWidth(), y);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (messageView != null) {
            // Only the most recently created message view is dismissed here.
            messageView.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the icon is gone even when nobody is logged in or PJApi throws.
        dismiss();
        try {
            if (PJApi.newInstance().isLogged()) {
                new UserCenterDialog(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar).show();
            }
        } catch (PJError e) {
            // 未初始化时无人登录
        }
    }
}
