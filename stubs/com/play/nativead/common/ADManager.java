// Stand-in for the ad SDK's native ads: a placeholder at top (a fraction of the screen's height),
// width a fraction of its width.
package com.play.nativead.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.play.manager.SdkManager;

public class ADManager {
	private static final ADManager instance = new ADManager();
	private Activity act;
	private View view;

	public static ADManager getInstance() {
		return instance;
	}

	public void init(Activity act) {
		this.act = act;
	}

	public void loadNativeAD(float top, float width) {
		close();
		DisplayMetrics dm = act.getResources().getDisplayMetrics();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (dm.widthPixels * width), 300);
		params.topMargin = (int) (dm.heightPixels * top);
		view = SdkManager.getInstance().show("Native", 0xFF9A3412, params);
	}

	public void close() {
		SdkManager.remove(view);
	}
}
