/*
 * Shows a merchant's contacts as rows of avatar and name. getView inflates a row only when none is
 * recycled and keeps its views in a holder on the view's tag. bindItem then writes the item's
 * picture and name into that holder on every call, so recycled rows always show the current item.
 */
package com.talrotec.mall.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.FriendModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.ui.common.view.RoundImageView;

/**
 * 描述: 商家联系人列表
 */
public class MerchantContactAdapter extends BaseListAdapter<FriendModel> {

    public MerchantContactAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.merchant_contact_item, null);
            // Each row's holder lives in its tag, so the cast below relies on every row coming
            // from this adapter's own inflation.
            convertView.setTag(new ViewHolder(convertView));
        }
        bindItem(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /** 绑定商家联系人数据 */
    private void bindItem(FriendModel friend, ViewHolder viewHolder) {
        // The avatar loads from the contact's picture URL through the shared image loader, with
        // the default conversation header given as the fallback image.
        ImageLoadManager.getInstance().loadImage(viewHolder.headerImage,
                friend.getRelationPicUrl(),
                R.drawable.conversation_default_header);
        viewHolder.nameText.setText(friend.getRelationUserName());
    }


    protected class ViewHolder {

        private RoundImageView headerImage;

        private TextView nameText;

        public ViewHolder(View convertView) {
            headerImage = (RoundImageView) convertView.findViewById(R.id.header_img);
            nameText = (TextView) convertView.findViewById(R.id.name_text);
        }
    }


}
