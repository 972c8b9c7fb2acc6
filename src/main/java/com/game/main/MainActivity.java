package com.game.main;

import com.zl.properties.PayStandIn;

/** The launcher activity: BaseMain with the pay SDK. */
public class MainActivity extends BaseMain {
	@Override
	public IPay getPay2() {
		// The tests steer purchase results through the static PayStandIn.paid.
		return new PayStandIn(this);
	}
}
