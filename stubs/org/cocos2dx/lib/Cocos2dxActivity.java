// Stand-in for the Cocos2d-x engine's activity: there is no engine and no GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	/**
	 * Runs the task at once on the calling thread, unlike Cocos2d-x, which queues it for the GL
	 * thread.
	 */
	public void runOnGLThread(Runnable task) {
		task.run();
	}
}
