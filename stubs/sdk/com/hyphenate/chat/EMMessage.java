// Stand-in for the IM SDK's message (com.hyphenate.chat.EMMessage): a text message with string
// attributes, kept in memory by EMChatManager.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    private final String msgId = String.valueOf(lastId.incrementAndGet());
    private final long msgTime = nextTime();
    final Map<String, String> attributes = new HashMap<String, String>();
    final String from;
    final String to;
    final Direct direct;
    private final EMTextMessageBody body;
    ChatType chatType = ChatType.Chat;
    Status status = Status.CREATE;
    boolean acked;
    boolean unread;
    EMCallBack statusCallback;

    EMMessage(String from, String to, Direct direct, String text) {
        this.from = from;
        this.to = to;
        this.direct = direct;
        this.body = new EMTextMessageBody(text);
        this.unread = direct == Direct.RECEIVE;
    }

    private static long lastTime;

    /** The clock's time, later than every message before, as a server stamps them in order. */
    private static synchronized long nextTime() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    public static EMMessage createTxtSendMessage(String content, String userName) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), userName, Direct.SEND, content);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        String value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public boolean isAcked() {
        return acked;
    }

    public boolean isUnread() {
        return unread;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }
}
