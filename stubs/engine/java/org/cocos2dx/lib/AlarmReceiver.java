// A plain stand-in for the cocos2d-x engine's AlarmReceiver; the engine is not rebuilt here.
// The real one shows the alarm's notification; this one only records the Intent.
package org.cocos2dx.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
	private static volatile Intent sLastIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		sLastIntent = intent;
		System.out.println("AlarmReceiver: received " + intent);
	}

	public static Intent getLastIntent() {
		return sLastIntent;
	}
}
