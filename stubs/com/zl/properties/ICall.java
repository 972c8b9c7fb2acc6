// Stand-in for the pay SDK's purchase callback.
package com.zl.properties;

import android.app.Activity;

public interface ICall {
	void call(Activity act, boolean isSuccess, String payJson, int num, String orderTitle, String orderDesc,
			String orderVal, String orderId);
}
