/*
 * Builds a call screen from resources found by name, then forwards button taps for answering,
 * hanging up, muting, switching the speaker and hiding to an InCallUICallBack. initInCallView
 * inflates the layout, finds the widgets, seeds the mute and speaker tags and wires the listeners,
 * so the object is ready once construction ends. Callers set the callback before any tap, then
 * drive the screen through setters for caller info, call state, time text and network banners. The
 * mute and speaker buttons keep their on or off state in their view tags, and visibleNetState
 * decides whether time updates reach the status line.
 */
package com.yx.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.utils.USDKCommon;
import com.yx.utils.USDKNetUtil;

@SuppressLint("NewApi")
public class InCallView extends RelativeLayout {

	/**
	 * Starts hidden and not clickable; when tapped it only forwards to callBack.hide().
	 */
	private LinearLayout layout_hide = null;// 隐藏通话界面

	private CircleImageView iv_incall_head = null;// 用户头像
	/**
	 * Its tag holds TAG_NORMAL or TAG_PRESSED as an Integer, and the click handler reads it to
	 * decide which way to toggle.
	 */
	LinearLayout layout_incall_mute = null;// 点击静音按钮布局
	private LinearLayout layout_incall_hangup = null;// 点击挂断按钮布局
	private TextView handupTextView = null;// 挂断或取消TextView
	private LinearLayout layout_incall_answer = null;// 点击接听按钮布局
	LinearLayout layout_incall_speaker = null;// 扬声器布局
	ImageView iv_incall_mute = null;// 点击静音图标
	ImageView iv_incall_speaker = null;// 扬声器图标
	private TextView tv_incall_name = null;// 用户昵称 或手机号
	private ImageView iv_vip = null;// 是否是vip用户
	private TextView tv_incall_address = null;// 用户地址
	private TextView tv_incall_time_state = null;// 通话状态 或通话时间
	private TextView tv_not_wifi = null;// 是否是免流量 流量·· 图标
	private View layout_net_error = null;// 网络通话提示布局
	/**
	 * While true, setInCallTime drops incoming time text, so the connecting message written by
	 * setVisibleNetState stays on screen.
	 */
	private boolean visibleNetState = false;// 网络不通时 状态

	/**
	 * Handlers compare only against TAG_NORMAL, so any tag value other than 1 counts as pressed.
	 */
	static int TAG_PRESSED = 0;// 按钮的选中状态
	static int TAG_NORMAL = 1;// 按钮的默认状态

	Context context;
	InCallUICallBack callBack;
	private TextView callHeadTips;
	private View contentView = null;

	/**
	 * Resolves layouts, views, strings and drawables by resource name instead of by generated IDs.
	 */
	USDKCommon mCommon;

	public InCallView(Context context) {
		super(context);
		// All inflation, lookup and listener wiring happen here, so every setter can be used right
		// after construction.
		initInCallView(context);
	}

