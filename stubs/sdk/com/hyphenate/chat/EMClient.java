// Stand-in for the IM SDK's client (com.hyphenate.chat.EMClient): a plain in-memory IM with no
// server. Login accepts any non-empty user name and password and reports the connection; each
// account's conversations stay in memory across logout and login. Callbacks run on the calling thread.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(1, "user name or password is empty");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    /** Test hook: logs out and forgets every account's conversations, as a new IM server would. */
    public void resetForTest() {
        currentUser = null;
        chatManager.clear();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
