/*
 * Feeds an expandable list of friends. Each group row shows its name with a member count and an
 * arrow that follows its expanded state. Each child row shows one friend's avatar and name. Data
 * arrives through setGroupData and every getter reads it by position, so the list must be set
 * before the view asks for rows. Both row kinds reuse recycled views by keeping a holder of
 * looked-up child views in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.talrotec.mall.ui.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.FriendGroupModel;
import com.talrotec.mall.model.FriendModel;
import com.talrotec.mall.ui.common.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表适配器
 */
public class FriendAdapter extends BaseExpandableListAdapter {
    /**
     * Backing data shared by all getters. It stays null until setGroupData runs; getGroupCount and
     * getChildrenCount treat null as empty, while the other getters index into it directly.
     */
    private List<FriendGroupModel> groups;
    private Context context;

    /**
     * Child views of a group row, stored in the row's tag so a recycled row skips the lookups.
     */
    private class GroupViewHolder {
        ImageView expandIcon;
        TextView groupName;
    }

    private class ChildViewHolder {
        RoundImageView headerImage;
        TextView nameText;
    }

    public FriendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Runs once on a freshly inflated friend_child_item view; the filled holder then serves every
     * later bind of that view.
     */
    private void findChildViews(ChildViewHolder holder, View convertView) {
        holder.headerImage = (RoundImageView) convertView.findViewById(R.id.header_img);
        holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
    }

    private void bindChildData(ChildViewHolder holder, FriendModel model) {
        // A recycled row may still show the previous friend's picture, so an empty URL resets it
        // to the default header instead of leaving it as it was.
        if (!TextUtils.isEmpty(model.getRelationPicUrl())) {
            ImageLoadManager.getInstance().loadImage(holder.headerImage, model.getRelationPicUrl(), R.drawable.conversation_default_header);
        } else {
            holder.headerImage.setImageResource(R.drawable.conversation_default_header);
        }
        holder.nameText.setText(model.getRelationUserName());
    }

    private void findGroupViews(GroupViewHolder holder, View convertView) {
        holder.expandIcon = (ImageView) convertView.findViewById(R.id.expand_icon);
        holder.groupName = (TextView) convertView.findViewById(R.id.group_name);
    }

    private void bindGroupData(GroupViewHolder holder, FriendGroupModel model) {
        // The label is the group name followed by the size in full-width parentheses; for example,
        // name "Family" with size 3 gives "Family（3人）".
        holder.groupName.setText(model.getGroupName() + "（" + model.getSize() + "人）");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are child positions, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            // Inflated without a parent, so the layout's root layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_child_item, null);
            findChildViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder set when it was inflated.
            holder = (ChildViewHolder) convertView.getTag();
        }
        FriendModel model = groups.get(groupPosition).getList().get(childPosition);
        bindChildData(holder, model);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // Returns 0 for null data, a negative position, or a group whose child list is null or
        // empty.
        if (groups == null || groupPosition < 0) {
            return 0;
        }
        List<FriendModel> list = groups.get(groupPosition).getList();
        if (list != null && list.size() > 0) {
            count = list.size();
        }
        return count;
    }

    public List<FriendGroupModel> getData() {
        return groups;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_group_item, null);
            findGroupViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        FriendGroupModel model = groups.get(groupPosition);
        bindGroupData(holder, model);
        // Set on every bind because a recycled row keeps its last icon: arrow_down while expanded,
        // arrow_up while collapsed.
        if (isExpanded) {
            holder.expandIcon.setImageResource(R.drawable.arrow_down);
        } else {
            holder.expandIcon.setImageResource(R.drawable.arrow_up);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setGroupData(List<FriendGroupModel> groups) {
        // A null argument becomes an empty list, so getGroupCount reports zero. The given list is
        // kept by reference and no change notification is sent, so callers must refresh the list
        // view themselves.
        this.groups = groups == null ? new ArrayList<FriendGroupModel>() : groups;
    }
}
