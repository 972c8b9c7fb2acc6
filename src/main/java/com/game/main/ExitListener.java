package com.game.main;

/** Answer of the pay SDK's exit confirmation. */
public interface ExitListener {
	/**
	 * The tests below only finish the activity through the exit path, never through cancel.
	 */
	void exit();

	void cancel();
}
