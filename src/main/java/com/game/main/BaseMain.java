/*
 * Base game activity that connects a Cocos2d-x game to ad SDKs, an optional payment plugin and a
 * native or JS bridge. onCreate builds a splash container, starts the ad and analytics SDKs,
 * installs a JniSdkImpl listener into JniUtil, then asks the subclass for an IPay plugin through
 * getPay2. Game requests reach the listener's jniPay and jniCall, which route them to rewarded
 * video, lock actions, payment, exit flow or ad and banner control. Results go back on the GL
 * thread through payResultCall or payCallResult, which choose the JS or native path by
 * JsUtil.islib(). statusFlag (set in onResume, cleared in onPause) holds video results until the
 * activity is in front, and handler message 1000 blocks repeat pay requests for 3 seconds.
 */
package com.game.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.play.exitvideo.ExitVideoListener;
import com.play.exitvideo.ExitVideoManager;
import com.play.manager.SdkManager;
import com.play.nativead.common.ADManager;
import com.play.sdk.Configure;
import com.play.util.Utils;
import com.play.video.common.VideoADListener;
import com.play.video.common.VideoADManager;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.util.AppUtil;
import com.util.JniCall;
import com.util.JniSdkImpl;
import com.util.JniUtil;
import com.util.JsUtil;
import com.xy.utils.SpUtils;
import com.zl.properties.ICall;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the payment plugin by overriding getPay2 and may fill the empty hooks
 * addSplashLogo, initOtherSDK, addBanner and jniActionLocal; the base versions do nothing.
 */
public class BaseMain extends Cocos2dxActivity {
	Bundle savedInstanceState;
	JniCall listener = null;
	/**
	 * Stays null unless getPay2 is overridden; every use checks for null, so without a plugin,
	 * spend never invokes its callback and exit falls back to Configure.exitAd.
	 */
	IPay pay2 = null;
	/**
	 * Container for resume splash ads; if isPermssionOk returns false it stays null and
	 * showSplashByResume never shows anything.
	 */
	RelativeLayout viewSplash = null;

	public boolean isPermssionOk() {
		return true;
	}
	/**
	 * Time of creation or of the last resume splash; showSplashByResume measures the elapsed
	 * interval from it.
	 */
	long startTimes =0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		if (isPermssionOk()) {
			viewSplash = new RelativeLayout(this);
			addSplashLogo();
			// The ad and analytics SDKs are initialised before the bridge listener is installed
			// and before the pay plugin is created.
			initSDK();
			initJni(savedInstanceState);
			initPay();
			initWk();
			// Added after all init so the full-screen splash layer sits above the game view.
			addContentView(viewSplash, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			startTimes = System.currentTimeMillis();
		}
	}
	public void addSplashLogo() {

	}
	public void initWk() {
		try {
			Configure.getMetaByKey(this, "UMENG_APPKEY");
		} catch (Exception e) {

		}
	}

	/**
	 * Order: analytics configure, SdkManager, game analytics with the game scenario, subclass
	 * hook, video and native ad managers, then an interstitial preload.
	 */
	private void initSDK() {
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
		SdkManager.getInstance().init(this);
		UMGameAgent.init(this);
		UMGameAgent.setScenarioType(BaseMain.this, com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_GAME);
		initOtherSDK();
		VideoADManager.getInstance().init(this);
		ADManager.getInstance().init(this);
		SdkManager.getInstance().loadSpot();
	}

	public void initOtherSDK() {

	}

	/**
	 * Time of the last accepted video request; it starts at 0, so the first request always passes
	 * the 3-second check.
	 */
	private long delayWatch = 0;

