/*
 * Draws each conversation row with the head image and name from the local contact database, the
 * last message's text and time, and the unread count. Rows are recycled through a ViewHolder kept
 * in the view's tag, and every bind reads the contact again.
 */
package com.talrotec.mall.ui.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.database.ContactDbHelper;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.ContactInfoModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.ui.common.view.RoundImageView;
import com.talrotec.mall.util.AppUtils;

/**
 * 描述: 会话列表适配器，名字和头像取自本地联系人
 */
public class ConversationAdapter extends BaseListAdapter<EMConversation> {

    public ConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new view gets a ViewHolder; a recycled one already carries it in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.conversation_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        bindItem(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void bindItem(EMConversation conversation, ViewHolder holder) {
        ContactInfoModel contact = ContactDbHelper.getInstance(mContext).getContactInfo(conversation.conversationId());
        // No contact or an empty head URL shows the default header; the same drawable is the
        // loader's placeholder.
        if (contact != null && !TextUtils.isEmpty(contact.getHeadUrl())) {
            ImageLoadManager.getInstance().loadImage(holder.headerImage, contact.getHeadUrl(), R.drawable.conversation_default_header);
        } else {
            holder.headerImage.setImageResource(R.drawable.conversation_default_header);
        }
        // Without a saved contact the conversation id stands in as the name.
        holder.nameText.setText(contact != null ? contact.getContactName() : conversation.conversationId());
        // The last message must not be null; ConversationFragment only passes conversations that
        // have one.
        EMMessage last = conversation.getLastMessage();
        // Non-text last messages show an empty preview; goods and order messages show their [商品]
        // or [订单] body text.
        holder.messageText.setText(last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
        holder.timeText.setText(AppUtils.formatTime("MM-dd HH:mm", last.getMsgTime()));
        int unread = conversation.getUnreadMsgCount();
        holder.unreadText.setText(String.valueOf(unread));
        // A count of 0 hides the badge; ChatActivity marks all messages read when it loads them.
        holder.unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    protected class ViewHolder {
        private RoundImageView headerImage;
        private TextView nameText;
        private TextView messageText;
        private TextView timeText;
        private TextView unreadText;

        public ViewHolder(View convertView) {
            headerImage = (RoundImageView) convertView.findViewById(R.id.header_img);
            nameText = (TextView) convertView.findViewById(R.id.name_text);
            messageText = (TextView) convertView.findViewById(R.id.message_text);
            timeText = (TextView) convertView.findViewById(R.id.time_text);
            unreadText = (TextView) convertView.findViewById(R.id.unread_msg_number_text);
        }
    }
}
