package com.games.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.games.activities.GameActivity;
import com.sun.vip.club.R;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part shared by the tests: the helpers keep the activity in static fields, so each
 * test class (one JVM each) launches GameActivity first.
 */
final class GameTest {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Launches the game screen, then forgets the launch's log. */
	static GameActivity launch() {
		// setup runs create, start and resume.
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Runs posted work so its log lines land before the log is cleared.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLog.reset();
		return activity;
	}

	/** What the game's native stand-in received, in order. */
	static List<String> game() {
		// Calls into the game are read back from its log tag.
		return log("cocos2dcpp");
	}

	static List<String> log(String tag) {
		// Idled first so that messages posted to the main thread have logged.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static List<Notification> notifications() {
		// Idled first so that notifications posted from handlers are counted.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications();
	}

	/** The one notification that shows this title and text. */
	static Notification shown(String titleAndText) {
		Notification found = null;
		for (Notification notification : notifications()) {
			if (shown(notification).equals(titleAndText)) {
				// Fails if two notifications show the same title and text.
				Assert.assertNull(titleAndText, found);
				found = notification;
			}
		}
		// Fails when no notification shows it.
		Assert.assertNotNull(titleAndText, found);
		return found;
	}

	/** The title and text that a notification's custom layout shows. */
	static String shown(Notification notification) {
		// Notifications use a custom layout, so title and text are read from its views, not from
		// extras.
		View view = notification.contentView.apply(app(), new FrameLayout(app()));
		return ((TextView) view.findViewById(R.id.noti_title)).getText() + "|"
				+ ((TextView) view.findViewById(R.id.noti_content)).getText();
	}
}
