/*
 * Checks how online switches written to online_config become keys in the game's preferences, both
 * with a network and without one, and how putSwitch applies them again.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.util.JniCall;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SwitchTest extends AppTest {
	@Test
	public void onlineConfigIsCopiedIntoTheGamePrefs() throws Exception {
		config("serverVersion", "1");
		config("rInterval", "1");
		config("activitIndex", "5");
		config("isShowRate", "true");
		config("exchangeVisible", "true");
		start();
		SharedPreferences share = JniCall.getShare(act);
		// The test polls for is_showpackage for up to 300 rounds of 10 ms and only then asserts
		// the other keys.
		for (int i = 0; i < 300 && !share.contains("is_showpackage"); i++) {
			Thread.sleep(10);
		}
		assertTrue(share.getBoolean("base_pay", false));
		// Some switches are not copied as they stand: rInterval 1 is expected to become a rate
		// interval of 3, and showpkg_rate is expected to be 2.
		assertEquals(3, share.getInt("key_rate_interval", 0));
		assertEquals(2, share.getInt("showpkg_rate", 0));
		assertEquals(5, share.getInt("key_startIndex", 0));
		assertTrue(share.getBoolean("key_exchange_visible", false));
		assertEquals("true", share.getString("is_showpackage", null));
		assertTrue(share.getBoolean("base_showpackage", false));
		assertTrue(share.getBoolean("pkg_btn_buy", false));
		assertFalse(share.getBoolean("key_freegold_visible", true));
	}

	@Test
	public void offlineOnlyTheConfigFileIsMapped() {
		config("activitIndex", "4");
		config("isShowRate", "true");
		config("freegold_visible", "yes");
		config("isDebug", "true");
		// Only create runs before going offline, so the network is already down when start runs.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		act = controller.get();
		offline();
		controller.start();
		SharedPreferences share = JniCall.getShare(act);
		// Offline, base_pay is never written, while keys such as freegold_visible are copied as
		// strings, as "yes" shows.
		assertFalse(share.contains("base_pay"));
		assertEquals(4, share.getInt("key_startIndex", 0));
		assertEquals(1, share.getInt("otherspot", 0));
		assertEquals("yes", share.getString("freegold_visible", null));
		assertEquals("true", share.getString("is_showpackage", null));
		assertTrue(share.getBoolean("key_title_debug", false));
		assertFalse(share.getBoolean("key_exchange_visible", true));
		config("isAudit", "true");
		// putSwitch can be called again at any time; isAudit true is expected to replace
		// activitIndex 4 with 20.
		act.putSwitch(share);
		assertEquals(20, share.getInt("key_startIndex", 0));
	}
}
