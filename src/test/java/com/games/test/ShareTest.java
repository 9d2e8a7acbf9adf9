/*
 * Checks under Robolectric that each of GameHelper's three share calls starts a chooser whose
 * wrapped intent carries the expected type, subject, text or stream. The shared helper unwraps
 * that inner intent from the next started activity after each call.
 */
package com.games.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.games.helper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Sharing the store link, a link, and an image through the media store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
	/**
	 * Fails unless the next started intent is a chooser, then returns the intent it wraps in
	 * EXTRA_INTENT, which holds the actual share data.
	 */
	private static Intent shared() {
		Intent chooser = GameTest.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void shareOpensChooser() throws Exception {
		GameTest.launch();
		GameHelper.shareApp();
		Intent app = shared();
		assertEquals("text/plain", app.getType());
		assertEquals("Sun Vip Club", app.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.sun.vip.club", app.getStringExtra(Intent.EXTRA_TEXT));
		GameHelper.shareLinkApp("https://example.com/invite/42");
		assertEquals("https://example.com/invite/42", shared().getStringExtra(Intent.EXTRA_TEXT));

		// A real PNG read relative to the working directory, so the test must run from the folder
		// that contains src/main/res.
		File image = new File("src/main/res/mipmap/ic_launcher.png");
		GameHelper.shareImg(image.getPath(), "My score");
		Intent img = shared();
		assertEquals("image/*", img.getType());
		assertEquals("My score", img.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri stream = img.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream must point to a non-empty file under a Pictures folder whose name starts with
		// ic_launcher, so the image was written to a new file there rather than shared from its
		// source path.
		assertTrue(stream.getPath(), stream.getPath().contains("/Pictures/ic_launcher") && new File(stream.getPath()).length() > 0);
	}
}
