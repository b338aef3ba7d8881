// Stand-in for the IM SDK's chat manager (com.hyphenate.chat.EMChatManager): keeps the session's
// conversations in memory. A sent message succeeds while a user is logged in and fails otherwise;
// with no server, incoming messages come only from a test, through receiveMessageForTest.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    /** The conversations are in memory already; nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException("not logged in");
        }
        EMConversation conversation = getConversation(to);
        EMMessage message = conversation == null ? null : conversation.find(msgId);
        if (message == null) {
            throw new HyphenateException("message " + msgId + " not found");
        }
        message.acked = true;
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id,
            EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    public void sendMessage(EMMessage message) {
        boolean online = EMClient.getInstance().getCurrentUser() != null;
        getConversation(message.to, EMConversation.EMConversationType.valueOf(message.chatType.name()), true)
                .add(message);
        message.status = online ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        if (message.statusCallback != null) {
            if (online) {
                message.statusCallback.onSuccess();
            } else {
                message.statusCallback.onError(1, "not logged in");
            }
        }
    }

    /**
     * Test hook: a text message from another user reaches the logged-in user, with the given
     * attributes; it is stored unread and handed to the message listeners.
     */
    public EMMessage receiveMessageForTest(String from, String text, Map<String, String> attributes) {
        EMMessage message = new EMMessage(from, EMClient.getInstance().getCurrentUser(),
                EMMessage.Direct.RECEIVE, text);
        message.status = EMMessage.Status.SUCCESS;
        if (attributes != null) {
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                message.setAttribute(attribute.getKey(), attribute.getValue());
            }
        }
        getConversation(from, EMConversation.EMConversationType.Chat, true).add(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
        return message;
    }

    synchronized void clear() {
        conversations.clear();
    }
}
