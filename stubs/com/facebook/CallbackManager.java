/*
 * Stand-in for the Facebook SDK's callback manager. No login or share flow is started through
 * this stand-in, so it claims no activity result.
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {
	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