	// 监听处理
	private void setupListener() {
		// The status line switches to the connecting text before the callback runs, so the user
		// sees feedback even if answering takes time.
		layout_incall_answer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setAnswerState();
				callBack.answer();
			}
		});

		layout_incall_hangup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				callBack.hangup();
			}
		});

		// Each tap flips the state: with tag 1 it shows the selected icon, stores 0 and calls
		// mute(true); the next tap restores the normal icon, stores 1 and calls mute(false).
		layout_incall_mute.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 选中静音的背景
				if (TAG_NORMAL == ((Integer) layout_incall_mute.getTag())
						.intValue()) {

					iv_incall_mute
							.setBackgroundResource(mCommon
									.getResidWithDrawable(
											context,
											"uxin_call_sdk_incall_btn_mute_sel"));
					layout_incall_mute.setTag(TAG_PRESSED);
					callBack.mute(true);
				} else {
					// 正常 背景状态
					iv_incall_mute
							.setBackgroundResource(mCommon
									.getResidWithDrawable(
											context,
											"uxin_call_sdk_incall_btn_mute_nor"));
					layout_incall_mute.setTag(TAG_NORMAL);
					callBack.mute(false);
				}
			}
		});

		// Follows the same tag toggle as mute, using the speaker icons and speaker(true/false).
		layout_incall_speaker.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 选中扬声器的背景
				if (TAG_NORMAL == ((Integer) layout_incall_speaker.getTag())
						.intValue()) {
					iv_incall_speaker
							.setBackgroundResource(mCommon
									.getResidWithDrawable(
											context,
											"uxin_call_sdk_incall_btn_speaker_sel"));
					layout_incall_speaker.setTag(TAG_PRESSED);
					callBack.speaker(true);
				} else {
					// 正常 背景状态
					iv_incall_speaker
							.setBackgroundResource(mCommon
									.getResidWithDrawable(
											context,
											"uxin_call_sdk_incall_btn_speaker_nor"));
					layout_incall_speaker.setTag(TAG_NORMAL);
					callBack.speaker(false);
				}
			}
		});

		layout_hide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				callBack.hide();
			}
		});

	}

	/* 改变接听布局 */
	public void changeAnswerLayout() {
		// Switches from the ringing layout to the in-call layout: answer goes away, mute and
		// speaker appear, and hangup is centered in the freed space.
		layout_incall_answer.setVisibility(View.GONE);
		layout_incall_mute.setVisibility(View.VISIBLE);
		layout_incall_speaker.setVisibility(View.VISIBLE);
		layout_incall_hangup.setGravity(Gravity.CENTER);

	}

	/* 改变接听和挂断 布局的透明度 */
	public void changeButtonWithGray() {
		AnimatorSet sets = new AnimatorSet();
		ObjectAnimator alphaAnswer = ObjectAnimator.ofFloat(
				layout_incall_answer, "alpha", 1.0f, 0.3f);
		// A zero duration makes both buttons jump to 30% opacity at once; the set plays both
		// animators together.
		alphaAnswer.setDuration(0);
		ObjectAnimator alphaHangup = ObjectAnimator.ofFloat(
				layout_incall_hangup, "alpha", 1.0f, 0.3f);
		alphaHangup.setDuration(0);
		sets.play(alphaHangup).with(alphaAnswer);
		sets.start();
	}

	/* 获取 contentView */
	public View getContentView() {
		// Returns the inflated tree that holds every widget of this screen; it is null only if
		// inflation returned null.
		if (contentView == null) {
			return null;
		} else {
			return contentView;
		}
	}

	/* 传入错误码返回 相应结束通话的提示信息 */
	public String getEndCallTip(int finishCode) {
		String endTip = "";
		// Codes 0 to 4 pick a specific caller or callee cancel or hangup message; any other code,
		// such as 7 or -1, falls to the network-error message.
		switch (finishCode) {
		case 0:
			endTip = mCommon.getStringWithStringName(context,
					"uxin_call_sdk_incall_caller_cancel");

			break;

		case 1:
			endTip = mCommon.getStringWithStringName(context,
					"uxin_call_sdk_incall_caller_hangup");
			break;

		case 2:
			endTip = mCommon.getStringWithStringName(context,
					"uxin_call_sdk_incall_callee_cancel");
			break;

		case 3:
			endTip = mCommon.getStringWithStringName(context,
					"uxin_call_sdk_incall_callee_hangup");
			break;

		case 4:
			endTip = mCommon.getStringWithStringName(context,
					"uxin_call_sdk_incall_hangup_other");
			break;

		default:
			endTip = mCommon.getStringWithStringName(context,
					"uxin_call_sdk_incall_net_error_hangup");
			break;
		}
		return endTip;
	}

	/* 获取通话时长 */
	public String getInCallTime() {
		// Returns whatever the status line shows, which can be the connecting text or an end tip
		// rather than a duration.
		String str = tv_incall_time_state.getText().toString();
		return str;
	}

	/* 获取默认的 位置信息 */// 未知
	public String getUserDefaultLocation() {
		String noInfoStr = "";
		noInfoStr = mCommon.getStringWithStringName(context,
				"uxin_call_sdk_incall_no_unknown");

		return noInfoStr;
	}

	/* 获取 nickName */
	public String getUserName() {
		String namelStr = tv_incall_name.getText().toString();
		return namelStr;
	}

	/* 返回网络不通时的状态 */
	public boolean getVisibleNetState() {
		return visibleNetState;
	}

	/* 初始化控件信息 */
	public void initInCallView(Context context) {
		this.context = context;

		mCommon = USDKCommon.getInstance();
		// Inflated once here; every getViewWithID call below searches this tree.
		contentView = mCommon.getViewWithLayout(context,
				"uxin_call_sdk_activity_in_call");

		// 隐藏通话界面
		layout_hide = (LinearLayout) mCommon.getViewWithID(context,
				"uxin_call_sdk_layout_hide", contentView);
		callHeadTips = (TextView) mCommon.getViewWithID(context,
				"uxin_call_sdk_tv_incall_tips", contentView);
		iv_incall_head = (CircleImageView) mCommon.getViewWithID(context,
				"uxin_call_sdk_iv_incall_head", contentView);
		tv_incall_name = (TextView) mCommon.getViewWithID(context,
				"uxin_call_sdk_tv_incall_name", contentView);
		iv_vip = (ImageView) mCommon.getViewWithID(context,
				"uxin_call_sdk_iv_incall_vip", contentView);
		tv_incall_address = (TextView) mCommon.getViewWithID(context,
				"uxin_call_sdk_tv_incall_address", contentView);
		tv_incall_time_state = (TextView) mCommon.getViewWithID(context,
				"uxin_call_sdk_tv_incall_time_state", contentView);
		layout_incall_mute = (LinearLayout) mCommon.getViewWithID(context,
				"uxin_call_sdk_layout_incall_mute", contentView);
		layout_incall_hangup = (LinearLayout) mCommon.getViewWithID(context,
				"uxin_call_sdk_layout_incall_hangup", contentView);
		layout_incall_answer = (LinearLayout) mCommon.getViewWithID(context,
				"uxin_call_sdk_layout_incall_answer", contentView);
		layout_incall_speaker = (LinearLayout) mCommon.getViewWithID(context,
				"uxin_call_sdk_layout_incall_speaker", contentView);
		iv_incall_mute = (ImageView) mCommon.getViewWithID(context,
				"uxin_call_sdk_iv_incall_mute", contentView);
		iv_incall_speaker = (ImageView) mCommon.getViewWithID(context,
				"uxin_call_sdk_iv_incall_speaker", contentView);
		tv_not_wifi = (TextView) mCommon.getViewWithID(context,
				"uxin_call_sdk_tv_not_wifi", contentView);
		layout_net_error = (View) mCommon.getViewWithID(context,
				"uxin_call_sdk_layout_net_change_error", contentView);

		// 挂断或拒听TextView 布局
		handupTextView = (TextView) mCommon.getViewWithID(context,
				"uxin_call_sdk_refuse_textview", contentView);
		// 显示拒听
		String str = mCommon.getStringWithStringName(context,
				"uxin_call_sdk_btn_text_refuse");
		// The red button starts with the refuse label; setHangupTextViewInfo later swaps in the
		// hangup label.
		handupTextView.setText(str);

		// 设置 tag
		layout_incall_speaker.setTag(TAG_NORMAL);
		// Both tags must be set before any tap, since the click handlers unbox getTag() as an
		// Integer.
		layout_incall_mute.setTag(TAG_NORMAL);

		// setOnClickListener marks layout_hide clickable, so the setClickable(false) below must
		// come after this call for the view to stay inert.
		setupListener();

		// 设置隐藏通话界面按钮不可见
		layout_hide.setVisibility(View.GONE);
		// 不可以点击
		layout_hide.setClickable(false);
		// 设置vip不可见
		iv_vip.setVisibility(View.GONE);

	}

	/* 初始化图标设置 */
	public void initLayout(int muteTag, int speakTag) {
		// 隐藏静音和扬声器布局
		layout_incall_mute.setVisibility(View.GONE);
		layout_incall_speaker.setVisibility(View.GONE);
		// Tags come from the caller, so a restored state is kept; passing 0 means the next tap
		// turns the feature off.
		layout_incall_mute.setTag(muteTag);
		layout_incall_speaker.setTag(speakTag);
	}

	/* 接听后显示正在连接状态 */
	public void setAnswerState() {
		// INVISIBLE keeps the address row's space while the status line takes over showing
		// progress.
		tv_incall_address.setVisibility(View.INVISIBLE);
		tv_incall_time_state.setVisibility(View.VISIBLE);

		String str = mCommon.getStringWithStringName(context,
				"uxin_call_sdk_incall_connecting");
		tv_incall_time_state.setText(str);
	}

	/* 设置回调函数 */
	public void setCallBack(InCallUICallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Makes the status line visible as well, unlike setInCallTime, which only changes the text.
	 */
	public void setCallMessage(String message) {
		tv_incall_time_state.setVisibility(View.VISIBLE);
		tv_incall_time_state.setText(message);
	}

	/* 设置挂断提示信息 */
	public void setHangUpTip(String endTip, boolean bTimeState) {
		// The flag chooses which line carries the end tip: the status line when true, the address
		// line when false.
		if (bTimeState) {
			tv_incall_time_state.setText(endTip);
		} else {
			tv_incall_address.setText(endTip);
		}

	}

	/* 设置挂断取消按钮文字显示 */
	public void setHangupTextViewInfo() {
		String str = mCommon.getStringWithStringName(context,
				"uxin_call_sdk_btn_text_hangup");
		handupTextView.setText(str);
	}

	public void setHeadHintMessage(String message) {
		callHeadTips.setText(message);
	}

	/* 设置当前通话时长 */
	public void setInCallTime(String timeText) {
		// 不显示网络连接状态
		if (!visibleNetState && USDKNetUtil.checkNet(context)) {
			// Text changes only when no network notice is in force and checkNet reports a
			// connection; otherwise the previous text stays.
			tv_incall_time_state.setText(timeText);
		}
	}

	/* 设置当前 通话时间状态 */
	public void setInCallTimeState(int timeState) {

		// Only 1 shows the status line; 0 or any other value removes it from the layout.
		if (timeState == 1) {
			tv_incall_time_state.setVisibility(View.VISIBLE);
		} else {
			tv_incall_time_state.setVisibility(View.GONE);
		}

	}

	/* 设置网路断开连接的提示消失 */
	public void setNetErrorLayoutGone() {
		// Hides the network-error banner only if it is currently showing.
		if (layout_net_error.getVisibility() == View.VISIBLE) {
			layout_net_error.setVisibility(View.GONE);
		}
	}

	/* 设置网络断开连接 */
	public void setNetErrorLayoutVisible() {
		// The banner is not shown while the free-traffic label is visible, so the two never appear
		// together through this method.
		if (tv_not_wifi.getVisibility() != View.VISIBLE) {
			layout_net_error.setVisibility(View.VISIBLE);
		}
	}

	/* 设置铃声模式 */
	public void setRingMode() {
		// Only hides the answer button; the mute and speaker visibility are left as they are.
		layout_incall_answer.setVisibility(View.GONE);
	}

	/* 设置扬声器图标 正常状态 */
	public void setSpeakerImagePlugIn(int tage) {
		// Always resets the icon to normal but stores the given tag; passing TAG_NORMAL keeps icon
		// and tag in step, so the next tap turns the speaker on.
		iv_incall_speaker.setBackgroundResource(mCommon.getResidWithDrawable(
				context, "uxin_call_sdk_incall_btn_speaker_nor"));
		layout_incall_speaker.setTag(tage);
	}

	/* 设置用户地址 */
	public void setUserAddress(String address) {
		tv_incall_address.setText(address);
	}

	/* 设置头像 */
	public void setUserHead(Bitmap bmp) {
		iv_incall_head.setImageBitmap(bmp);
	}

	/* 设置用户名 */
	public void setUserName(String UserName) {
		tv_incall_name.setText(UserName);
	}

	/* 设置Vip是否可见 */
	public void setVipVisibility(int isTrue) {
		// Only 1 shows the VIP mark; any other value hides it.
		if (isTrue == 1) {
			iv_vip.setVisibility(View.VISIBLE);
		} else {
			iv_vip.setVisibility(View.GONE);
		}
	}

	/* 设置网络状态 */
	public void setVisibleNetState(boolean visibleNetState) {
		// Setting true also writes the connecting text, and that text stays because setInCallTime
		// skips updates until the flag is cleared.
		this.visibleNetState = visibleNetState;

		if (visibleNetState) {

			String str = mCommon.getStringWithStringName(context,
					"uxin_call_sdk_incall_connecting");
			tv_incall_time_state.setText(str);
		}
	}

	/* 设置是否免流量可见 */
	public void setWifiVisibility(int isTrue) {
		// Only 1 shows the free-traffic label; any other value hides it, which also lets
		// setNetErrorLayoutVisible show its banner.
		if (isTrue == 1) {
			tv_not_wifi.setVisibility(View.VISIBLE);
		} else {
			tv_not_wifi.setVisibility(View.GONE);
		}
	}
}
