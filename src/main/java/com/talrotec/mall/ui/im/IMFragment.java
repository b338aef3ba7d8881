/*
 * Hosts two child fragments, conversations and contacts, behind two tab labels. It switches
 * between them by hiding one and showing or adding the other in a single child transaction. The
 * starting tab, and the tab chosen each time this fragment is shown again, is conversations when
 * the chat client reports unread messages and contacts otherwise. A contact refresh requested
 * through friendRefresh is held until this fragment is next shown, then handed to FriendFragment
 * after a short delay.
 */
package com.talrotec.mall.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.BaseFragment;

/**
 * 描述: 在线洽谈
 */
public class IMFragment extends BaseFragment {
    public static final int TAB_CONVERSATION = 0;
    public static final int TAB_FRIEND = 1;
    private TextView conversationTab;
    private TextView friendTab;
    private FragmentManager fragmentManager;
    private ConversationFragment conversationFragment;
    private FriendFragment friendFragment;

    /**
     * -1 matches neither tab, so the first changeTab call always runs.
     */
    private int currentTab = -1;


    private boolean friendRefreshPending = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_im, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isHaveUnread = getUnreadMsgCountTotal();
        //如果还有未读消息，则定位到在线洽谈界面 否则 定位到 订货单位
        changeTab(isHaveUnread ? TAB_CONVERSATION : TAB_FRIEND);
    }

    @Override
    public void initView(View view) {
        conversationTab = (TextView) view.findViewById(R.id.conversation_Text);
        friendTab = (TextView) view.findViewById(R.id.friend_text);

        conversationTab.setOnClickListener(this);
        friendTab.setOnClickListener(this);

        fragmentManager = getChildFragmentManager();
    }

    public void changeTab(int tab) {
        // Asking for the current tab does nothing, so repeated calls from onHiddenChanged or
        // onActivityResult cost no transaction.
        if(currentTab != tab) {
            currentTab = tab;
            if (currentTab == TAB_CONVERSATION) {
                conversationTab.setTextColor(getResources().getColor(R.color.red));
                conversationTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                friendTab.setTextColor(getResources().getColor(R.color.white));
                friendTab.setBackgroundResource(R.drawable.friend_bg);
            } else {
                conversationTab.setTextColor(getResources().getColor(R.color.white));
                conversationTab.setBackgroundResource(R.drawable.conversation_bg);
                friendTab.setTextColor(getResources().getColor(R.color.red));
                friendTab.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();
            hideFragments(ft);
            // The literal cases 0 and 1 stand for TAB_CONVERSATION and TAB_FRIEND; any other value
            // styles the labels like the contact tab but hides both fragments and shows none.
            switch (currentTab) {
                case 0:
                    // Each child is created and added once, tagged with its tab number; later
                    // switches only show it, so its state and list survive tab changes.
                    if (conversationFragment == null) {
                        conversationFragment = new ConversationFragment();
                        ft.add(R.id.container_layout, conversationFragment, String.valueOf(TAB_CONVERSATION));
                    } else {
                        ft.show(conversationFragment);
                    }
                    break;
                case 1:
                    if (friendFragment == null) {
                        friendFragment = new FriendFragment();
                        ft.add(R.id.container_layout, friendFragment, String.valueOf(TAB_FRIEND));
                    } else {
                        ft.show(friendFragment);
                    }
                    break;
            }
            // Committing with state loss allowed lets tab switches from results or visibility
            // changes go ahead even after the host state was saved, at the cost of losing the
            // change if that state is later restored.
            ft.commitAllowingStateLoss();
        }
    }

    /** 隐藏所有的Fragment*/
    private void hideFragments(FragmentTransaction ft) {
        if(conversationFragment != null) {
            ft.hide(conversationFragment);
        }
        if(friendFragment != null) {
            ft.hide(friendFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.conversation_Text:
                changeTab(TAB_CONVERSATION);
                break;
            case R.id.friend_text:
                changeTab(TAB_FRIEND);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed chat started from FriendFragment, which uses this fragment to launch it,
        // brings the conversation tab to the front.
        if(requestCode == FriendFragment.CHAT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            changeTab(TAB_CONVERSATION);
        }
    }

    public void refresh() {
        // Only the conversation list is refreshed, and only once it has been created.
        if(conversationFragment != null) {
            conversationFragment.refresh();
        }
    }

    public boolean getUnreadMsgCountTotal() {
        return EMClient.getInstance().chatManager().getUnreadMsgsCount() > 0;
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden) {
            changeTab(getUnreadMsgCountTotal() ? TAB_CONVERSATION : TAB_FRIEND);
            // Example: friendRefresh() is called while this fragment is hidden, and then it is
            // shown. After 300 ms a visible FriendFragment loads at once, while a hidden one keeps
            // the request until it is shown itself.
            if(friendRefreshPending) {
                friendRefreshPending = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(friendFragment != null) {
                            friendFragment.refresh(!friendFragment.isHidden());
                        }
                    }
                }, 300);

            }
        }
        super.onHiddenChanged(hidden);
    }

    public void friendRefresh() {
        // Only sets the flag; nothing loads until this fragment next becomes visible.
        friendRefreshPending = true;
    }
}
