/*
 * Stand-in for the in-app billing helper. No billing service is reached: nothing is ever bought,
 * and no activity result is claimed, since it starts no purchase flow.
 */
package com.android.vending.billing.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class BillingHelper {
	private static BillingHelper mInstance;

	public static BillingHelper getInstance() {
		if (mInstance == null) {
			mInstance = new BillingHelper();
		}
		return mInstance;
	}

	public void init(Activity activity, String base64PublicKey) {
		Log.i("BillingHelper", "billing unavailable: no purchases for " + activity.getPackageName());
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void onDestroy() {
	}
}
