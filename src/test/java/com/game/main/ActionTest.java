/*
 * Checks how the launcher's listener handles jniCall's share, feedback, store, about and exit
 * codes, and the copy of a picture to the album. Each case first sets online switches with config
 * and then starts the activity.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.util.JniCall;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ActionTest extends AppTest {
	/**
	 * Each call pops the next recorded start, so null means no activity was started since the last
	 * call.
	 */
	Intent started() {
		return shadowOf(act).getNextStartedActivity();
	}

	@Test
	public void shareAndFeedbackFollowTheirSwitches() {
		// With closeFb true, feedback is refused with a toast and starts nothing, while share
		// still opens the chooser; after the switches are flipped the two swap, and the second
		// toast brings the count to 2.
		config("closeFb", "true");
		start();
		act.listener.jniCall(JniCall.ACTION_SHARE);
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
		act.listener.jniCall(JniCall.ACTION_FEEDBACK);
		assertNull(started());
		assertEquals("该功能不支持!", ShadowToast.getTextOfLatestToast());
		// The switches change after start, so the listener is expected to read them on each call
		// rather than once.
		config("closeFb", "false");
		config("closeShare", "true");
		act.listener.jniCall(JniCall.ACTION_SHARE);
		assertNull(started());
		assertEquals(2, ShadowToast.shownToastCount());
		act.listener.jniCall(JniCall.ACTION_FEEDBACK);
		assertEquals("mailto:", started().getDataString());
	}

	@Test
	public void moreOpensTheStoreAndShareSuccessTheAbout() {
		start();
		act.listener.jniCall(JniCall.ACTION_MORE);
		assertEquals("market://search?q=com.game.main", started().getDataString());
		// ACTION_SHARE_SUCCESS is expected to show a dialog instead of starting an activity.
		act.listener.jniCall(JniCall.ACTION_SHARE_SUCCESS);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void exitFollowsIsOpenExitAd() {
		// With isOpenExitAd 2 the activity is expected to finish after between 100 and 150 ms of
		// looper time, after telling the game onFinish and logging kill to analytics.
		config("isOpenExitAd", "2");
		start();
		act.listener.jniCall(JniCall.ACTION_EXIT);
		idle(100);
		assertFalse(act.isFinishing());
		idle(50);
		assertTrue(act.isFinishing());
		assertTrue(game().contains("onFinish()"));
		assertTrue(logs("Umeng").contains("kill"));

		// With 1, the exit ad is shown and only a tap on it finishes the activity; with 3, the
		// exit video plays and the activity finishes within 150 ms.
		config("isOpenExitAd", "1");
		start();
		act.listener.jniCall(JniCall.ACTION_EXIT_BACK);
		assertFalse(act.isFinishing());
		ads().getChildAt(0).performClick();
		assertTrue(act.isFinishing());

		config("isOpenExitAd", "3");
		start();
		act.listener.jniCall(JniCall.ACTION_EXIT);
		assertEquals("Exit video", ((TextView) ads().getChildAt(0)).getText());
		idle(150);
		assertTrue(act.isFinishing());
	}

	@Test
	public void moveFileToAlbumCopiesThePicture() throws Exception {
		start();
		File picture = File.createTempFile("shot", ".png");
		// Three bytes are written, so the album copy must be 3 bytes long.
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		assertTrue(act.moveFileToAlbum(picture.getPath(), "shot.png"));
		File album = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
		assertEquals(3, new File(album, "shot.png").length());
		// A source that does not exist is expected to give false instead of throwing.
		assertFalse(act.moveFileToAlbum(picture.getPath() + ".none", "none.png"));
	}
}
