package com.util;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxGame;

/** Holds the game's listener and passes the activity's state and the results to the native game. */
public class JniUtil {
	/**
	 * Static, so it keeps the last activity's listener until init runs again.
	 */
	public static JniCall listener;
	/** 0 native, 1 unity, 2 JS. */
	public static int mode = -1;

	/**
	 * StartTest expects m to be 2 for the JS build (JsUtil.lib 0), 0 for native and 1 for unity.
	 * The two fields number the kinds differently.
	 */
	public static void init(JniCall call, Bundle bundle, int m) {
		listener = call;
		mode = m;
		Cocos2dxGame.call("init", m);
	}

	public static void onResume() {
		Cocos2dxGame.call("onResume");
	}

	public static void onPause() {
		Cocos2dxGame.call("onPause");
	}

	public static void onFinish() {
		Cocos2dxGame.call("onFinish");
	}

	/**
	 * PayTest: the native build (lib 1) answers purchases here, and its lost purchases go through
	 * _callCPkg.
	 */
	public static void _callCJson(int code, int result) {
		Cocos2dxGame.call("callCJson", code, result);
	}

	/**
	 * The unity build (lib 2) answers here. A lost purchase comes with result 2.
	 */
	public static void callpayJson(int code, int result) {
		Cocos2dxGame.call("callpayJson", code, result);
	}

	public static void _callCPkg(int code) {
		Cocos2dxGame.call("callCPkg", code);
	}
}
