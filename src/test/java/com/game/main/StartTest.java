/*
 * Checks what starting the launcher leaves behind: the splash on screen, flags in the game's
 * preferences, the listener and mode handed to JniUtil, and the pay SDK's init.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.util.JniCall;
import com.util.JniUtil;
import com.util.JsUtil;

import org.junit.Test;

public class StartTest extends AppTest {
	@Test
	public void launcherStarts() {
		start();
		assertTrue(act.viewSplash.isShown());
		SharedPreferences share = JniCall.getShare(act);
		assertFalse(share.getBoolean("is_dianxin", true));
		assertTrue(share.getBoolean("pkg_btn_buy", false));
		assertTrue(share.getBoolean("key_pay_visible", false));
		assertSame(act.listener, JniUtil.listener);
		assertEquals(2, JniUtil.mode);
		assertTrue(logs("Pay").contains("init"));
	}

	@Test
	public void jniUtilModeFollowsTheBuild() {
		// JsUtil.lib 0, 1 and 2 is expected to give JniUtil.mode 2, 0 and 1, since JsUtil numbers
		// builds JS, native, unity and JniUtil numbers them native, unity, JS.
		int[] modes = { 2, 0, 1 };
		for (int lib = 0; lib < 3; lib++) {
			JsUtil.lib = lib;
			start();
			assertSame(act.listener, JniUtil.listener);
			assertEquals(modes[lib], JniUtil.mode);
		}
	}
}
