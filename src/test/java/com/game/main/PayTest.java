/*
 * Checks how jniPay answers purchases and the special codes on each of the three answer channels
 * that JsUtil.lib selects, and that the activity's life-cycle calls reach the pay SDK.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.util.JsUtil;
import com.zl.properties.PayStandIn;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class PayTest extends AppTest {
	@Test
	public void unpaidPurchaseReachesTheGameOnceOnEachChannel() {
		start();
		// lib 0, 1 and 2 are expected to answer through payCall, callCJson and callpayJson; the
		// 3000 ms idle between rounds waits out the three-second lock left by the previous
		// request.
		String[] answers = { "payCall(5,0)", "callCJson(5, 0)", "callpayJson(5, 0)" };
		for (int lib = 0; lib < 3; lib++) {
			JsUtil.lib = lib;
			act.listener.jniPay(5);
			assertEquals(1, Collections.frequency(game(), answers[lib]));
			idle(3000);
		}
		// An unpaid purchase sends no analytics event.
		assertFalse(logs("Umeng").contains("event action_5"));
	}

	@Test
	public void paidPurchaseReachesTheGameWithTheEvent() {
		start();
		// Setting paid after start is expected to turn the answer to 1 and to add the event
		// action_7.
		PayStandIn.paid = true;
		act.listener.jniPay(7);
		assertTrue(game().contains("payCall(7,1)"));
		assertTrue(logs("Umeng").contains("event action_7"));
	}

	@Test
	public void lockDropsRequestsForThreeSeconds() {
		start();
		// 10005 takes the lock and gets no answer; at 2900 ms the request for 5 is still dropped,
		// and at 3000 ms the next one gets through.
		act.listener.jniPay(10005);
		act.listener.jniPay(5);
		idle(2900);
		act.listener.jniPay(5);
		assertFalse(game().contains("payCall(5,0)"));
		assertFalse(game().contains("payCall(10005,0)"));
		idle(100);
		act.listener.jniPay(5);
		assertTrue(game().contains("payCall(5,0)"));
	}

	@Test
	public void rateOpensTheStorePageAndAnswersSuccess() {
		start();
		// 10002 is expected to open the store page and answer success right away.
		act.listener.jniPay(10002);
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals("market://details?id=com.game.main", intent.getDataString());
		assertTrue(game().contains("payCall(10002,1)"));
	}

	@Test
	public void spendAnswersItsResult() {
		start();
		// 10003 answers the pay result: 0 while unpaid, then, after the lock has passed, 1 with an
		// event once paid.
		act.listener.jniPay(10003);
		assertTrue(game().contains("payCall(10003,0)"));
		idle(3000);
		PayStandIn.paid = true;
		act.listener.jniPay(10003);
		assertTrue(game().contains("payCall(10003,1)"));
		assertTrue(logs("Umeng").contains("event action_10003"));
	}

	@Test
	public void handOffsReachPay() {
		start();
		act.listener.callPayBack(3);
		act.listener.gameMain();
		act.onActivityResult(1, 0, null);
		// Pausing, stopping and destroying is expected to pass onDestroy on to the pay SDK, which
		// logs under the tag Pay.
		controller.pause().stop().destroy();
		assertTrue(logs("Pay").containsAll(Arrays.asList("onAttachedToWindow", "callPayBack 3", "gameMain",
				"onActivityResult 1", "onDestroy")));
	}

	@Test
	public void lostPurchaseIsReportedOnEachChannel() {
		String[] answers = { "payCall(9)", "callCPkg(9)", "callpayJson(9, 2)" };
		for (int lib = 0; lib < 3; lib++) {
			JsUtil.lib = lib;
			// payResultByLost is static and needs no started activity; each round adds one line,
			// so round lib's answer sits at index lib of the game log.
			BaseMain.payResultByLost(9);
			assertEquals(answers[lib], game().get(lib));
		}
	}
}
