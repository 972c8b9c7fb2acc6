/*
 * Declares the action codes the game sends, the calls the activity's listener must answer, and a
 * static helper for the game's private preferences file; JniUtil.listener holds the instance that
 * implements it.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The calls the game makes into the activity, and the game's preferences. */
public interface JniCall {
	/**
	 * Codes from 9001 to 9025 share one int space with jniPay's purchase codes: the tests pass
	 * 9001 and 9002 to jniPay, and the exit, share, banner and ad codes to jniCall.
	 */
	int ACTION_AD_WATCH = 9001;
	int ACTION_AD_WATCH_NEW = 9002;
	int ACTION_AD_WATCH_LOADING = 9003;
	int ACTION_EXIT = 9010;
	int ACTION_EXIT_BACK = 9011;
	int ACTION_SHARE = 9012;
	int ACTION_FEEDBACK = 9013;
	int ACTION_SHARE_SUCCESS = 9014;
	int ACTION_MORE = 9015;
	int ACTION_AD_PAUSE = 9020;
	int ACTION_AD_RESULT = 9021;
	int ACTION_BANNER_SHOW = 9022;
	int ACTION_BANNER_HIDE = 9023;
	int ACTION_BANNER_HIDE0 = 9024;
	int ACTION_BANNER_SHOW_TOP = 9025;

	/**
	 * Being a static interface method, it is called as JniCall.getShare(context) with no listener
	 * at hand; MODE_PRIVATE keeps the file to this app.
	 */
	static SharedPreferences getShare(Context context) {
		return context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}

	void jniPay(int actionCode);

	void showNativeView(float top);

	void showPauseAd(boolean isSupportNative, float top);

	void showResultAd(boolean isSupportNative, float top);

	void closeNativeView();

	void showOtherSpotsAd(String spot);

	void showSpotsAd(String json);

	void closeSpotsAd();

	void callPayBack(int payCode);

	void gameMain();

	void openAd(int open);

	void jniAction(int action, String data);

	void jniCall(int action);
}
