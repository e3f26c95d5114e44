/*
 * Radio button styled as a centred, white-text tab that can show a notification badge. setFmenu
 * copies the menu's name into the label, and setUnRead toggles the badge and redraws. The url
 * field is only stored and returned, never used for drawing or clicks.
 */
package com.solnevio.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.solnevio.sdk.model.FMenu;
import com.solnevio.sdk.utils.ResourceUtil;

public class PJRadioButton extends RadioButton {
	private Bitmap notifyBitmap;

	private boolean unRead = false;

	private FMenu fmenu;
	private String url;
	
	public PJRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Padding is in pixels, while setTextSize(18) below is in scaled pixels.
		setPadding(5, 15, 5, 15);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setTextSize(18);
		setBackgroundResource(ResourceUtil.getDrawableId(context,"pj_background_tab"));
		// A transparent button drawable hides the radio circle, so only the tab background marks
		// the selection.
		setButtonDrawable(android.R.color.transparent);
		notifyBitmap = BitmapFactory.decodeResource(getResources(),
				ResourceUtil.getDrawableId(context,
						"pj_image_float_notify_icon"));
	}

	public FMenu getFmenu() {
		return fmenu;
	}

	public void setFmenu(FMenu fmenu) {
		this.fmenu = fmenu;
		// A null menu is stored but leaves the previous label text in place.
		if(fmenu != null){
			setText(fmenu.getNavName());
		}
	}

	public boolean isUnRead() {
		return unRead;
	}

	public void setUnRead(boolean unRead) {
		this.unRead = unRead;
		postInvalidate();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isUnRead()) {
			// The badge is inset one icon width from the right and one icon height from the top,
			// e.g. a 200 px wide button with a 20 px icon draws it at x = 160, y = 20.
			canvas.drawBitmap(notifyBitmap,
					(getWidth()-(notifyBitmap.getWidth()*2)), notifyBitmap.getHeight(), null);
		}
	}
}
