/*
 * Checks that launching with a telephony device id writes that id to the kept file on external
 * storage. It also checks that granting the write permission, after
 * GameHelper.showDiaRequestPermissionWrite, writes the id again and reports to the game.
 * DeviceIdRulesTest reuses kept and read.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.games.activities.GameActivity;
import com.games.helper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The device id is kept on external storage; a granted permission writes it and tells the game. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdGuardTest {
	/**
	 * Builds the same path as DeviceUtil's didFile, so the test reads the file that the app
	 * writes.
	 */
	static File kept() {
		return new File(Environment.getExternalStorageDirectory(), ".gamedata/did.dat");
	}

	/**
	 * Reads the whole file as UTF-8, so a trailing newline after the id would fail the comparison.
	 */
	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void idIsKeptAndGrantWritesIt() throws Exception {
		TelephonyManager telephony = (TelephonyManager) GameTest.app().getSystemService(Context.TELEPHONY_SERVICE);
		// The id is set before launch so it is already in place when the activity first asks the
		// telephony manager.
		shadowOf(telephony).setDeviceId("356938035643809");
		GameActivity activity = GameTest.launch();
		assertEquals(1, GameHelper.checkDeviceId());
		assertEquals("356938035643809", read(kept()));

		GameHelper.showDiaRequestPermissionWrite();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// The request code and the single permission are fed back below into
		// onRequestPermissionsResult.
		assertEquals(8976, request.requestCode);
		assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
		// Deleting the file first shows that the grant path writes it, instead of the assert
		// passing on the copy from launch.
		kept().delete();
		shadowOf(GameTest.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		activity.onRequestPermissionsResult(8976, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals("356938035643809", read(kept()));
		assertEquals(Arrays.asList("onCheckDeviceId(1)"), GameTest.game());
	}
}
