// Stand-in for the ad SDK's preference helper: SharedPreferences "sp_utils".
package com.xy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object value) {
		prefs(context).edit().putBoolean(key, (Boolean) value).apply();
	}

	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}
}
