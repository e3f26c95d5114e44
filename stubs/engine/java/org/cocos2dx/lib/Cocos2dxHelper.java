// A plain stand-in for the cocos2d-x engine's Cocos2dxHelper; the engine is not rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;

public class Cocos2dxHelper {
	private static Activity sActivity;

	public static void init(Activity activity) {
		// Stores the activity only; the engine's init also sets up audio and assets.
		sActivity = activity;
	}

	/** The running Cocos2dxActivity, set by its onCreate. */
	public static Context getContext() {
		return sActivity;
	}
}
