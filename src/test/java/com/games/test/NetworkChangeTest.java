/*
 * Sets the Wi-Fi and mobile NetworkInfo on the shadow connectivity manager and sends a
 * connectivity broadcast for each state. It collects what the game is told: 1 for Wi-Fi, 2 for
 * mobile only and 0 for neither.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLog;

/** A connectivity broadcast reports Wi-Fi (winning over mobile), mobile or none to the game. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
	/**
	 * Builds a NetworkInfo of the given type that is either connected or disconnected;
	 * availability is always true, so only the connected flag varies.
	 */
	private static NetworkInfo info(int type, boolean connected) {
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
	}

	@Test
	public void broadcastReportsNetworkType() {
		GameTest.launch();
		ShadowConnectivityManager connectivity = shadowOf(
				(ConnectivityManager) GameTest.app().getSystemService(Context.CONNECTIVITY_SERVICE));
		// Each pair holds the Wi-Fi and mobile connected flags: both up, mobile only, then
		// neither. With both up the expected report is Wi-Fi's 1.
		int[][] states = { { 1, 1 }, { 0, 1 }, { 0, 0 } };
		StringBuilder reported = new StringBuilder();
		for (int[] state : states) {
			connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, state[0] == 1));
			connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, state[1] == 1));
			// The NetworkChangeReceiver registered at launch takes this broadcast and asks
			// GameHelper to detect the network again.
			GameTest.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			reported.append(GameTest.game());
			// Clearing the log after each state keeps each appended list to the single report that
			// state caused.
			ShadowLog.reset();
		}
		assertEquals("[onChangeNetwork(1)][onChangeNetwork(2)][onChangeNetwork(0)]", reported.toString());
	}
}
