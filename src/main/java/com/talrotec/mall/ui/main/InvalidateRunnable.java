/*
 * Redraws the given view once when run. ShopFragment posts it 500 ms after building its layout.
 */
package com.talrotec.mall.ui.main;

import android.view.View;

class InvalidateRunnable implements Runnable {

	final ShopFragment fragment;
	final View view;

	InvalidateRunnable(ShopFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}

}
