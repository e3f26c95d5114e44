/*
 * Runs the game activity: it loads the native library, brackets its lifetime with SDK create and
 * destroy calls, and resumes the game on the first window focus change.
 */
package com.brilelor.x6.paojiaottdjh;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.SolnevioSdk;

public class x6 extends Cocos2dxActivity{
	static {
		System.loadLibrary("game");
	}
	public static boolean isSdkInit = false;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		SolnevioSdk.onCreate();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flag is static, so the resume runs once per process, even after the activity is
		// recreated.
		if(!isSdkInit){
			isSdkInit = true;
			resumeGame();
		}
	}
	@Override
	protected void onDestroy() {
		try{
			// If this throws, SolnevioSdk.onDestroy is skipped.
			super.onDestroy();
			SolnevioSdk.onDestroy();
		}catch(Exception e){
			
		}
	}
}
