/*
 * Writes values into the game_config node of the Realtime Database and checks how the listener
 * that FIRDatabaseHelper.getConfig sets passes them to the game and to PreferenceUtil. It covers
 * keys that are missing, a value of the wrong type, and a repeated getConfig call.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;

import com.games.helper.fir.FIRDatabaseHelper;
import com.games.utils.preference.PreferenceUtil;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** game_config rules: missing keys and defaults, a wrong type ending the call, one listener. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {
	@Test
	public void missingKeysWrongTypeAndReplacedListener() {
		PreferenceUtil prefs = PreferenceUtil.getInstance(GameTest.launch());
		// Both settings start from nonzero values, so the asserts below show which ones a config
		// without their keys resets.
		prefs.setRate4Emu(5);
		prefs.setStatusWritedid(7);
		DatabaseReference node = FirebaseDatabase.getInstance().getReference("game_config");
		node.setValue(Collections.singletonMap("hot_num", "0900"));
		FIRDatabaseHelper.getConfig();
		// Only hot_num is present, so the other four onGetConfig arguments come out blank, while
		// the emulator rate falls back to 1 and the writedid status to 0.
		assertEquals(Arrays.asList("onGetConfig(, , , 0900, )"), GameTest.game());
		assertEquals(1, prefs.getRate4Emu());
		assertEquals(0, prefs.getStatusWritedid());

		ShadowLog.reset();
		prefs.setRate4Emu(5);
		HashMap<String, Object> wrong = new HashMap<String, Object>();
		wrong.put("header_forgot", "H");
		// A string where rate_4_emu expects a number stops the listener, so nothing reaches the
		// game and the stored rate stays at 5.
		wrong.put("rate_4_emu", "two");
		node.setValue(wrong);
		assertEquals(0, GameTest.game().size());
		assertEquals(5, prefs.getRate4Emu());

		// After a second getConfig call the later write is reported once, not twice, so only one
		// listener is left on the node.
		FIRDatabaseHelper.getConfig();
		node.setValue(Collections.singletonMap("hot_num", "0911"));
		assertEquals(Arrays.asList("onGetConfig(, , , 0911, )"), GameTest.game());
	}
}
