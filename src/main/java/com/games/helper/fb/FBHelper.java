package com.games.helper.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

/**
 * Sets up the Facebook SDK for the game screen and hands activity results to its callback manager.
 */
public class FBHelper {
	private static FBHelper mInstance = null;
	private CallbackManager callbackManager = null;

	public static FBHelper getInstance() {
		if (mInstance == null) {
			mInstance = new FBHelper();
		}
		return mInstance;
	}

	/**
	 * Must run before any Facebook call. Each call creates a new callback manager, so results go
	 * to the one from the latest init.
	 */
	public void init(Activity activity, Bundle savedInstanceState) {
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
	}

	/**
	 * Results that arrive before init are dropped, since there is no manager yet.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
}
