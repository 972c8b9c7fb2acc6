// Stand-in for the ad SDK's manager: each ad is a plain solid placeholder with a word, shown in the
// ad container (id 0x424202); a tap, or closing it, removes it. Interstitials and the splash load
// only when the network is up.
package com.play.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.play.sdk.Configure;
import com.play.util.Utils;

public class SdkManager {
	private static final SdkManager instance = new SdkManager();
	private Activity act;
	private View banner;
	private View custom;

	public static SdkManager getInstance() {
		return instance;
	}

	public void init(Activity act) {
		this.act = act;
		Configure.act = act;
	}

	public void loadSpot() {
	}

	public boolean showSpot(String spot) {
		if (!Utils.isNetworkAvailable(act)) {
			return false;
		}
		show("Ad", 0xFF1E3A8A, new FrameLayout.LayoutParams(-1, -1));
		return true;
	}

	public void showSpot() {
		showSpot("other");
	}

	public void showCusNative(String json) {
		closeCusNative();
		custom = show("Custom", 0xFF6B21A8, new FrameLayout.LayoutParams(600, 400, Gravity.CENTER));
	}

	public void closeCusNative() {
		remove(custom);
	}

	public void showBanner() {
		closeBanner();
		banner = show("Banner", 0xFF166534, new FrameLayout.LayoutParams(-1, 150, Gravity.BOTTOM));
	}

	public void showTopBanner() {
		closeBanner();
		banner = show("Banner", 0xFF166534, new FrameLayout.LayoutParams(-1, 150, Gravity.TOP));
	}

	public void closeBanner() {
		remove(banner);
	}

	public boolean showSplash(ViewGroup view) {
		if (!Utils.isNetworkAvailable(act)) {
			return false;
		}
		show(view, "Splash", 0xFF374151, new ViewGroup.LayoutParams(-1, -1));
		return true;
	}

	public void onDestory() {
	}

	/** Shows a placeholder in the ad container. */
	public View show(String word, int color, FrameLayout.LayoutParams params) {
		ViewGroup container = act.findViewById(0x424202);
		if (container == null) {
			container = new FrameLayout(act);
			container.setId(0x424202);
			act.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
		}
		return show(container, word, color, params);
	}

	private View show(ViewGroup parent, String word, int color, ViewGroup.LayoutParams params) {
		TextView view = new TextView(act);
		view.setText(word);
		view.setTextSize(24);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(color);
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(v -> remove(v));
		parent.addView(view, params);
		return view;
	}

	public static void remove(View view) {
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
