/*
 * The actions a heads-up call view reports: shown, hung up or answered.
 */
package com.yx.headup.view;

public interface InHeadUpCallBack {
	void show();

	void hangup();

	void answer();
}
