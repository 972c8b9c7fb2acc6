// Stand-in for Umeng's analytics agent: no analytics server is reachable, so events are logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public enum EScenarioType {
		E_UM_GAME
	}

	public static void onEvent(Context context, String event) {
		Log.i("Umeng", "event " + event);
	}
}
