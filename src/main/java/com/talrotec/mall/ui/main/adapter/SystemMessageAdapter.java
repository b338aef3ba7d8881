/*
 * Lists system messages with a title, optional image and content. A tap on a message leads to its
 * detail screen. Each bind attaches a new SystemMessageClickListener to the row's container,
 * carrying that message's model. The listener casts the adapter's context to
 * SystemMessageActivity, so this adapter must be created with that activity.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.SystemMessageModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class SystemMessageAdapter extends BaseListAdapter<SystemMessageModel> {

    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_system_message, null);
            convertView.setTag(new ViewHolder(this, convertView));
        }
        bindView(getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    /**
     * Both image branches set visibility explicitly, so a recycled row that showed an image hides
     * it again when the new message has none.
     */
    private void bindView(SystemMessageModel model, ViewHolder holder) {
        if (TextUtils.isEmpty(model.getImgUrl())) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            // The full URL is loaded as given, with no thumbnail suffix, unlike the goods
            // adapters.
            ImageLoadManager.getInstance().loadImage(holder.imageView, model.getImgUrl(), 0);
        }
        holder.titleView.setText(model.getTitle());
        holder.contentView.setText(model.getContent());

        // The listener goes on the container, not on the whole row. It is replaced on every bind
        // so that taps open the message currently shown.
        holder.container.setOnClickListener(new SystemMessageClickListener(this, model));
    }

    /**
     * Found once per inflated row and stored as the row's tag.
     */
    public static class ViewHolder {
        final SystemMessageAdapter adapter;

        TextView titleView;
        ImageView imageView;
        TextView contentView;

        LinearLayout container;

        public ViewHolder(SystemMessageAdapter systemMessageAdapter, View convertView) {
            this.adapter = systemMessageAdapter;

            titleView = (TextView) convertView.findViewById(R.id.tv_sys_msg_title);
            imageView = (ImageView) convertView.findViewById(R.id.iv_sys_msg);
            contentView = (TextView) convertView.findViewById(R.id.tv_sys_msg_content);
            container = (LinearLayout) convertView.findViewById(R.id.item_sys_msg_container);
        }
    }
}
