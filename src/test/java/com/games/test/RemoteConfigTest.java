/*
 * Checks under Robolectric that FIRDatabaseHelper.getConfig passes the game_config node to the
 * game as one onGetConfig call, and passes it again after the node is rewritten. It also checks
 * that the node's two numeric flags end up in PreferenceUtil.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;

import com.games.activities.GameActivity;
import com.games.helper.fir.FIRDatabaseHelper;
import com.games.utils.preference.PreferenceUtil;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/** The game_config node reaches the game and preferences, and again on each change. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
	@Test
	public void configReachesGameAndChangesApplyAgain() {
		GameActivity activity = GameTest.launch();
		HashMap<String, Object> config = new HashMap<String, Object>();
		config.put("header_forgot", "Forgot");
		config.put("syntax_forgot", "MK {user}");
		config.put("use_domain", "play.example.com");
		config.put("hot_num", "19001234");
		config.put("phan_url", "https://example.com/p");
		// These two values are ints; the in-memory database stores them as Long, and the last two
		// asserts expect them back in preferences as 0 and 1.
		config.put("rate_4_emu", 0);
		config.put("status_write_did", 1);
		DatabaseReference node = FirebaseDatabase.getInstance().getReference("game_config");
		// The node is written before getConfig, so the first onGetConfig already carries these
		// values; the second setValue must produce the second entry.
		node.setValue(config);

		FIRDatabaseHelper.getConfig();
		config.put("use_domain", "new.example.com");
		node.setValue(config);

		// Each entry shows only the five string fields, and the two entries differ only in
		// use_domain.
		assertEquals(Arrays.asList(
				"onGetConfig(Forgot, MK {user}, play.example.com, 19001234, https://example.com/p)",
				"onGetConfig(Forgot, MK {user}, new.example.com, 19001234, https://example.com/p)"), GameTest.game());
		assertEquals(0, PreferenceUtil.getInstance(activity).getRate4Emu());
		assertEquals(1, PreferenceUtil.getInstance(activity).getStatusWritedid());
	}
}
