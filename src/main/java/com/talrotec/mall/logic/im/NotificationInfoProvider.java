/*
 * Tells EaseNotifier how to build notifications for incoming messages. Title, small icon and
 * latest text are not customised and return null or 0. The displayed text is the sender's userName
 * attribute, and tapping the notification opens ChatActivity for that message's conversation.
 */
package com.talrotec.mall.logic.im;

import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talrotec.mall.ui.im.ChatActivity;

/**
 * Description 通知信息提供者
 */
class NotificationInfoProvider implements EaseNotifier.EaseNotificationInfoProvider {

	final EMManager manager;

	NotificationInfoProvider(EMManager manager) {
		this.manager = manager;
	}

	@Override
	public String getTitle(EMMessage message) {
		//修改标题,这里使用默认
		return null;
	}

	@Override
	public int getSmallIcon(EMMessage message) {
		//设置小图标，这里为默认
		return 0;
	}

	@Override
	public String getDisplayedText(EMMessage message) {
		// 设置状态栏的消息提示，这里显示发送者的名字
		String userName = "";
		try {
			userName = message.getStringAttribute("userName");
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
		// An empty name, or one whose read failed, yields null rather than an empty string.
		if (TextUtils.isEmpty(userName)) {
			return null;
		}
		return userName;
	}

	@Override
	public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
		//修改提示内容
		return null;
	}

	@Override
	public Intent getLaunchIntent(EMMessage message) {
		// 设置点击通知栏跳转事件
		Intent intent = new Intent(manager.context, ChatActivity.class);
		// The conversation id and chatType code depend on the chat type: a single chat uses the
		// sender with code 1, a group chat uses the recipient group with code 2, and any other
		// type, such as a chat room, uses the recipient with code 3.
		EMMessage.ChatType chatType = message.getChatType();
		if (chatType == EMMessage.ChatType.Chat) { // 单聊信息
			intent.putExtra("userId", message.getFrom());
			intent.putExtra("chatType", 1);
		} else { // 群聊或聊天室信息
			// message.getTo()为群聊或聊天室id
			intent.putExtra("userId", message.getTo());
			if (chatType == EMMessage.ChatType.GroupChat) {
				intent.putExtra("chatType", 2);
			} else {
				intent.putExtra("chatType", 3);
			}

		}
		return intent;
	}
}
