/*
 * Image view that can overlay a notification badge, decoded once from a drawable resource, in its
 * top-right corner. setUnRead toggles the badge and requests a redraw.
 */
package com.solnevio.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnevio.sdk.utils.ResourceUtil;

public class PJImageView extends ImageView{
	private Bitmap notifyBitmap;

	private boolean unRead = false;

	public PJImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		notifyBitmap = BitmapFactory.decodeResource(getResources(),
				ResourceUtil.getDrawableId(context,
						"pj_image_float_notify_icon"));
	}

	public boolean isUnRead() {
		return unRead;
	}

	public void setUnRead(boolean unRead) {
		this.unRead = unRead;
		// postInvalidate schedules the redraw and may be called off the UI thread.
		postInvalidate();
	}
	
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isUnRead()) {
            // The badge sits flush with the top-right corner, e.g. a 100 px view with a 24 px icon
            // draws it at x = 76, y = 0.
            canvas.drawBitmap(notifyBitmap,
                    (getWidth() - (notifyBitmap.getWidth())), 0, null);
        }
    }
}
