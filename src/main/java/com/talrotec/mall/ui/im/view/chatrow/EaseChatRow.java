/*
 * Base for the chat rows that ChatMessageAdapter creates for goods and order messages. The
 * constructor runs its steps in a fixed order: the subclass inflates its layout into this row, the
 * shared views are looked up, the timestamp is filled and bubble taps go to onBubbleClick, and
 * only then do onFindViewById and onSetUpView run.
 */
package com.talrotec.mall.ui.im.view.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.talrotec.mall.R;
import com.talrotec.mall.util.AppUtils;

/**
 * 聊天消息行的基类：子类给出布局（含 bubble、timestamp，发送方向另含 progress_bar、msg_status）并绑定消息内容
 */
public abstract class EaseChatRow extends LinearLayout {

    protected LayoutInflater inflater;
    protected EMMessage message;
    protected BaseAdapter adapter;

    protected View bubbleLayout;
    protected ProgressBar progressBar;
    /**
     * progressBar and statusView are null when the subclass layout has no progress_bar or
     * msg_status.
     */
    protected View statusView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        // This runs inside the superclass constructor, before any subclass field initialisers, so
        // subclass fields are not yet set here.
        onInflatView();
        bubbleLayout = findViewById(R.id.bubble);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        TextView timestamp = (TextView) findViewById(R.id.timestamp);
        if (timestamp != null) {
            timestamp.setText(AppUtils.formatTime("MM-dd HH:mm", message.getMsgTime()));
        }
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBubbleClick();
                }
            });
        }
        onFindViewById();
        onSetUpView();
    }

    /**
     * 发送状态变化时刷新界面
     */
    protected void setMessageSendCallback() {
        // Subclasses call this to have onUpdateView run on both success and failure; progress is
        // ignored.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateView();
            }

            @Override
            public void onError(int code, String error) {
                updateView();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * The row's context must be an Activity; onUpdateView thus always runs on the UI thread,
     * whatever thread the callback arrives on.
     */
    private void updateView() {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUpdateView();
            }
        });
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onUpdateView();

    protected abstract void onBubbleClick();
}
