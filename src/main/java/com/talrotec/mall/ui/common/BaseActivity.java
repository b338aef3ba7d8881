package com.talrotec.mall.ui.common;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrotec.mall.R;

/**
 * Base of the app's screens: the title bar (layout title_layout, included by the screen's layout),
 * the loading dialog and toasts. Subclasses set their layout, then call init(), which finds the
 * title-bar views, makes the left button go back and calls initView(). Buttons of the screens'
 * layouts call onClick through android:onClick="onClick".
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	public TextView mTitle;

	public ImageView mLeftImg;

	public ImageView mRightImg;

	public TextView mRightText;

	private View mTitleBar;

	private Dialog mLoadingDialog;

	public abstract void initView();

	public void init() {
		mTitleBar = findViewById(R.id.title_bar);
		mTitle = (TextView) findViewById(R.id.title);
		mLeftImg = (ImageView) findViewById(R.id.left_img);
		mRightImg = (ImageView) findViewById(R.id.right_img);
		mRightText = (TextView) findViewById(R.id.right_text);
		View back = findViewById(R.id.left_layout);
		// Screens without the title bar have no back button.
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		initView();
	}

	public void setTitleContent(String title) {
		mTitle.setText(title);
	}

	public void setTitleContent(int resId) {
		mTitle.setText(resId);
	}

	public void setTitleBackgroundColor(int colorRes) {
		mTitleBar.setBackgroundColor(getResources().getColor(colorRes));
	}

	public void setRightImageRes(int drawableRes) {
		mRightImg.setImageResource(drawableRes);
		mRightImg.setVisibility(View.VISIBLE);
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public void showLoadingDialog() {
		if (mLoadingDialog == null) {
			mLoadingDialog = new MyDialog(this, R.style.loading_dialog);
			mLoadingDialog.setContentView(R.layout.layout_loading);
		}
		if (!isFinishing()) {
			mLoadingDialog.show();
		}
	}

	public void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		dismissLoadingDialog();
		super.onDestroy();
	}
}
