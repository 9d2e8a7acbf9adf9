/*
 * Stand-in for the Cocos2d-x engine's activity. It loads the game's native library, as the
 * engine does, and runs GL-thread tasks; there is no GL surface here, so they run on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.loadLibrary("cocos2dcpp");
	}

	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
