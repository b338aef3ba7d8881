/*
 * Lists the IM conversations that hold at least one message, newest last message first, and shows
 * a tip view instead when there are none. refresh rebuilds the list on resume, when the fragment
 * is shown again and whenever NEW_MESSAGE_URI reports a change. Tapping a row opens ChatActivity
 * as a one-to-one chat.
 */
package com.talrotec.mall.ui.im;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.database.ContactDbHelper;
import com.talrotec.mall.model.ContactInfoModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.im.adapter.ConversationAdapter;
import com.talrotec.mall.util.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述: IM 会话列表，新消息在前
 */
public class ConversationFragment extends BaseFragment {

    private ListView listView;
    private View tipLayout;
    private ConversationAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onDestroy.
        getActivity().getContentResolver().registerContentObserver(Constants.NEW_MESSAGE_URI, false, messageObserver);
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.list_view);
        tipLayout = view.findViewById(R.id.tip_layout);
        adapter = new ConversationAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up messages read or sent in ChatActivity.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not resume it again, so the list is reloaded here.
        if (!hidden) {
            refresh();
        }
    }

    /** 重新读取会话列表，空会话不显示 */
    public void refresh() {
        // The observer may fire before initView has created the adapter; then there is nothing to
        // fill.
        if (adapter == null) {
            return;
        }
        List<EMConversation> conversations = new ArrayList<EMConversation>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Dropping conversations with no last message also keeps the comparator and
            // ConversationAdapter, which both read it, from meeting null.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                // Newest first: with lhs at 1000 and rhs at 2000, diff is 1000 and 1 puts rhs
                // ahead; returning the sign instead of casting the long difference to int keeps
                // large gaps from overflowing.
                long diff = rhs.getLastMessage().getMsgTime() - lhs.getLastMessage().getMsgTime();
                return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
            }
        });
        adapter.setDataList(conversations);
        // Exactly one of the tip and the list is visible.
        tipLayout.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(conversations.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String userId = adapter.getItem(position).conversationId();
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            // Every row opens as chatType 1, whatever type the conversation has.
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", userId);
            ContactInfoModel contact = ContactDbHelper.getInstance(getActivity()).getContactInfo(userId);
            // A saved name becomes ChatActivity's title and is saved again there; without a saved
            // contact ChatActivity falls back to the id.
            if (contact != null) {
                intent.putExtra("userName", contact.getContactName());
                intent.putExtra("headUrl", contact.getHeadUrl());
            }
            startActivity(intent);
        }
    };

    private ContentObserver messageObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            refresh();
        }
    };

    @Override
    public void onDestroy() {
        getActivity().getContentResolver().unregisterContentObserver(messageObserver);
        super.onDestroy();
    }
}
