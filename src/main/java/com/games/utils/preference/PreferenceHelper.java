package com.games.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the game's single preferences file. It holds the application context, so a
 * helper got from any context of the app sees the same values.
 */
public class PreferenceHelper {
	/**
	 * Every helper uses this one file; renaming it loses every kept value.
	 */
	final static String PREFERENCES_NAME = "game_preferences";

	private SharedPreferences preferences;

	private PreferenceHelper(Context context) {
		this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * Returns a new helper on each call; all of them read and write the same file.
	 */
	public static PreferenceHelper getInstance(Context context) {
		return new PreferenceHelper(context);
	}

	public void clear() {
		// apply writes to disk in the background, but reads through these preferences see the
		// change at once.
		this.preferences.edit().clear().apply();
	}

	public int getInt(String key, int defaultValue) {
		return this.preferences.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		this.preferences.edit().putInt(key, value).apply();
	}

	public String getString(String key, String defaultValue) {
		return this.preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		this.preferences.edit().putString(key, value).apply();
	}
}
