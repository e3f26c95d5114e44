// A plain stand-in for the cocos2d-x engine's Cocos2dxActivity; the engine is not rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	private boolean paused;
	private int resumeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		// Stands for the engine's GL surface view.
		setContentView(new FrameLayout(this));
	}

	public void pauseGame() {
		paused = true;
		System.out.println("Cocos2dxActivity: pauseGame");
	}

	public void resumeGame() {
		paused = false;
		resumeCount++;
		System.out.println("Cocos2dxActivity: resumeGame #" + resumeCount);
	}

	public boolean isPaused() {
		return paused;
	}

	public int getResumeCount() {
		return resumeCount;
	}

	/** The stand-in's GL thread is the main looper. */
	public void runOnGLThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
