/*
 * Non-focusable popup that shows a hotspot's title next to an animated icon. Taps on the message
 * open WebActivity with the hotspot URL, and taps on either the message or the close icon dismiss
 * the popup. The constructor inflates the layout, wires the views and loads both animations
 * through findView. setHotspot then fills the text.
 */
package com.solnevio.sdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnevio.sdk.activity.WebActivity;
import com.solnevio.sdk.model.Hotspot;
import com.solnevio.sdk.utils.ResourceUtil;

@SuppressLint("ViewConstructor")
public class PJMessageView extends PopupWindow implements Animation.AnimationListener,
		View.OnClickListener {
	private Context context;
	private Animation narrowAnimation;
	private Animation expandAnimation;
	private View icon;
	private ImageView close;
	private TextView msgTextView;
	private Hotspot hotspot;
	
	public Hotspot getHotspot() {
		return hotspot;
	}
	public void setHotspot(Hotspot hotspot) {
		this.hotspot = hotspot;
		if (msgTextView != null) {
			// hotspot must not be null here, since its title is read directly.
			msgTextView.setText(hotspot.getTitle());
		}
	}
	
	public PJMessageView(Activity context) {
		super(context);
		this.context = context;
		View view = View.inflate(context, ResourceUtil.getLayoutId(this.context,"pj_layout_float_msg_view"),
				null);

        setContentView(view);
		findView(view);

		// A null background leaves only the inflated layout visible.
		this.setBackgroundDrawable(null);

		this.setHeight(LayoutParams.WRAP_CONTENT);

		this.setWidth(LayoutParams.FILL_PARENT);

		// Not focusable, so key input stays with the activity underneath, while touchable keeps
		// the message and close icon clickable.
		this.setFocusable(false);

		this.setTouchable(true);

		this.setOutsideTouchable(false);
		this.update();
	}

	private void findView(View view) {
		icon = view
				.findViewById(ResourceUtil.getId(context, "pj_image_float_msg_imageView"));
		close = (ImageView) view
				.findViewById(ResourceUtil.getId(context, "pj_image_float_msg_close"));
		msgTextView = (TextView) view
				.findViewById(ResourceUtil.getId(context, "pj_image_float_msg_textView"));
		close.setOnClickListener(this);
		msgTextView.setOnClickListener(this);

		// Both animations are loaded and given this class as listener, but neither is started in
		// this class and the listener callbacks do nothing.
		narrowAnimation = AnimationUtils.loadAnimation(context,
				ResourceUtil.getAnimId(context, "pj_anim_narrow_anim"));
		expandAnimation = AnimationUtils.loadAnimation(context,
				ResourceUtil.getAnimId(context, "pj_anim_expand_anim"));
		narrowAnimation.setAnimationListener(this);
		expandAnimation.setAnimationListener(this);
		// The icon's background must be an AnimationDrawable, or this cast throws while the popup
		// is being built.
		AnimationDrawable mAnimation = (AnimationDrawable) icon
				.getBackground();
		mAnimation.start();

	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onClick(View v) {
		// Only the message text opens the web page, and only once a hotspot is set. Every click
		// dismisses the popup afterwards.
		if (v.equals(msgTextView)) {
			if (hotspot != null) {
				this.startActivity(WebActivity.class, hotspot.getUrl(), null);
			}
		}
		this.dismiss();
	}
	
    public void startActivity(Class<? extends Activity> cls, String url, Bundle params) {
        Intent intent = new Intent(context, cls);
        // The URL and parameters travel as plain string-keyed extras, so the started activity has
        // to read them under these exact names.
        intent.putExtra("pj_sdk_web_url.URL", url);
        intent.putExtra("pj_sdk_web_url.PARAMS", params);
        context.startActivity(intent);
    }
}
