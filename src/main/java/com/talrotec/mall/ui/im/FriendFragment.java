/*
 * Loads the contact groups for the current city and shows them in a pull-to-refresh expandable
 * list, or a tip layout when there are none. A load starts when the activity is created, when the
 * list is pulled, when the friend-change content URI notifies, or when showing the fragment
 * releases a pending refresh. Every load goes through queryCallback, which stores the groups in
 * friendGroups and redraws. Tapping a contact opens ChatActivity through the parent fragment, and
 * a successful chat result switches the parent IMFragment to its conversation tab.
 */
package com.talrotec.mall.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.FriendGroupListModel;
import com.talrotec.mall.model.FriendGroupModel;
import com.talrotec.mall.model.FriendModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshExpandableListView;
import com.talrotec.mall.ui.im.adapter.FriendAdapter;
import com.talrotec.mall.util.Constants;

import java.util.List;

/**
 * 描述: IM 联系人列表
 */
public class FriendFragment extends BaseFragment {

    /** 打开放送消息界面的 请求码*/
    public static final int CHAT_REQUEST_CODE = 100;
    public static final Uri INSERT_FRIEND = Uri.parse("content://friend/insert");
    private FriendAdapter adapter;
    private LinearLayout tipLayout;
    private PullToRefreshExpandableListView refreshView;
    private FloatingGroupExpandableListView listView;

    /**
     * Groups from the latest non-null response; the child click handler indexes into this list, so
     * it must match what the adapter was given.
     */
    private List<FriendGroupModel> friendGroups;

    /**
     * Set by refresh(false) and cleared by onHiddenChanged, which then loads once when the
     * fragment is shown.
     */
    private boolean pendingRefresh = false;

    private void updateViewState() {
        // For an empty result the adapter keeps its previous groups; they are only hidden, not
        // replaced.
        if (friendGroups == null || friendGroups.isEmpty()) {
            tipLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.setGroupData(friendGroups);
            adapter.notifyDataSetChanged();
        }
    }


    private PullToRefreshBase.OnRefreshListener<FloatingGroupExpandableListView> refreshListener = new PullToRefreshBase.OnRefreshListener<FloatingGroupExpandableListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<FloatingGroupExpandableListView> refreshView) {
            loadFriendList();
        }
    };

    private void loadFriendList() {
        JSONObject params = new JSONObject();
        // Requests are scoped to the city currently held by the application.
        params.put("cityId", MallApplication.getInstance().getCurrentCityId());

        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.shop.example/customerGroupRelation/queryImList"),
                params,
                queryCallback,
                FriendGroupListModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after initView has created the views that queryCallback
        // writes to.
        loadFriendList();
        // Registering with notifyForDescendants false means only changes to exactly
        // FRIEND_CHANGE_URI trigger a reload.
        getActivity().getContentResolver().registerContentObserver(Constants.FRIEND_CHANGE_URI,
                false,
                friendObserver);
    }


    @Override
    public void initView(View view) {
        refreshView = (PullToRefreshExpandableListView) view.findViewById(R.id.refresh_view);
        refreshView.setOnRefreshListener(refreshListener);
        listView = refreshView.getRefreshableView();
        listView.setOnGroupClickListener(groupClickListener);
        listView.setOnChildClickListener(childClickListener);
        adapter = new FriendAdapter(getActivity());
        listView.setAdapter(new WrapperExpandableListAdapter(adapter));
        tipLayout = (LinearLayout) view.findViewById(R.id.tip_layout);
    }

    @Override
    public void onClick(View v) {

    }

    ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes the click, so the list's own toggling does not run on top of
            // this one.
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
            } else {
                parent.expandGroup(groupPosition);
            }
            return true;
        }
    };

    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // The contact is found in friendGroups by group and child position, and its user id
            // goes into the chat intent as a string.
            FriendModel friend = friendGroups.get(groupPosition).getList().get(childPosition);
            Intent toIntent = new Intent(getActivity(), ChatActivity.class);
            toIntent.putExtra("userId", String.valueOf(friend.getRelationUserId()));
            if (friend != null) {
                toIntent.putExtra("userName", friend.getRelationUserName());
                toIntent.putExtra("headUrl", friend.getRelationPicUrl());
                toIntent.putExtra("merchantId", friend.getRelationMerchantId());
            }
            // started from IMFragment, whose onActivityResult gets the result (support-v4 19 gives none to nested fragments)
            getParentFragment().startActivityForResult(toIntent, CHAT_REQUEST_CODE);
            return true;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parent is cast to IMFragment, so this fragment must only be hosted inside
        // IMFragment.
        if (requestCode == CHAT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            IMFragment imFragment = (IMFragment) getParentFragment();
            imFragment.changeTab(IMFragment.TAB_CONVERSATION);
        }
    }

    /**
     * The Handler is created when the fragment is constructed, so onChange runs on that thread's
     * looper.
     */
    private ContentObserver friendObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            loadFriendList();
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters the observer added in onActivityCreated, so the content resolver drops its
        // reference once the fragment is gone.
        getActivity().getContentResolver().unregisterContentObserver(friendObserver);
        super.onDestroy();
    }

    /**
     * With true the contacts load at once; with false the load waits in pendingRefresh until
     * onHiddenChanged sees the fragment shown again. IMFragment passes true exactly when this
     * fragment is not hidden.
     */
    public void refresh(boolean isLazy) {
        if (isLazy) {
            loadFriendList();
        } else {
            pendingRefresh = true;
        }
    }


    private HttpRequestCallBack<FriendGroupListModel> queryCallback = new HttpRequestCallBack<FriendGroupListModel>() {
        @Override
        public void onRequestSuccess(FriendGroupListModel data, boolean isCache) {
            updateViewStateWith(data, isCache);
        }

        public void updateViewStateWith(FriendGroupListModel data, boolean isCache) {
            // Ends the pull-to-refresh spinner on success as on failure, even when the data is
            // null; null data leaves the current list untouched.
            refreshView.onRefreshComplete();
            if (data != null) {
                friendGroups = data.getRelationList();
                updateViewState();
            }
        }

        @Override
        public void onRequestFailed(String error) {
            refreshView.onRefreshComplete();
            showToast(error);
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Example: refresh(false) while hidden sets the flag; the next onHiddenChanged(false)
        // clears it and loads once, and later shows load nothing extra.
        if (!hidden && pendingRefresh) {
            pendingRefresh = false;
            loadFriendList();
        }
        super.onHiddenChanged(hidden);
    }
}