	/**
	 * Each accepted request reports loading success once on onReady (JS path only) and then shows
	 * the ad; onReward reports success, onNoReward reports failure. Both outcomes go through
	 * payCall, which waits for the foreground. Example: requests at t=10000 and t=11500 differ by
	 * 1500 ms, so the second gets immediate failure reports.
	 */
	protected void watchVideo(final int actionCode) {
		// ignore repeated requests within 3 seconds
		if (Math.abs(System.currentTimeMillis() - delayWatch) < 3000) {
			payCall(JniCall.ACTION_AD_WATCH_LOADING, false);
			payCall(actionCode, false);
			return;
		}
		// Reset so the first onReady or onNoReward of this request sends the loading notice; later
		// callbacks of the same request skip it.
		isload = false;

		delayWatch = System.currentTimeMillis();
		VideoADManager.getInstance().loadVideoAD(new VideoADListener() {
			@Override
			public void onReward() {
				Toast.makeText(BaseMain.this, "播放完成,恭喜获得奖励", Toast.LENGTH_LONG).show();
				payCall(actionCode, true);
			}

			@Override
			public void onReady() {
				if (!isload) {
					if (JsUtil.islib() == 0) {
						payCall(JniCall.ACTION_AD_WATCH_LOADING, true);
					}
					isload = true;
				}
				// show is called on every onReady, not only the first.
				VideoADManager.getInstance().show();
			}

			@Override
			public void onNoReward() {
				if (!isload) {
					if (JsUtil.islib() == 0) {
						payCall(JniCall.ACTION_AD_WATCH_LOADING, false);

					}
					isload = true;
				}
				Toast.makeText(BaseMain.this, "播放未完成,无法获取奖励", Toast.LENGTH_LONG).show();
				payCall(actionCode, false);
			}
		});
	}

