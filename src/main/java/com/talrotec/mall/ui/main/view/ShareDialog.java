/*
 * A bottom-anchored share menu dialog that slides in over a fading mask. It sends the data given
 * to setData through SNSShareManager from two WeChat buttons and a QQ button, logging an analytics
 * event for each share. showMenu shows the dialog and runs the entry animations; dismissMenu runs
 * the exit animations and dismisses the dialog when they end. menuHidden ties these together: it
 * blocks showing twice or closing twice, and onStop sets it back so the menu can reopen after any
 * kind of dismissal. setData must be called before a share button is tapped.
 */
package com.talrotec.mall.ui.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.sns.SNSShareManager;
import com.talrotec.mall.model.ShareModel;
import com.talrotec.mall.util.LoggerUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

public class ShareDialog extends Dialog implements View.OnClickListener {

	/**
	 * True while the menu is closed or closing; showMenu only acts when it is true, and
	 * dismissMenu only when it is false.
	 */
	private boolean menuHidden = true;

	private View contentView;
	private View maskView;
	private TextView titleText;
	private LinearLayout menuLayout;
	private LinearLayout weChatButton;
	private LinearLayout qqButton;
	private LinearLayout friendsButton;
	private TextView cancelText;
	
	/**
	 * Only 0 picks the _Shop analytics event names; -1, 1 or any other value picks the _Commodity
	 * names.
	 */
	private int shareSource = -1;//0:主页分享  1:商品分享
	private ShareModel shareData;
	private Activity activity;
	private IUiListener qqListener = new ShareUiListener();

	/**
	 * Sets the window to bottom gravity, full width, content height, no decor padding and a fully
	 * transparent background, so only the inflated layout is visible.
	 */
	public ShareDialog(Context context) {
		super(context);
		initView();
		getWindow().setGravity(Gravity.BOTTOM);
		Drawable drawable = new ColorDrawable();
		drawable.setAlpha(0);
		getWindow().setBackgroundDrawable(drawable);
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	/**
	 * The Activity is passed to the QQ share call; with the one-argument constructor, it stays
	 * null until setData supplies one.
	 */
	public ShareDialog(Context context, Activity activity) {
		this(context);
		this.activity = activity;
	}

	/** The menu has no Weibo entry, so no Weibo answer comes back in the intent for the handler. */
	public void init(Intent intent, IWeiboHandler.Response handler) {
	}

	private void initView() {
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.share_layout, null);
		maskView = contentView.findViewById(R.id.shareMaskLayout);
		titleText = (TextView) contentView.findViewById(R.id.shareTitleText);
		menuLayout = (LinearLayout) contentView.findViewById(R.id.shareMenuLayout);
		weChatButton = (LinearLayout) contentView.findViewById(R.id.shareWeiXinButton);
		qqButton = (LinearLayout) contentView.findViewById(R.id.shareQQButton);
		friendsButton = (LinearLayout) contentView.findViewById(R.id.shareFriendButton);
		cancelText = (TextView) contentView.findViewById(R.id.shareCancelText);
		
		maskView.setOnClickListener(this);
		weChatButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		friendsButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
	}
	
	private Animation createSlideInAnimation() {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
	            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
	            Animation.RELATIVE_TO_SELF, 0.0f);
	 
	    animation.setDuration( 300 );
	 
