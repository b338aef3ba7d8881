package com.talrotec.mall.ui.common;

import android.app.Dialog;
import android.content.Context;

import com.talrotec.mall.R;

/**
 * The app's dialog: a Dialog with the given theme, or the MyDialog style (no title, no frame).
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	public MyDialog(Context context, int theme) {
		super(context, theme);
	}
}
