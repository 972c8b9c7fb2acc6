// Stand-in for the ad SDK's exit video: with a network it is ready, plays as a placeholder and ends;
// without one it fails.
package com.play.exitvideo;

import android.app.Activity;
import android.widget.FrameLayout;

import com.play.manager.SdkManager;
import com.play.util.Utils;

public class ExitVideoManager {
	private static final ExitVideoManager instance = new ExitVideoManager();
	private Activity act;
	private ExitVideoListener listener;

	public static ExitVideoManager getInstance() {
		return instance;
	}

	public ExitVideoManager loadExitVideo(Activity act) {
		this.act = act;
		return this;
	}

	public void loadvideo(ExitVideoListener listener) {
		this.listener = listener;
		if (Utils.isNetworkAvailable(act)) {
			listener.onAdReady();
		} else {
			listener.onAdFailed();
		}
	}

	public void showAd() {
		SdkManager.getInstance().show("Exit video", 0xFF991B1B, new FrameLayout.LayoutParams(-1, -1));
		listener.onVideoEnd();
	}
}
