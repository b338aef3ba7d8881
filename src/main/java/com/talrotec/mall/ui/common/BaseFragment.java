package com.talrotec.mall.ui.common;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrotec.mall.R;

/**
 * Base of the app's fragments: the title bar of the fragment's layout (found by init(View)), the
 * loading dialog and toasts.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	public TextView mTitle;

	public ImageView mLeftImg;

	private Dialog mLoadingDialog;

	public abstract void initView(View root);

	public void init(View root) {
		mTitle = (TextView) root.findViewById(R.id.title);
		mLeftImg = (ImageView) root.findViewById(R.id.left_img);
		initView(root);
	}

	public void setTitleContent(String title) {
		mTitle.setText(title);
	}

	public void setTitleContent(int resId) {
		mTitle.setText(resId);
	}

	/** Tab pages have nothing to go back to. */
	public void setLeftImageGone() {
		mLeftImg.setVisibility(View.GONE);
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public void showLoadingDialog() {
		if (getActivity() == null) {
			return;
		}
		if (mLoadingDialog == null) {
			mLoadingDialog = new MyDialog(getActivity(), R.style.loading_dialog);
			mLoadingDialog.setContentView(R.layout.layout_loading);
		}
		mLoadingDialog.show();
	}

	public void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	public void showToast(String text) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
		}
	}

	public void showToast(int resId) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroyView() {
		dismissLoadingDialog();
		super.onDestroyView();
	}
}
