// Stand-in for the IM SDK's chat manager (com.hyphenate.chat.EMChatManager): keeps each account's
// conversations in memory, for the account that is logged in. A sent message succeeds while a user
// is logged in and fails otherwise; a sent message is delivered to the receiving account's
// conversations, and to the listeners when that account is the one logged in. A test sends as
// another account (a merchant) through receiveMessageForTest.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();
    /** Each account's conversations by conversation id; the key null holds those made while logged out. */
    private final Map<String, Map<String, EMConversation>> accounts = new HashMap<String, Map<String, EMConversation>>();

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
        for (EMConversation conversation : conversations().values()) {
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
        return conversations().get(id);
    }

    public synchronized EMConversation getConversation(String id,
            EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(EMClient.getInstance().getCurrentUser(), id, type, createIfNotExists);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations());
    }

    private Map<String, EMConversation> conversations() {
        return conversations(EMClient.getInstance().getCurrentUser());
    }

    private Map<String, EMConversation> conversations(String account) {
        Map<String, EMConversation> conversations = accounts.get(account);
        if (conversations == null) {
            conversations = new LinkedHashMap<String, EMConversation>();
            accounts.put(account, conversations);
        }
        return conversations;
    }

    private EMConversation conversation(String account, String id, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        EMConversation conversation = conversations(account).get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations(account).put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        boolean online = EMClient.getInstance().getCurrentUser() != null;
        getConversation(message.to, EMConversation.EMConversationType.valueOf(message.chatType.name()), true)
                .add(message);
        message.status = online ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        if (online && message.chatType == EMMessage.ChatType.Chat) {
            deliver(message.from, message.to, ((EMTextMessageBody) message.getBody()).getMessage(), message.attributes);
        }
        if (message.statusCallback != null) {
            if (online) {
                message.statusCallback.onSuccess();
            } else {
                message.statusCallback.onError(1, "not logged in");
            }
        }
    }

    /**
     * Test hook: another account (a merchant) sends a text message with the given attributes to
     * the logged-in user; it is delivered as a sent message is.
     */
    public EMMessage receiveMessageForTest(String from, String text, Map<String, String> attributes) {
        return deliver(from, EMClient.getInstance().getCurrentUser(), text, attributes);
    }

    /**
     * Stores a message from one account, unread, in the receiving account's conversation with the
     * sender, and hands it to the listeners when the receiving account is logged in.
     */
    private EMMessage deliver(String from, String to, String text, Map<String, String> attributes) {
        EMMessage message = new EMMessage(from, to, EMMessage.Direct.RECEIVE, text);
        message.status = EMMessage.Status.SUCCESS;
        if (attributes != null) {
            message.attributes.putAll(attributes);
        }
        synchronized (this) {
            conversation(to, from, EMConversation.EMConversationType.Chat, true).add(message);
        }
        if (to != null && to.equals(EMClient.getInstance().getCurrentUser())) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        }
        return message;
    }

    /** Drops every account's conversations, for a test that starts afresh. */
    synchronized void clear() {
        accounts.clear();
    }
}
