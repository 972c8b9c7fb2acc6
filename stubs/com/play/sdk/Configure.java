// Stand-in for the ad SDK's online parameters: they are kept where the SDK caches them, in
// SharedPreferences "online_config", as strings that only a test or a person trying the app puts
// there; a missing key gives "", -1 or false.
package com.play.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.play.manager.SdkManager;

public class Configure {
	public static Activity act;

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}

	public static int getInt(Context context, String key) {
		try {
			return Integer.parseInt(getConfigParams(context, key).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static boolean isOpen(Context context, String key) {
		return Boolean.parseBoolean(getConfigParams(context, key));
	}

	public static int isOpenExitAd(Context context) {
		return getInt(context, "isOpenExitAd");
	}

	public static String getMetaByKey(Context context, String key) throws PackageManager.NameNotFoundException {
		Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData;
		return meta == null ? "" : meta.getString(key, "");
	}

	public static String getChannel(Context context) {
		try {
			return getMetaByKey(context, "UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static void toRate(Activity activity, boolean inApp) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	/** The exit ad: a tap on it exits. */
	public static void exitAd(Activity activity, boolean inApp) {
		SdkManager.getInstance().show("Exit", 0xFF7F1D1D, new FrameLayout.LayoutParams(-1, -1))
				.setOnClickListener(v -> activity.finish());
	}
}
