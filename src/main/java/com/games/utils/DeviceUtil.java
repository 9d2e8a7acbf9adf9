package com.games.utils;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Device checks, and the device id kept in a file on external storage so that it outlives a
 * reinstall of the app.
 */
public class DeviceUtil {
	private static final String TAG = "DeviceUtil";
	private static final String DID_DIR = ".gamedata";
	private static final String DID_FILE = "did.dat";
	private static final String[] SU_PATHS = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
			"/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
			"/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };

	/**
	 * True when the Build values are those of an emulator image.
	 */
	public static boolean checkEmuDevice() {
		// One match is enough. Brand and device must both start with "generic", while a generic
		// fingerprint alone is enough.
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT) || Build.HARDWARE.contains("goldfish")
				|| Build.HARDWARE.contains("ranchu");
	}

	/**
	 * True when the build carries test-keys or an su binary is in one of the usual system paths.
	 */
	public static boolean isDeviceRooted() {
		// TAGS can be null, so it is checked before contains.
		if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
			return true;
		}
		// Each path is only tested for existence, never opened or run; the first hit ends the
		// search.
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	private static File didFile() {
		// The directory is on shared external storage, outside the app's own data, so clearing app
		// data leaves the file.
		return new File(new File(Environment.getExternalStorageDirectory(), DID_DIR), DID_FILE);
	}

	/**
	 * Returns the kept id, or null when none is kept or it cannot be read.
	 */
	public static String getDeviceId() {
		File file = didFile();
		// A missing file and a directory at this path both mean no id is kept.
		if (!file.isFile()) {
			return null;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				// Only the first line is the id; an empty file gives null.
				return reader.readLine();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "read device id: " + e);
			return null;
		}
	}

	/**
	 * Keeps did in the file; an id already kept is replaced only when overwrite is true.
	 */
	public static void writeDeviceId(String did, boolean overwrite) {
		File file = didFile();
		// A null id is never written, even with overwrite.
		if (did == null || (!overwrite && file.isFile())) {
			return;
		}
		try {
			// The result of mkdirs is ignored; if the directory can't be made, FileWriter throws
			// and the failure is only logged.
			file.getParentFile().mkdirs();
			FileWriter out = new FileWriter(file);
			try {
				// No newline is added, so getDeviceId reads back did unchanged unless did holds a
				// line break.
				out.write(did);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "write device id: " + e);
		}
	}
}
