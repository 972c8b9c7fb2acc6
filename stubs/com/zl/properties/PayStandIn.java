// Stand-in for the pay SDK (billing): every purchase answers unpaid unless a test sets paid; exit
// confirms; more opens the store page; the rest is logged.
package com.zl.properties;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.game.main.ExitListener;
import com.game.main.IPay;

public class PayStandIn implements IPay {
	public static boolean paid = false;
	private final Activity act;

	public PayStandIn(Activity act) {
		this.act = act;
	}

	public void init() {
		Log.i("Pay", "init");
	}

	public void callPayBack(int payCode) {
		Log.i("Pay", "callPayBack " + payCode);
	}

	public void gameMain() {
		Log.i("Pay", "gameMain");
	}

	public void more(Activity act) {
		act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + act.getPackageName())));
	}

	public void action(int payCode, ICall call) {
		Log.i("Pay", "action " + payCode + " paid " + paid);
		call.call(act, paid, "{\"code\":" + payCode + "}", 1, "", "", "", "");
	}

	public void onAttachedToWindow() {
		Log.i("Pay", "onAttachedToWindow");
	}

	public void exit(ExitListener listener) {
		listener.exit();
	}

	public void onResume() {
		Log.i("Pay", "onResume");
	}

	public void onPause() {
		Log.i("Pay", "onPause");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("Pay", "onActivityResult " + requestCode);
	}

	public void onDestroy() {
		Log.i("Pay", "onDestroy");
	}
}
