/*
 * Checks the listener's ad calls: rewarded video and its answers, native, pause and result ads,
 * banners, spots, the splash on resume and the back key. Ads are read from the ad container by
 * child index, so each assertion depends on the order in which views were added and removed.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.util.JniCall;
import com.util.JsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdTest extends AppTest {
	/**
	 * Each placeholder carries a word naming its kind, so the text tells which ad sits at index i.
	 */
	String ad(int i) {
		return ((TextView) ads().getChildAt(i)).getText().toString();
	}

	@Test
	public void videoRewardsOnceTheActivityIsInFront() throws Exception {
		start();
		// The video is asked for while paused: the loading answer 9003 with 1 comes at once, but
		// payCall(9001,1) must not reach the game even after 2.4 s, only after resume.
		controller.pause();
		act.listener.jniPay(JniCall.ACTION_AD_WATCH);
		assertEquals("播放完成,恭喜获得奖励", ShadowToast.getTextOfLatestToast());
		assertEquals("Video", ad(0));
		assertTrue(game().contains("payCall(9003,1)"));
		Thread.sleep(400);
		idle(2000);
		assertFalse(game().contains("payCall(9001,1)"));
		controller.resume();
		assertTrue(gameGets("payCall(9001,1)"));
	}

	@Test
	public void videoWithoutNetworkAnswersNoReward() throws Exception {
		// lib 1 routes answers through callCJson; offline, the video gives no reward, so the game
		// gets 9002 with 0 and no loading answer.
		JsUtil.lib = 1;
		start();
		offline();
		act.listener.jniPay(JniCall.ACTION_AD_WATCH_NEW);
		assertEquals("播放未完成,无法获取奖励", ShadowToast.getTextOfLatestToast());
		assertTrue(gameGets("callCJson(9002, 0)"));
		assertFalse(game().contains("callCJson(9003, 0)"));
	}

	@Test
	public void repeatedVideoWithinThreeSecondsAnswersFalse() throws Exception {
		start();
		// A second request inside three seconds is answered with loading 0 and reward 0, while the
		// first still ends with reward 1; these answers are awaited with gameGets instead of read
		// at once.
		act.listener.jniPay(JniCall.ACTION_AD_WATCH);
		act.listener.jniPay(JniCall.ACTION_AD_WATCH);
		assertTrue(game().contains("payCall(9003,0)"));
		assertTrue(gameGets("payCall(9001,0)"));
		assertTrue(gameGets("payCall(9001,1)"));
	}

	@Test
	public void nativeAdNeedsIsOpen1280() {
		start();
		act.listener.showNativeView(640);
		// Without isOpen1280 nothing is shown, and the container may not exist yet, hence the null
		// check.
		assertEquals(0, ads() == null ? 0 : ads().getChildCount());
		config("isOpen1280", "true");
		// A top of 640 is expected to give a top margin of half the screen's height.
		act.listener.showNativeView(640);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ads().getChildAt(0).getLayoutParams();
		assertEquals(act.getResources().getDisplayMetrics().heightPixels / 2, params.topMargin);
		act.listener.closeNativeView();
		assertEquals(0, ads().getChildCount());
	}

	@Test
	public void pauseAndResultAds() {
		start();
		config("isOpen1280", "true");
		// After the pause ad the container has 1 child, and the result ads then add views up to
		// index 4.
		act.listener.showPauseAd(true, 0);
		assertEquals(1, ads().getChildCount());
		config("isSpotNative", "true");
		act.listener.showResultAd(true, 0);
		assertEquals("Native", ad(2));
		act.listener.jniCall(JniCall.ACTION_AD_RESULT);
		act.listener.showResultAd(false, 0);
		assertEquals("Ad", ad(4));
		// Offline no spot is added, and ADManager keeps a single native view that is removed and
		// added again at the end, so the count stays 5 with Native at index 4.
		offline();
		act.listener.jniCall(JniCall.ACTION_AD_PAUSE);
		act.listener.showPauseAd(true, 0);
		assertEquals(5, ads().getChildCount());
		assertEquals("Native", ad(4));
	}

	@Test
	public void bannersShowAndHide() {
		start();
		// Bottom and top banners share SdkManager's one banner field, so each show replaces the
		// other and either hide code clears it.
		act.listener.jniCall(JniCall.ACTION_BANNER_SHOW);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) ads().getChildAt(0).getLayoutParams()).gravity);
		act.listener.jniCall(JniCall.ACTION_BANNER_HIDE);
		assertEquals(0, ads().getChildCount());
		act.listener.jniCall(JniCall.ACTION_BANNER_SHOW_TOP);
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) ads().getChildAt(0).getLayoutParams()).gravity);
		act.listener.jniCall(JniCall.ACTION_BANNER_HIDE0);
		assertEquals(0, ads().getChildCount());
	}

	@Test
	public void otherAndCustomSpotsFollowTheirSwitches() {
		// With both switches at 0 nothing is shown and the container is never created, so ads() is
		// null; at 1 the other spot comes first and the custom ad second, and closing the custom
		// ad leaves only the spot.
		config("otherspot", "0");
		config("isCustom", "0");
		start();
		act.listener.showOtherSpotsAd("menu");
		act.listener.showSpotsAd("{}");
		assertEquals(null, ads());
		config("otherspot", "1");
		config("isCustom", "1");
		act.listener.showOtherSpotsAd("menu");
		act.listener.showSpotsAd("{}");
		assertEquals("Custom", ad(1));
		act.listener.closeSpotsAd();
		assertEquals("Ad", ad(0));
		assertEquals(1, ads().getChildCount());
	}

	@Test
	public void splashShowsAgainAfterResumeTime() {
		config("ad_resume", "true");
		config("resumeTime", "20");
		start();
		// startTimes is moved back instead of waiting: no splash is expected after 9000, none
		// after a further 1000 while openAd(1) is set, and one splash after openAd(0).
		act.startTimes -= 9000;
		controller.pause().resume();
		assertEquals(0, act.viewSplash.getChildCount());
		act.startTimes -= 1000;
		act.listener.openAd(1);
		controller.pause().resume();
		assertEquals(0, act.viewSplash.getChildCount());
		act.listener.openAd(0);
		controller.pause().resume();
		assertEquals(1, act.viewSplash.getChildCount());
	}

	@Test
	public void backClosesAnOpenAdElseExits() {
		start();
		// The first back press is expected to close the open pause ad and keep the activity; a
		// second full press then exits within 200 ms of looper time.
		act.listener.jniCall(JniCall.ACTION_AD_PAUSE);
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, ads().getChildCount());
		assertFalse(act.isFinishing());
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(200);
		assertTrue(act.isFinishing());
	}
}
