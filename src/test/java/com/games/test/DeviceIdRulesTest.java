/*
 * Walks GameHelper.checkDeviceId through the cases of the kept file and then through a denied
 * permission, with PreferenceUtil's stored id as the current one. The kept file is written
 * directly through keep, without going through DeviceUtil.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.games.activities.GameActivity;
import com.games.helper.game.GameHelper;
import com.games.utils.preference.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

/** checkDeviceId's branches, saveDid's permission rule, and a denied permission. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdRulesTest {
	/**
	 * Writes id to the kept path with no newline, the same form that DeviceUtil.writeDeviceId
	 * leaves.
	 */
	private static void keep(String id) throws Exception {
		File file = DeviceIdGuardTest.kept();
		file.getParentFile().mkdirs();
		FileWriter out = new FileWriter(file);
		out.write(id);
		out.close();
	}

	@Test
	public void branchesPermissionRuleAndDenial() throws Exception {
		GameActivity activity = GameTest.launch();
		PreferenceUtil prefs = PreferenceUtil.getInstance(activity);
		prefs.setdeviceId("current-id-1");

		// A kept id equal to the stored one and a different kept id both answer 1, and in the
		// second case the stored id is replaced by the kept one.
		keep("current-id-1");
		assertEquals(1, GameHelper.checkDeviceId());
		keep("other-id-22");
		assertEquals(1, GameHelper.checkDeviceId());
		assertEquals("other-id-22", prefs.getdeviceId());

		prefs.setdeviceId("current-id-1");
		// With the writedid status at 1 and a kept id of 123, the call answers 0 and leaves the
		// file alone while the write permission is missing. Once the permission is granted it
		// answers 1 and overwrites the file with the stored id.
		prefs.setStatusWritedid(1);
		keep("123");
		assertEquals(0, GameHelper.checkDeviceId());
		assertEquals("123", DeviceIdGuardTest.read(DeviceIdGuardTest.kept()));
		shadowOf(GameTest.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertEquals(1, GameHelper.checkDeviceId());
		assertEquals("current-id-1", DeviceIdGuardTest.read(DeviceIdGuardTest.kept()));

		// A request code other than the one the grant path uses is not handled, so the method
		// returns false.
		assertFalse(GameHelper.getInstance().onRequestPermissionsResult(1, new String[0], new int[0]));
		// On denial, both the stored id and the device memory value get the fixed value asserted
		// below, and the game is told 0.
		activity.onRequestPermissionsResult(8976, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals("000000000000000", prefs.getdeviceId());
		assertEquals("000000000000000", prefs.getDeviceMem());
		assertEquals(Arrays.asList("onCheckDeviceId(0)"), GameTest.game());
	}
}
