// Stand-in for Umeng's analytics set-up: no analytics server is reachable, so it logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
	public static final int DEVICE_TYPE_PHONE = 1;

	public static void init(Context context, int deviceType, String pushSecret) {
		Log.i("Umeng", "init");
	}
}
