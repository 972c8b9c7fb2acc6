/*
 * Base of the Robolectric tests: it resets the static flags a test may change, builds and starts
 * MainActivity, writes online switches into the preferences file Configure reads, and reads what
 * the game, pay and analytics calls log.
 */
package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.util.JsUtil;
import com.zl.properties.PayStandIn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the launcher activity as Android does and reads what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	ActivityController<MainActivity> controller;
	MainActivity act;

	@Before
	public void reset() {
		// JsUtil.lib and PayStandIn.paid are static, so a value set in one test would otherwise
		// carry over into the next.
		JsUtil.lib = 0;
		PayStandIn.paid = false;
	}

	MainActivity start() {
		// setup() runs create, start, resume and visible, so the activity is in front when a test
		// begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return act = controller.get();
	}

	static void config(String key, String value) {
		// commit() writes at once, so a switch set after start is already there for the listener's
		// next call.
		RuntimeEnvironment.getApplication().getSharedPreferences("online_config", Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	static List<String> logs(String tag) {
		List<String> list = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			list.add(item.msg);
		}
		return list;
	}

	/** What reached the game. */
	static List<String> game() {
		return logs("Cocos2dxGame");
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the game got the call, for results sent from another thread. */
	static boolean gameGets(String call) throws InterruptedException {
		// Gives up after 200 rounds, about 2 s of sleep and 20 s of looper time, and then reports
		// whether the call arrived.
		for (int i = 0; i < 200 && !game().contains(call); i++) {
			Thread.sleep(10);
			idle(100);
		}
		return game().contains(call);
	}

	void offline() {
		// A null active network makes Utils.isNetworkAvailable false, so ads, the splash and
		// videos fail to load.
		shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	ViewGroup ads() {
		// Null until SdkManager.show first adds the container under this id.
		return act.findViewById(0x424202);
	}
}
