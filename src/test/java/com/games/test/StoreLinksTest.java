/*
 * Checks that each GameHelper link call, plus the activity's openWebUpdate, starts an ACTION_VIEW
 * intent with the expected market or web URI. It also checks that gotoStore falls back to the Play
 * Store web page once activity checks are on and only a browser resolves. The started intents are
 * collected and compared in call order.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.games.activities.GameActivity;
import com.games.helper.game.GameHelper;
import com.games.utils.preference.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Store and web links, and the web page of the same app when no market app is there. */
@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {
	@Test
	public void linksOpenStoreOrWeb() {
		GameActivity activity = GameTest.launch();
		// openWebUpdate reads this stored link, which gives the seventh expected URI.
		PreferenceUtil.getInstance(activity).setLinkUpdate("https://example.com/update.apk");
		GameHelper.openWeb("https://example.com/news");
		GameHelper.gotoStore("com.other.game");
		// rate opens the store page of this app's own package, com.sun.vip.club.
		GameHelper.rate();
		GameHelper.openNewGame("com.new.game");
		GameHelper.openOtherVersion("com.sun.vip.club2");
		GameHelper.getInstance().openDeveloper("SunStudio");
		activity.openWebUpdate();

		String web = "http://play.google.com/store/apps/details?id=com.other.game";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.browser";
		browser.activityInfo.name = "com.browser.Main";
		shadowOf(GameTest.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(GameTest.app()).checkActivities(true);
		GameHelper.gotoStore("com.other.game");

		List<String> opened = new ArrayList<String>();
		for (Intent intent = GameTest.nextStarted(); intent != null; intent = GameTest.nextStarted()) {
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// nextStarted hands back the most recent intent first, so inserting each one at index
			// 0 restores the order in which they were started.
			opened.add(0, intent.getDataString());
		}
		assertEquals("[https://example.com/news, market://details?id=com.other.game, market://details?id=com.sun.vip.club, "
				+ "market://details?id=com.new.game, market://details?id=com.sun.vip.club2, market://developer?id=SunStudio, "
				+ "https://example.com/update.apk, " + web + "]", opened.toString());
	}
}
