package com.ixranix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.games.helper.game.GameHelper;

/**
 * Registered by GameHelper for connectivity changes; each change reports the network type to the
 * game again.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
	/**
	 * Reports on every broadcast, even when the network type has not changed.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		GameHelper.getInstance().detectNetwork();
	}
}
