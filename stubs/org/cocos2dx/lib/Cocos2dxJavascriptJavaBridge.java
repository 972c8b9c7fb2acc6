// Stand-in for the Cocos2d-x JS bridge: no JS game runs here, so what it would evaluate is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	/**
	 * Only logs the script, unlike Cocos2d-x, which evaluates it in the JS engine.
	 */
	public static void evalString(String js) {
		Log.i("Cocos2dxGame", js);
	}
}
