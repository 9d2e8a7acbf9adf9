/*
 * Launches the game screen and queries GameHelper's device checks under Robolectric's shadows.
 * These cover SIM operator codes, emulator and root signs set through ShadowBuild, installed
 * packages, the Wi-Fi MAC, the signing key hash and the keep-screen-on flag. The last step
 * rebuilds the activity to check that the helpers follow the new instance.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.games.activities.GameActivity;
import com.games.helper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWifiInfo;

/** SIM operator, emulator and root checks, installed packages, MAC, key hash, sleep mode. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {
	@Test
	public void deviceChecksAnswer() {
		GameActivity activity = GameTest.launch();
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuilder operators = new StringBuilder();
		// Each code is set in turn and its answer appended, so the expected string holds the four
		// answers 0, 1, 2 and -1 in order.
		for (String code : new String[] { "45204", "45201", "45202", "45205" }) {
			shadowOf(telephony).setSimOperator(code);
			operators.append(GameHelper.xdloainmang());
		}
		assertEquals("012-1", operators.toString());

		// With release-keys tags and the starting build values, both the emulator check and the
		// root check answer false.
		ShadowBuild.setTags("release-keys");
		assertFalse(GameHelper.isDeviceEmulation() || GameHelper.isDeviceRoot());
		// A fingerprint beginning with generic and test-keys in the tags are the same signs that
		// DeviceUtil.checkEmuDevice and isDeviceRooted test for, so both checks must now answer
		// true.
		ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
		ShadowBuild.setTags("test-keys");
		assertTrue(GameHelper.isDeviceEmulation() && GameHelper.isDeviceRoot());

		// The app's own package counts as installed, and a name with no package behind it does
		// not.
		assertTrue(GameHelper.checkInstallStep1("com.sun.vip.club"));
		assertFalse(GameHelper.checkInstallStep2("com.not.installed"));

		// The MAC is read from the connection info of the application context's Wi-Fi manager, so
		// the test sets its info there.
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("a4:50:46:12:34:56");
		shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertEquals("a4:50:46:12:34:56", GameActivity.getMac());

		// Gives the package one signature so printKeyHash has bytes to hash, and the expected text
		// includes the trailing newline that the method returns.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.sun.vip.club").signatures =
				new Signature[] { new Signature("3082010a") };
		assertEquals("1I0EJYwlD48kJOBSvqJyYiJZVkc=\n", activity.printKeyHash());

		// setSleepMode(false) sets FLAG_KEEP_SCREEN_ON and setSleepMode(true) clears it, so the
		// flags are read between the two calls to see both states.
		GameHelper.setSleepMode(false);
		int flags = activity.getWindow().getAttributes().flags;
		GameHelper.setSleepMode(true);
		assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// After a rotation the helpers act on the new screen, not the destroyed one.
		GameActivity rotated = Robolectric.buildActivity(GameActivity.class).setup().recreate().get();
		// Only the rotated window is checked here, so this passes only if the helper now holds the
		// recreated activity.
		GameHelper.setSleepMode(false);
		assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, rotated.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
