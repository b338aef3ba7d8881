/*
 * Shows the user's invite code and bonus text, and lets them share an invitation. onCreate fetches
 * the invite share data, and the callback stores it in shareModel and fills in the texts. The
 * invite button and the title's right image open a share dialog over a blurred background. The
 * invite list entry passes shareModel to InviteRecordActivity. Share results from the Weibo SDK
 * arrive in onResponse and are reported as toasts.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.ShareModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.blur.BlurBehind;
import com.talrotec.mall.ui.common.blur.OnBlurCompleteListener;
import com.talrotec.mall.ui.main.view.ShareDialog;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * 邀请好友
 */

public class InviteActivity extends BaseActivity implements IWeiboHandler.Response{

	/** 展示邀请码view */
	private TextView inviteCodeText;
	private TextView inviteTipText;
	private TextView inviteRuleText;
	/** 邀请分享信息 */
	private ShareModel shareModel;
	/**
	 * Created when a blur completes and no reusable dialog exists. It is reused afterwards while
	 * it is not showing.
	 */
	private ShareDialog shareDialog;

	private HttpRequestCallBack<ShareModel> shareCallBack = new HttpRequestCallBack<ShareModel>() {

		public void inviteSuccess(ShareModel model, boolean isLoadMore) {
			dismissLoadingDialog();
			shareModel = model;
			updateInviteTexts();
		};

		@Override
		public void onRequestFailed(String errorMsg) {
			dismissLoadingDialog();
			showToast(errorMsg);
		}

		@Override
		public void onRequestSuccess(ShareModel model, boolean isLoadMore) {
			inviteSuccess(model, isLoadMore);
		}
	};

	private void showShareDialog() {
		// Nothing happens until the invite data has loaded, because the dialog is filled from
		// shareModel.
		if (shareModel != null) {
			BlurBehind.getInstance().execute(this,
					new OnBlurCompleteListener() {
						@Override
						public void onBlurComplete() {
							// A new dialog is built when none exists or the current one is still
							// showing. Otherwise the hidden dialog is shown again with the data it
							// already holds.
							if (shareDialog == null || shareDialog.isShowing()) {
								shareDialog = new ShareDialog(InviteActivity.this, InviteActivity.this);
								shareDialog.init(getIntent(), InviteActivity.this);
								shareDialog.showMenu();
								shareDialog.setData(shareModel);
							} else {
								shareDialog.showMenu();
							}
						}
					});
		}
	}

	/**
	 * 更新邀请文本信息
	 */
	private void updateInviteTexts() {
		if (shareModel != null) {
			// All three texts are built from string resources. The tip and the rule both insert
			// the invite bonus amount.
			inviteCodeText.setText(getString(R.string.invite_code,
					shareModel.getInviteCode()));
			inviteTipText.setText(getString(R.string.invite_tip,
					shareModel.getInviteBonus()));
			inviteRuleText.setText(getString(R.string.invite_rule,
					shareModel.getInviteBonus()));
		}
	}

	private void requestInviteInit() {
		showLoadingDialog();
		HttpRequestManager.sendRequest(
				new HttpRequestURL("https://api.mall.example/personalBonus/inviteFriendInit"),
				new JSONObject(), shareCallBack, ShareModel.class);
	}

	@Override
	public void initView() {
		inviteCodeText = (TextView) findViewById(R.id.invite_code_text);
		inviteTipText = (TextView) findViewById(R.id.invite_tip_text);
		inviteRuleText = (TextView) findViewById(R.id.invite_rule_text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invite_btn:
		case R.id.right_img:
			showShareDialog();
			break;
		case R.id.invite_list_layout:
			Intent intent = new Intent(new Intent(InviteActivity.this,
					InviteRecordActivity.class));
			// shareModel is passed as it currently stands, so a tap before the request returns
			// sends a null share_data extra.
			intent.putExtra("share_data", shareModel);
			startActivity(intent);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		init();
		setTitleContent("邀请好友");
		setRightImageRes(R.drawable.invite_share_icon);
		mRightImg.setOnClickListener(this);
		requestInviteInit();
	}
	
	@Override
    public void onResponse(BaseResponse baseResp) {
        if (baseResp != null) {
            // Error codes 0, 1 and 2 show the success, cancel and failure toasts respectively. Any
            // other code shows nothing.
            switch (baseResp.errCode) {
            case 0:
                showToast("分享成功");
                break;
            case 1:
                showToast("取消分享");
                break;
            case 2:
                showToast("分享失败" + "Error Message: " + baseResp.errMsg);
                break;
            }
        }
    }
}
