/*
 * Builds a compact incoming-call panel whose layout and child views are looked up by resource name
 * through USDKCommon. The constructor inflates the layout, finds the caller image, the name and
 * number fields and the accept and decline buttons, and wires their clicks to an InHeadUpCallBack.
 * The inflated view is kept in contentView and returned by getContentView for the caller to
 * display; it is not added to this RelativeLayout here.
 */
package com.yx.headup.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.utils.USDKCommon;

@SuppressLint("NewApi")
public class HeadUpView extends RelativeLayout {
	private Context context;
	private View contentView = null;

	private LinearLayout leftContentLayout = null;
	private ImageView headImage = null;
	private ImageView answer = null;
	private ImageView hangup = null;
	private TextView nameTV = null;
	private TextView phoneTV = null;
	private USDKCommon mCommon;
	InHeadUpCallBack callBack;

	public HeadUpView(Context context) {
		super(context);
		initInCallView(context);

	}

	/**
	 * The listeners call callBack without a null check, so setCallBack must run before the panel
	 * can be tapped. Decline calls hangup, accept calls answer, and the left text area calls show.
	 */
	private void setListener() {
		hangup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				callBack.hangup();

			}
		});
		answer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				callBack.answer();
			}
		});
		leftContentLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				callBack.show();
			}
		});
	}

	public View getContentView() {
		if (contentView == null) {
			return null;
		}
		return contentView;
	}

	/**
	 * 初始化接听界面
	 */
	public void initInCallView(Context context) {
		// Calling this again inflates a new layout and replaces every view reference and listener.
		this.context = context;
		mCommon = USDKCommon.getInstance();
		contentView = mCommon.getViewWithLayout(context, "incoming_notification_headsup");
		leftContentLayout = (LinearLayout) mCommon.getViewWithID(context, "left_content_layout", contentView);
		headImage = (ImageView) mCommon.getViewWithID(context, "caller_icon", contentView);
		answer = (ImageView) mCommon.getViewWithID(context, "control_btn_accept", contentView);
		hangup = (ImageView) mCommon.getViewWithID(context, "control_btn_decline", contentView);
		nameTV = (TextView) mCommon.getViewWithID(context, "caller_label_primary", contentView);
		phoneTV = (TextView) mCommon.getViewWithID(context, "caller_label_secondary", contentView);
		setListener();

	}

	public void setCallBack(InHeadUpCallBack callBack) {
		this.callBack = callBack;
	}

	public void setHeadImage(Bitmap bitmap) {
		headImage.setImageBitmap(bitmap);
	}

	public void setName(String name) {
		nameTV.setText(name);
	}

	public void setPhone(String phone) {
		phoneTV.setText(phone);
	}

}
