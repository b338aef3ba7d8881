/*
 * Handles incoming chat messages for EMManager. For each batch it signals the new-message content
 * URI, vibrates and plays a tone, and stores each sender's name and avatar as a contact. Only when
 * the app is not in the foreground does it post one notification per message. Command messages,
 * read and delivery acks and message changes are only logged.
 */
package com.talrotec.mall.logic.im;

import android.text.TextUtils;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.talrotec.mall.logic.database.ContactDbHelper;
import com.talrotec.mall.model.ContactInfoModel;
import com.talrotec.mall.util.Constants;
import com.talrotec.mall.util.LoggerUtil;

import java.util.List;

class MessageListener implements EMMessageListener {
	final EMManager manager;

	MessageListener(EMManager manager) {
		this.manager = manager;
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		LoggerUtil.d("EMManager", "receive new message");

		// Content observers registered on NEW_MESSAGE_URI are told to refresh; this runs once per
		// batch, not once per message.
		manager.context.getContentResolver().notifyChange(Constants.NEW_MESSAGE_URI, null);

		EMManager.getInstance().getNotifier().vibrateAndPlayTone(null);

		// 存储发送者的联系人信息
		for (EMMessage message : messages) {
			// If reading userName throws, it stays empty and the message adds no contact; if only
			// the headUrl read fails, the contact is stored with an empty avatar.
			String userName = "";
			String headUrl = "";
			try {
				userName = message.getStringAttribute("userName");
				headUrl = message.getStringAttribute("headUrl");
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(userName)) {
				ContactInfoModel model = new ContactInfoModel();
				model.setContactName(userName);
				model.setHeadUrl(headUrl);
				// The sender id is parsed as a long, so contacts are only stored for numeric
				// sender ids.
				model.setUserId(Long.parseLong(message.getFrom()));
				ContactDbHelper.getInstance(manager.context).insertContact(model);
			}
		}

		if (!EasyUtils.isAppRunningForeground(manager.context)) {
			for (EMMessage message : messages) {
				manager.getNotifier().onNewMsg(message);
			}
		}
	}

	@Override
	public void onCmdMessageReceived(List<EMMessage> list) {
		LoggerUtil.d("EMManager", "receive cmd message");
	}

	@Override
	public void onMessageReadAckReceived(List<EMMessage> list) {
		LoggerUtil.d("EMManager", "receive message read ack");
	}

	@Override
	public void onMessageDeliveryAckReceived(List<EMMessage> list) {
		LoggerUtil.d("EMManager", "receive message delivery ack");
	}

	@Override
	public void onMessageChanged(EMMessage emMessage, Object o) {
		LoggerUtil.d("EMManager", "receive message change");
	}
}
