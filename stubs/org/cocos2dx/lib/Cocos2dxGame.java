// Stand-in for the native game library's entries (native and unity builds): no game runs here, so
// each call is logged as name(args).
package org.cocos2dx.lib;

import android.util.Log;

import java.util.Arrays;

public class Cocos2dxGame {
	public static void call(String entry, int... args) {
		String list = Arrays.toString(args);
		Log.i("Cocos2dxGame", entry + "(" + list.substring(1, list.length() - 1) + ")");
	}
}
