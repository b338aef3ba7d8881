/*
 * Shows a download-progress dialog that the user cannot cancel. The constructor applies the alert
 * style and builds the views. After that, updateProgress can be called repeatedly with the current
 * and total amounts to refresh the bar, a percent label and a current/total label.
 */
package com.talrotec.mall.ui.common.view;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.MyDialog;

public class UpdateVersionDialog extends MyDialog {
	private boolean downloading = false;

	/**
	 * 下载进度
	 */
	private ProgressBar progressBar;

	/**
	 * Runs from the constructor after the styled super call, so the three views exist before any
	 * updateProgress call.
	 */
	private void initView() {

		setContentView(R.layout.update_version_dialog);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		progressText = (TextView) findViewById(R.id.progress_text);
		sizeText = (TextView) findViewById(R.id.size_text);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 下载进度文字
	 */
	private TextView progressText;
	/**
	 * 文件大小和进度
	 */
	private TextView sizeText;

	/**
	 * 更新下载进度 arg1:当前下载进度 arg2:下载的总进度
	 */
	public void updateProgress(int[] args) {
		// A negative current or total leaves all three views unchanged.
		if(args[0] < 0 || args[1] < 0) return;
		// Example: {512, 2048} gives 0.25, then 25, so the bar is set to 25, the label reads "25%"
		// and the size text reads "512/2048".
		float percent = (float) args[0] / (float) args[1];
		int totalPercent = (int) (percent * 100);
		progressBar.setProgress(totalPercent);
		progressText.setText(totalPercent + "%");
		sizeText.setText(args[0]+"/"+args[1]);
	}

	public UpdateVersionDialog(Context context) {
		super(context, R.style.alert_dialog);
		initView();
	}

}
