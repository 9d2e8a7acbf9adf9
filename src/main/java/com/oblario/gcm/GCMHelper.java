package com.oblario.gcm;

import android.content.Context;
import android.util.Log;

import com.games.utils.preference.PreferenceHelper;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Gives this app's GCM registration id, registering with GCM the first time and keeping the id in
 * preferences.
 */
public class GCMHelper {
	/**
	 * The project number of the game's GCM project.
	 */
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Preference key; changing it makes every device register again.
	 */
	private static final String PROPERTY_REG_ID = "gcm_registration_id";
	private static GCMHelper mInstance = null;

	public static GCMHelper getInstance() {
		if (mInstance == null) {
			mInstance = new GCMHelper();
		}
		return mInstance;
	}

	/**
	 * Returns the kept id, or registers and keeps a new one; "" when registering fails.
	 */
	public String getRegistrationId(Context context) {
		PreferenceHelper prf = PreferenceHelper.getInstance(context);
		// An empty stored value means not yet registered.
		String registrationId = prf.getString(PROPERTY_REG_ID, "");
		if (registrationId.length() == 0) {
			try {
				// register blocks on network I/O, so this must not run on the main thread.
				registrationId = GoogleCloudMessaging.getInstance(context).register(SENDER_ID);
				// The id is kept only on success, so a failed attempt is retried on the next call.
				prf.putString(PROPERTY_REG_ID, registrationId);
			} catch (IOException e) {
				Log.e(GCMNotificationIntentService.TAG, "GCM registration failed: " + e.getMessage());
			}
		}
		return registrationId;
	}
}
