/*
 * Declares five call-control callbacks, two of which receive the new on or off state.
 */
package com.yx.widget;

public interface InCallUICallBack {
	void answer();

	void hangup();

	void mute(boolean mute);

	void speaker(boolean speaker);

	void hide();
}
