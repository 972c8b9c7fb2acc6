/*
 * Base of the listener: it holds the activity that every call runs against, only logs purchase
 * codes, turns jniCall's share, feedback and store codes into started activities, and shows an
 * about dialog with the app's label and version. The other JniCall methods are left to subclasses.
 */
package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

/** The base listener: the game's calls that every build handles the same way. */
public abstract class JniSdkImpl implements JniCall {
	private final Activity act;

	public JniSdkImpl(Activity act) {
		this.act = act;
	}

	public Activity getAct() {
		return act;
	}

	@Override
	public void jniPay(int actionCode) {
		Log.d("JniSdkImpl", "jniPay " + actionCode);
	}

	@Override
	public void jniCall(int action) {
		// The app's label serves three ways: as the shared text and the chooser title for share,
		// and as the mail subject for feedback.
		String name = act.getApplicationInfo().loadLabel(act.getPackageManager()).toString();
		Intent intent = null;
		if (action == ACTION_SHARE) {
			intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_TEXT, name), name);
		} else if (action == ACTION_FEEDBACK) {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, name);
		} else if (action == ACTION_MORE) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + act.getPackageName()));
		}
		// Any other code leaves intent null and nothing happens; when no app can take the intent,
		// startActivity throws, and the error is only logged so the game keeps running.
		if (intent != null) {
			try {
				act.startActivity(intent);
			} catch (Exception e) {
				Log.w("JniSdkImpl", "no activity for action " + action);
			}
		}
	}

	public void showAbout() {
		PackageManager pm = act.getPackageManager();
		String version = "";
		// A NameNotFoundException leaves version empty instead of stopping the dialog.
		try {
			version = pm.getPackageInfo(act.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		new AlertDialog.Builder(act).setTitle(act.getApplicationInfo().loadLabel(pm))
				.setMessage("Version " + version).setPositiveButton(android.R.string.ok, null).show();
	}
}