	private void initJni(Bundle bundle) {
		// commit writes synchronously, so these defaults are stored before the listener and bridge
		// are set up.
		JniCall.getShare(this).edit().putBoolean("is_dianxin", false).putBoolean("pkg_btn_buy", true)
				.putBoolean("key_pay_visible", true).commit();
		listener = new JniSdkImpl(this) {
			@Override
			public void jniPay(final int actionCode) {
				// The parent's handling runs first for every code. Routing: the two video codes go
				// to watchVideo on the UI thread, codes above 10000 go to callLockAction,
				// everything else to callPay; e.g. 10003 is a lock action while 10000 goes to
				// callPay.
				super.jniPay(actionCode);
				if (actionCode == ACTION_AD_WATCH || actionCode == ACTION_AD_WATCH_NEW) {
					getAct().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							watchVideo(actionCode);
						}
					});
				} else if (actionCode > 10000) {
					callLockAction(actionCode);
				} else {
					callPay(actionCode);
				}
			}

			@Override
			public void showNativeView(final float top) {
				System.out.println("=====showNativeView native view top:" + top);
				if (Configure.isOpen(getAct(), "isOpen1280")) {
					getAct().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// top is scaled by 1/1280 before being passed; e.g. top 640 gives 0.5.
							ADManager.getInstance().loadNativeAD(top / 1280f, 1f);
						}
					});
				}
			}

			@Override
			public void showPauseAd(final boolean isSupportNative, final float top) {
				System.out.println("=====showPauseAd isSupportNative:" + isSupportNative + "  top:" + top);
				getAct().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSupportNative) {
							// showSpot is always evaluated first; the native ad also loads when no
							// interstitial was shown or isSpotNative is on, and only if isOpen1280
							// is on.
							if ((!SdkManager.getInstance().showSpot("pause") || Configure.isOpen(BaseMain.this , "isSpotNative"))
									&& Configure.isOpen(getAct(), "isOpen1280")) {
								ADManager.getInstance().loadNativeAD(top / 1280f, 1f);
							}
						} else {
							SdkManager.getInstance().showSpot("pause");
						}
					}
				});
			}

			@Override
			public void showResultAd(final boolean isSupportNative, final float top) {
				System.out.println("=====showResultAd isSupportNative:" + isSupportNative + "  top:" + top);
				getAct().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSupportNative) {
							// Same rule as the pause case, with the "result" placement.
							if ((!SdkManager.getInstance().showSpot("result") || Configure.isOpen(BaseMain.this , "isSpotNative"))
									&& Configure.isOpen(getAct(), "isOpen1280")) {
								ADManager.getInstance().loadNativeAD(top / 1280f, 1f);
							}
						} else {
							SdkManager.getInstance().showSpot("result");
						}
					}
				});
			}

			@Override
			public void closeNativeView() {
				System.out.println("=====closeNativeView native view ");
				getAct().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ADManager.getInstance().close();
					}
				});
			}

			@Override
			public void showOtherSpotsAd(String spot) {
				// An otherspot value of 0 disables this request; nothing is posted.
				if (Configure.getInt(Configure.act, "otherspot") == 0)
					return;
				getAct().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SdkManager.getInstance().showSpot();
					}
				});
			}

			@Override
			public void showSpotsAd(final String json) {
				// isCustom gates both showing and closing the custom spot.
				if (Configure.getInt(Configure.act, "isCustom") == 0)
					return;
				getAct().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SdkManager.getInstance().showCusNative(json);
					}
				});
			}

			@Override
			public void closeSpotsAd() {
				if (Configure.getInt(Configure.act, "isCustom") == 0)
					return;
				getAct().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SdkManager.getInstance().closeCusNative();
					}
				});
			}

			@Override
			public void callPayBack(int payCode) {
				if (pay2 != null) {
					pay2.callPayBack(payCode);
				}
			}

			@Override
			public void gameMain() {
				if (pay2 != null) {
					pay2.gameMain();
				}
			}

			@Override
			public void openAd(int open) {
				// Any nonzero value stores true, which makes showSplashByResume return false on
				// every later resume.
				SpUtils.put(BaseMain.this, "openad", open != 0);
			}

			@Override
			public void jniAction(int action, String data) {
				BaseMain.this.jniActionLocal(action, data);
			}

			@Override
			public void jniCall(final int action) {
				// Exit actions run exitGame and stop. Share and feedback are refused with a toast
				// only when their close switch is on; otherwise they fall through to the parent.
				// ACTION_MORE goes to the plugin when present, else to the parent. Remaining codes
				// go to addControll, and whatever it does not consume reaches super.jniCall.
				if (action == ACTION_EXIT_BACK || action == ACTION_EXIT) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							exitGame();
						}
					});
					return;
				} else if (action == ACTION_SHARE) {
					if (Configure.isOpen(getAct(), "closeShare")) {
						BaseMain.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getAct(), "该功能不支持!", Toast.LENGTH_SHORT).show();
							}
						});
						return;
					}
				} else if (action == ACTION_FEEDBACK) {
					if (Configure.isOpen(getAct(), "closeFb")) {
						BaseMain.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getAct(), "该功能不支持!", Toast.LENGTH_SHORT).show();
							}
						});
						return;
					}
				} else if (action == ACTION_SHARE_SUCCESS) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showAbout();
						}
					});
					return;
				} else if (action == ACTION_MORE) {
					if (pay2 != null) {
						pay2.more(getAct());
						return;
					}
				} else if (addControll(action)) {
					return;
				}
				super.jniCall(action);
			}

		};
		// islib 2 maps to mode 1, 0 to 2 and 1 to 0; any other value leaves JniUtil.init uncalled.
		if (JsUtil.islib() == 2) {
			JniUtil.init(listener, bundle, 1);
		} else if (JsUtil.islib() == 0) {
			JniUtil.init(listener, bundle, 2);
		} else if (JsUtil.islib() == 1) {
			JniUtil.init(listener, bundle, 0);
		}
		addBanner();
	}

	public void addBanner() {

	}

	/**
	 * Returns true when the action is an interstitial or banner command, after posting the work to
	 * the UI thread; false tells jniCall to pass the action to the parent.
	 */
	public boolean addControll(final int action) {
		if (action == JniCall.ACTION_AD_PAUSE || action == JniCall.ACTION_AD_RESULT) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (action == JniCall.ACTION_AD_PAUSE) {
						SdkManager.getInstance().showSpot("pause");
					} else if (action == JniCall.ACTION_AD_RESULT) {
						SdkManager.getInstance().showSpot("result");
					}
				}
			});
			return true;
		}

		else if (action == JniCall.ACTION_BANNER_SHOW || action == JniCall.ACTION_BANNER_HIDE
				|| action == JniCall.ACTION_BANNER_HIDE0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (action == JniCall.ACTION_BANNER_SHOW) {
						SdkManager.getInstance().showBanner();
					} else if (action == JniCall.ACTION_BANNER_HIDE || action == JniCall.ACTION_BANNER_HIDE0) {
						SdkManager.getInstance().closeBanner();
					}
				}
			});
			return true;
		} else if (action == JniCall.ACTION_BANNER_SHOW_TOP) {

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SdkManager.getInstance().showTopBanner();
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * getPay2 returns null here, so init runs only when a subclass provides a plugin.
	 */
	public void initPay() {
		pay2 = getPay2();
		if (pay2 != null) {
			pay2.init();
		}
	}

	private boolean isload = false;
	/**
	 * Shared by the waiting thread, which sets it, and the GL runnable, which clears it after
	 * delivery; volatile because the threads differ.
	 */
	volatile boolean isResult = false;

	/**
	 * Video codes are delivered from a background waiter; all other codes are posted straight to
	 * the GL thread.
	 */
	protected void payCall(final int actionCode, final boolean flag) {

		if (actionCode == JniCall.ACTION_AD_WATCH || actionCode == JniCall.ACTION_AD_WATCH_NEW) {
			// video results are delivered only after the activity is back in the foreground
			new Thread() {
				@Override
				public void run() {
					super.run();
					// Polls every 300 ms until onResume sets statusFlag or another delivery is
					// already pending.
					while (!statusFlag && !isResult) {
						try {
							Log.d("", "====gamepause==video=====flag:" + flag);
							Thread.sleep(300);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// While true, any other waiter started before the GL runnable runs skips its
					// wait.
					isResult = true;
					// handler belongs to the thread that built the activity, so this runs there
					// after 1 s and then hops to the GL thread.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							runOnGLThread(new Runnable() {
								@Override
								public void run() {
									payResultCall(actionCode, flag, "pay result");
									isResult = false;
								}
							});
						}
					}, 1000);

				}
			}.start();
		} else {
			runOnGLThread(new Runnable() {
				@Override
				public void run() {
					payResultCall(actionCode, flag, "pay result");
				}
			});
		}
	}

	/**
	 * Message 1000 blocks repeats for 3 s; a second request 2 s later returns without any result.
	 * 10002 opens rating and reports success at once; 10003 goes through the plugin and logs an
	 * "action_10003" event on success. Any other code only arms the block.
	 */
	protected void callLockAction(final int actionCode) {
		if (handler.hasMessages(1000)) {
			return;
		}
		handler.sendEmptyMessageDelayed(1000, 3000);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (actionCode == 10002) {
					Configure.toRate(BaseMain.this, false);
					payCall(actionCode, true);
				} else if (actionCode == 10003) {
					spend(actionCode, new ICall() {
						@Override
						public void call(Activity act, boolean isSuccess, String payJson, int num, String orderTitle,
								String orderDesc, String orderVal, String orderId) {
							if (isSuccess) {
								com.umeng.analytics.MobclickAgent.onEvent(BaseMain.this, "action_" + actionCode);
								payCall(actionCode, true);
								if (Looper.myLooper() == null) {
									Looper.prepare();
								}
							} else {
								payCall(actionCode, false);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Same 3-second block as callLockAction. The plugin's outcome is delivered on the GL thread,
	 * through payCallResult when islib is 2 and payResultCall otherwise.
	 */
	private void callPay(final int actionCode) {
		if (handler.hasMessages(1000)) {
			return;
		}
		handler.sendEmptyMessageDelayed(1000, 3000);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				spend(actionCode, new ICall() {
					@Override
					public void call(Activity act, boolean isSuccess, String payJson, int num, String orderTitle,
							String orderDesc, String orderVal, String orderId) {
						if (isSuccess) {
							com.umeng.analytics.MobclickAgent.onEvent(BaseMain.this, "action_" + actionCode);
							runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if (JsUtil.islib() == 2) {
										payCallResult(actionCode, true);
									} else {
										payResultCall(actionCode, true, "pay success");
									}
								}
							});
						} else {
							runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if (JsUtil.islib() == 2) {
										payCallResult(actionCode, false);
									} else {
										payResultCall(actionCode, false, "pay fail");
									}
								}
							});
						}
					}
				});
			}
		});
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (pay2 != null) {
			pay2.onAttachedToWindow();
		}
	}

	/**
	 * isOpenExitAd 1 shows the exit ad, 3 plays an exit video and exits when it fails or ends, and
	 * 2 or any other value exits directly.
	 */
	public void exitGame() {
		if (Configure.isOpenExitAd(this) == 1) {
			Configure.exitAd(this, false);
		} else if (Configure.isOpenExitAd(this) == 2) {
			exitback();
		} else if (Configure.isOpenExitAd(this) == 3) {
			ExitVideoManager.getInstance().loadExitVideo(this).loadvideo(new ExitVideoListener() {
				@Override
				public void onAdReady() {
					ExitVideoManager.getInstance().loadExitVideo(BaseMain.this).showAd();
				}

				@Override
				public void onAdFailed() {
					exitback();
				}

				@Override
				public void onVideoEnd() {
					exitback();
				}
			});
		} else {
			exitback();
		}
	}

	/**
	 * With a plugin, its exit flow decides: confirming finishes the activity after 150 ms,
	 * cancelling does nothing. Without one, Configure.exitAd handles exit.
	 */
	private void exitback() {
		Configure.getChannel(this);
		if (pay2 != null) {
			pay2.exit(new ExitListener() {
				@Override
				public void exit() {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							BaseMain.this.finish();
						}
					}, 150);
				}

				@Override
				public void cancel() {

				}
			});
		}
		else {
			Configure.exitAd(this, false);
		}
	}

	void spend(int payResultCode, ICall call) {
		if (pay2 != null) {
			pay2.action(payResultCode, call);
		}
	}

	/**
	 * JS path sends only the code; the native path sends 1 or 0 for success.
	 */
	public static void payCallResult(int payResultCode, boolean isSuccess) {
		if (JsUtil.islib() == 0) {
			JsUtil.callJs(payResultCode);
		} else {
			JniUtil.callpayJson(payResultCode, isSuccess ? 1 : 0);
		}
	}

	public static void payResultCall(int payResultCode, boolean isSuccess, String payJson) {
		if (JsUtil.islib() == 0) {
			JsUtil.callJs(payResultCode, isSuccess ? 1 : 0);
		} else {
			JniUtil._callCJson(payResultCode, isSuccess ? 1 : 0);
		}
	}

	/**
	 * The native islib 2 path sends status 2, JS sends only the code, islib 1 uses the package
	 * call; other islib values send nothing.
	 */
	public static void payResultByLost(int payResultCode) {
		if (JsUtil.islib() == 2) {
			JniUtil.callpayJson(payResultCode, 2);
		} else if (JsUtil.islib() == 0) {
			JsUtil.callJs(payResultCode);
		} else if (JsUtil.islib() == 1) {
			JniUtil._callCPkg(payResultCode);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// statusFlag set below releases any video waiter; removing wkRun and dieRun cancels a
		// pending delayKill when the user comes back.
		JniUtil.onResume();
		UMGameAgent.onResume(this);
		if (pay2 != null) {
			pay2.onResume();
		}
		showSplashByResume();
		handler.removeCallbacks(wkRun);
		handler.removeCallbacks(dieRun);
		statusFlag = true;
		VideoADManager.getInstance().onResume();
		if (JsUtil.islib() == 2) {
			setUnityResumes();
		}
	}

	/**
	 * Invokes the static no-argument setUnityResume by reflection; any failure, such as the method
	 * not existing, is ignored.
	 */
	private static void setUnityResumes() {
		try {
			Class clazz = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
			java.lang.reflect.Method method = clazz.getDeclaredMethod("setUnityResume");
			method.invoke(null);
		} catch (Exception e) {

		}
	}

	/**
	 * Returns true only when a splash was shown. A resumeTime under 30 becomes 10, so config 20
	 * gives a 10 s threshold while 45 stays 45. Example: threshold 10, resumed 12 s after
	 * startTimes, ad_resume on: 12 >= 10, so the splash shows and startTimes restarts the
	 * interval.
	 */
	protected boolean showSplashByResume() {
		if (SpUtils.getBoolean(this, "openad")) {
			return false;
		}
		int resumeTime = Configure.getInt(this, "resumeTime");
		if (resumeTime < 30)
			resumeTime = 10;
		try {
			if (viewSplash != null) {
				long time = System.currentTimeMillis();
				// Integer division truncates, so 9.9 s counts as 9.
				if ((time - startTimes) / 1000 >= resumeTime && Configure.isOpen(this, "ad_resume")) {
					if (viewSplash.getChildCount() > 0)
						viewSplash.removeAllViews();
					startTimes = System.currentTimeMillis();
					return SdkManager.getInstance().showSplash(viewSplash);
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// From here until onResume, video results stay queued in their waiter threads.
		statusFlag = false;
		JniUtil.onPause();
		UMGameAgent.onPause(this);
		if (pay2 != null) {
			pay2.onPause();
		}
		VideoADManager.getInstance().onPause();

	}

	public IPay getPay2() {
		return null;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so online config is re-applied each time the activity returns to
		// view.
		initSwitch();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (pay2 != null) {
			pay2.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {

		// The plugin is torn down before the parent's destroy.
		if (pay2 != null) {
			pay2.onDestroy();
		}
		super.onDestroy();
	}

	protected Handler handler = new Handler();

	/**
	 * Every finish goes through kill, which calls super.finish itself, so there is no recursion.
	 */
	@Override
	public void finish() {
		kill();
	}

	/**
	 * Teardown errors from the bridge, SDK or analytics are swallowed after the activity has
	 * already been asked to finish.
	 */
	void kill() {
		super.finish();
		try {
			JniUtil.onFinish();
			SdkManager.getInstance().onDestory();
			UMGameAgent.onKillProcess(this);
		} catch (Exception e) {
		}
	}

	/**
	 * True between onResume and onPause; volatile because payCall's background thread reads it.
	 */
	volatile boolean statusFlag = false;
	Runnable wkRun = new Runnable() {

		@Override
		public void run() {
		}
	};
	/**
	 * Scheduled by delayKill and cancelled by onResume.
	 */
	Runnable dieRun = new Runnable() {
		@Override
		public void run() {
			kill();
		}
	};

	/**
	 * Sends the user to the home screen and schedules kill 22 s later; earlier schedules are
	 * removed first, and returning within that window cancels the kill.
	 */
	void delayKill() {
		handler.removeCallbacks(wkRun);
		handler.removeCallbacks(dieRun);
		handler.postDelayed(wkRun, 20000);
		handler.postDelayed(dieRun, 22000);
		try {
			Intent i = new Intent("android.intent.action.MAIN");
			i.addCategory("android.intent.category.HOME");
			startActivity(i);
		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {
		// The video manager sees the back press before the exit flow starts.
		VideoADManager.getInstance().onBackPressed();
		exitGame();
	}

	/**
	 * Offline, only putSwitch runs with whatever Configure currently returns. Online, a thread
	 * checks once a second for serverVersion above -1. If config never arrives, it checks at time
	 * 0 through 5000, six times. If it arrives at once, it is applied at time 0 and 1000, then
	 * appliedCount 2 ends the loop.
	 */
	private void initSwitch() {
		if (Utils.isNetworkAvailable(this)) {
			// poll for the online config for up to about 5 seconds
			new Thread() {
				@Override
				public void run() {
					long time = 0;
					int appliedCount = 0;
					do {
						int webVersion = Configure.getInt(BaseMain.this, "serverVersion");
						if (webVersion > -1) {
							appliedCount++;
							SharedPreferences share = JniCall.getShare(BaseMain.this);
							boolean showpackage = getBooleanV("is_showpackage", true);
							boolean isPayView = getBooleanV("pkg_btn_buy", true);
							boolean key_exchange_visible = Configure.isOpen(BaseMain.this, "exchangeVisible");
							boolean key_freegold_visible = getBooleanV("freegold_visible", false);
							boolean key_luckypkg_isshow = getBooleanV("luckypkg_isshow", false);
							// Kept at 2 when the parameter is missing or not an integer.
							int showpkg_rate = 2;
							try {
								showpkg_rate = Integer
										.parseInt(Configure.getConfigParams(BaseMain.this, "showpkg_rate"));
							} catch (Exception e) {

							}
							int startIndex = Configure.getInt(BaseMain.this, "activitIndex");
							int rt = Configure.getInt(BaseMain.this, "rInterval");
							// Floored at 3; e.g. a configured 0 becomes 3.
							if (rt < 3) {
								rt = 3;
							}
							share.edit().putBoolean("base_pay", true).putBoolean("base_showpackage", showpackage)
									.putBoolean("key_exchange_visible", key_exchange_visible)
									.putBoolean("key_freegold_visible", key_freegold_visible)
									.putBoolean("key_luckypkg_isshow", key_luckypkg_isshow)
									.putBoolean("key_title_debug", Configure.isOpen(BaseMain.this, "isDebug"))
									.putInt("key_rate_interval", rt).putInt("key_startIndex", startIndex)
									.putBoolean("pkg_btn_buy", isPayView).putInt("showpkg_rate", showpkg_rate).commit();
							// Runs after the fixed keys are committed, so game_config.dat entries
							// with the same local key, such as key_startIndex, take precedence.
							putSwitch(share);
							if (time > 1000) {
								break;
							}
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						time += 1000;
					} while (time <= 5000 && appliedCount <= 1);
				}
			}.start();
		} else {
			putSwitch(JniCall.getShare(this));
		}
	}

	/**
	 * Each entry in the JSON array maps remote key rkey to local key lkey, typed by dtype. The
	 * editor commits only after the loop, so a JSONException on any entry leaves every entry
	 * unwritten.
	 */
	public void putSwitch(SharedPreferences share) {
		String sData = AppUtil.getData(this, "game_config.dat");
		try {
			JSONArray arr = new JSONArray(sData);
			SharedPreferences.Editor prefs = share.edit();
			for (int i = 0, size = arr.length(); i < size; i++) {
				JSONObject json = arr.getJSONObject(i);
				String lKey = json.getString("lkey");
				String rKey = json.getString("rkey");
				String type = "";
				if (!json.isNull("dtype")) {
					type = json.getString("dtype");
				}
				String dValue = "";
				if (!json.isNull("dvalue")) {
					dValue = json.getString("dvalue");
				}

				if (type.equals("int")) {
					int value = Configure.getInt(this, rKey);
					// -1 is treated as missing and dvalue is used instead; e.g. dvalue "5" gives
					// 5, while an unparsable dvalue keeps -1.
					if (value == -1)
						try {
							value = Integer.parseInt(dValue);
						} catch (Exception e) {

						}
					prefs.putInt(lKey, value);
				} else if (type.equals("string")) {
					String value = Configure.getConfigParams(this, rKey);
					// A nonblank remote value replaces dvalue; otherwise dvalue, possibly empty,
					// is stored.
					if (!"".equals(value.trim())) {
						dValue = value;
					}
					prefs.putString(lKey, dValue);
				} else {
					// Any dtype other than int or string, including a missing one, is treated as
					// boolean. Each such entry also forces key_startIndex to 20 when isShowRate is
					// off or isAudit is on.
					prefs.putBoolean(lKey, Configure.isOpen(this, rKey));
					if (!Configure.isOpen(this, "isShowRate") || Configure.isOpen(this, "isAudit")) {
						prefs.putInt("key_startIndex", 20);
					}
				}
			}
			prefs.commit();
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	boolean getBooleanV(String key, boolean defaultValue) {
		try {
			// A missing or blank parameter keeps defaultValue. Otherwise anything but "true" is
			// false.
			String value = Configure.getConfigParams(this, key);
			// An exception while reading also falls back to defaultValue.
			if (!"".equals(value.trim())) {
				return Boolean.parseBoolean(value);
			}
		} catch (Exception e) {

		}
		return defaultValue;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// back key first clears an open ad container
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// When this container holds children, the back key only clears them and is consumed;
			// otherwise normal dispatch continues.
			View xy_ads = findViewById(0x424202);
			if (xy_ads != null) {
				ViewGroup adView = (ViewGroup) xy_ads;
				if (adView.getChildCount() > 0) {
					adView.removeAllViews();
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public boolean moveFileToAlbum(String oldFilePath, String fileName) {
		return AppUtil.moveFileToAlbum(this, oldFilePath, fileName);
	}

	public boolean isOpen() {
		return false;
	}

	/**
	 * Receives every jniAction from the bridge listener; empty here, so those actions are dropped
	 * unless a subclass overrides it.
	 */
	public void jniActionLocal(int action, String data) {

	}

}
