package com.util;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/** Calls into the JS game through the engine's JS bridge. */
public class JsUtil {
	/** The kind of this build: 0 JS, 1 native, 2 unity. */
	public static int lib = 0;

	/**
	 * 0 is JS here, but 2 in JniUtil.mode.
	 */
	public static int islib() {
		return lib;
	}

	public static void callJs(int code) {
		// The game's script must define payCall. Codes are ints, so the text needs no quoting.
		Cocos2dxJavascriptJavaBridge.evalString("payCall(" + code + ")");
	}

	public static void callJs(int code, int result) {
		Cocos2dxJavascriptJavaBridge.evalString("payCall(" + code + "," + result + ")");
	}
}
