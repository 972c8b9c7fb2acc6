// Stand-in for Umeng's game analytics: no analytics server is reachable, so it logs.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
	public static void init(Context context) {
		Log.i("Umeng", "game init");
	}

	public static void setScenarioType(Context context, MobclickAgent.EScenarioType type) {
		Log.i("Umeng", "scenario " + type);
	}

	public static void onResume(Context context) {
		Log.i("Umeng", "resume");
	}

	public static void onPause(Context context) {
		Log.i("Umeng", "pause");
	}

	public static void onKillProcess(Context context) {
		Log.i("Umeng", "kill");
	}
}