	    return animation;
	}
	
	private Animation createFadeInAnimation() {
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
	    return animation;
	}
	
	/**
	 * The dismiss waits for the slide to end and happens only if menuHidden is still true, so a
	 * showMenu call during the 300 ms keeps the dialog open.
	 */
	private void startExitAnimation() {
		Animation slideOut = createSlideOutAnimation();
		slideOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (menuHidden) {
					dismiss();
				}
			}
		});
		menuLayout.startAnimation(slideOut);
		maskView.startAnimation(createFadeOutAnimation());
	}
	
	/**
	 * Fill-after, here and in the fade-out, keeps the menu and mask at their end state until the
	 * dialog is dismissed instead of letting them jump back.
	 */
	private Animation createSlideOutAnimation(){
		TranslateAnimation animation = new TranslateAnimation( Animation.RELATIVE_TO_SELF,
	            0.0f,
	            Animation.RELATIVE_TO_SELF,
	            0.0f,
	            Animation.RELATIVE_TO_SELF,
	            0.0f,
	            Animation.RELATIVE_TO_SELF,
	            1.0f );
		animation.setDuration( 300 );
	    animation.setFillAfter( true );
	    return animation;
	}
	
	private Animation createFadeOutAnimation(){
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(300);
		animation.setFillAfter(true);
	    return animation;
	}

	/**
	 * menuHidden is set right after the animations start and before they end, so onAnimationEnd
	 * sees true and dismisses the dialog.
	 */
	public void dismissMenu() {
		if(menuHidden == false){
			startExitAnimation();
			menuHidden = true;
		}
	}

	/**
	 * Every click, including on the mask and the cancel text, first starts closing the menu. The
	 * share buttons then read shareData, which is used without a null check.
	 */
	@Override
	public void onClick(View v) {
		dismissMenu();
		switch (v.getId()) {
		case R.id.shareWeiXinButton:
			// With no image URL, the launcher icon resource is shared instead. The friends button
			// differs from this one only in passing 1 instead of 0 as the last argument and in its
			// event name.
			if(TextUtils.isEmpty(shareData.getImage())){
				SNSShareManager.getInstance(getContext()).shareToWeiXin(shareData.getUrl(), shareData.getTitle(), shareData.getContent(), R.drawable.ic_launcher, 0);
			} else {
				SNSShareManager.getInstance(getContext()).shareToWeiXin(shareData.getUrl(), shareData.getTitle(), shareData.getContent(), shareData.getImage(), 0);
			}
			MobclickAgent.onEvent(getContext(), shareSource == 0 ? "ShareWeChat_Shop" : "ShareWeChat_Commodity");
			break;
		case R.id.shareFriendButton:
			if(TextUtils.isEmpty(shareData.getImage())){
				SNSShareManager.getInstance(getContext()).shareToWeiXin(shareData.getUrl(), shareData.getTitle(), shareData.getContent(), R.drawable.ic_launcher, 1);
			} else {
				SNSShareManager.getInstance(getContext()).shareToWeiXin(shareData.getUrl(), shareData.getTitle(), shareData.getContent(), shareData.getImage(), 1);
			}
			MobclickAgent.onEvent(getContext(), shareSource == 0 ? "ShareFriends_Shop" : "ShareFriends_Commodity");
			break;
		case R.id.shareQQButton:
			// QQ receives the image string as it is, with no icon fallback, along with the
			// Activity and the logging listener.
			SNSShareManager.getInstance(getContext()).shareToQQ(activity, qqListener, shareData.getUrl(), shareData.getImage(), shareData.getTitle(), shareData.getContent());
			MobclickAgent.onEvent(getContext(), shareSource == 0 ? "ShareQQ_Shop" : "ShareQQ_Commodity");
			break;
		}
	}
		
	public void setData(int shareSource, ShareModel shareData, Activity activity){
		this.shareSource = shareSource;
		this.shareData = shareData;
		this.activity = activity;
	}

	public void setData(ShareModel shareData) {
		setData(shareSource, shareData, activity);
	}

	public void setTitle(String title){
		titleText.setText(title);
	}

	/**
	 * The content view is set on the window after show(), and then the mask fades in while the
	 * menu slides in.
	 */
	public void showMenu() {
		if (menuHidden == true) {
			show();
			getWindow().setContentView(contentView);
			maskView.startAnimation(createFadeInAnimation());
			menuLayout.startAnimation(createSlideInAnimation());
			menuHidden = false;
		}
	}

	/**
	 * onStop runs on any dismissal, including a back press or a touch outside, so resetting the
	 * flag here lets showMenu work again.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		menuHidden = true;
	}

	/**
	 * 分享到QQ成功失败监听
	 *
	 */
	private class ShareUiListener implements IUiListener{

		@Override
		public void onCancel() {
			LoggerUtil.d("ShareView","onCancel");
		}

		@Override
		public void onComplete(Object response) {
			LoggerUtil.d("ShareView","onComplete");
		}

		@Override
		public void onError(UiError error) {
			LoggerUtil.d("ShareView","onError code=" + error.errorCode + " : detail=" 
					+ error.errorDetail + " : message=" + error.errorMessage);
		}
		
	}

}
