// Stand-in for the ad SDK's exit-video callbacks.
package com.play.exitvideo;

public interface ExitVideoListener {
	void onAdReady();

	void onAdFailed();

	void onVideoEnd();
}
