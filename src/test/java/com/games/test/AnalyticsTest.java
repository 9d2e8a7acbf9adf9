/*
 * Drives GameHelper's analytics calls and FIRLogHelper.logContentType, then compares what the
 * Firebase and Facebook loggers wrote under their log tags, in call order, including how over-long
 * event names are cut.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;

import com.games.helper.fir.FIRLogHelper;
import com.games.helper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Analytics events, user property, topic and Facebook events with their name rules. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void eventsReachAnalytics() {
		GameTest.launch();
		GameHelper.logFIREventSelectContent("table", "t7");
		GameHelper.logFIREventPurchaseRefund("VND", 50000f, "tx1");
		GameHelper.logFIREventLevelUp(3, "king");
		GameHelper.FIRSetUserPropertyString("gold", "tier");
		FIRLogHelper.logContentType("card", "c9");
		GameHelper.FIRscribeToTopic("promo");
		// Each call gives one line: select_content repeats content_type as item_name, and the
		// float 50000f prints as 50000.0.
		assertEquals(Arrays.asList(
				"select_content {content_type=table, item_id=t7, item_name=table}",
				"purchase_refund {currency=VND, transaction_id=tx1, value=50000.0}",
				"level_up {character=king, level=3}",
				"userProperty tier=gold",
				"select_content {content_type=card, item_id=c9, item_name=card}"), GameTest.log("FirebaseAnalytics"));
		// The topic subscription is written under the messaging tag, not the analytics one.
		assertEquals(Arrays.asList("subscribed to topic promo"), GameTest.log("FirebaseMessaging"));

		// This name is 39 characters long, counting three groups of ten letters each followed by a
		// dot plus six letters, and the expected log shows each dot turned into an underscore.
		String name39 = "abcdefghij.abcdefghij.abcdefghij.abcdef";
		GameHelper.sendCustomAppEventViaFB(name39);
		GameHelper.sendCustomAppEventViaFB(name39 + "X");
		// The second name has 40 characters, yet both lines log the same name, so the event name
		// is cut to its first 39 characters before it is sent for the app's package.
		assertEquals(Arrays.asList("logEvent abcdefghij_abcdefghij_abcdefghij_abcdef for com.sun.vip.club",
				"logEvent abcdefghij_abcdefghij_abcdefghij_abcdef for com.sun.vip.club"), GameTest.log("AppEventsLogger"));
	}
}
