// Stand-in for the ad SDK's rewarded video: with a network it loads, plays as a placeholder and
// rewards; without one it answers no reward.
package com.play.video.common;

import android.app.Activity;
import android.widget.FrameLayout;

import com.play.manager.SdkManager;
import com.play.util.Utils;

public class VideoADManager {
	private static final VideoADManager instance = new VideoADManager();
	private Activity act;
	private VideoADListener listener;

	public static VideoADManager getInstance() {
		return instance;
	}

	public void init(Activity act) {
		this.act = act;
	}

	public void loadVideoAD(VideoADListener listener) {
		this.listener = listener;
		if (Utils.isNetworkAvailable(act)) {
			listener.onReady();
		} else {
			listener.onNoReward();
		}
	}

	public void show() {
		SdkManager.getInstance().show("Video", 0xFF991B1B, new FrameLayout.LayoutParams(-1, -1));
		listener.onReward();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
