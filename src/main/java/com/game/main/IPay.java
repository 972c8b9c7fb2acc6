package com.game.main;

import android.app.Activity;
import android.content.Intent;

import com.zl.properties.ICall;

/** The pay SDK as BaseMain drives it: purchases, exit and the activity's life cycle. */
public interface IPay {
	/**
	 * PayTest expects callPayBack, gameMain, onActivityResult and onDestroy to be forwarded here
	 * from the activity.
	 */
	void init();

	void callPayBack(int payCode);

	void gameMain();

	void more(Activity act);

	void action(int payCode, ICall call);

	/**
	 * PayTest expects this to be called once the activity is up.
	 */
	void onAttachedToWindow();

	void exit(ExitListener listener);

	void onResume();

	void onPause();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onDestroy();
}
