/*
 * Lists plain address strings, each in an address_item row. The row's text view is looked up once
 * and cached in a ChooseAddressHolder stored as the row's tag, so recycled rows skip the lookup.
 */
package com.talrotec.mall.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class ChooseAddressAdapter extends BaseListAdapter<String> {
    public ChooseAddressAdapter(Context context){
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseAddressHolder holder;

        if(convertView == null){
            holder = new ChooseAddressHolder(this);

            convertView = LayoutInflater.from(mContext).inflate(R.layout.address_item, null);
            holder.addressText = (TextView)convertView.findViewById(R.id.txt_address_choose);

            convertView.setTag(holder);
        }else{
            holder = (ChooseAddressHolder)convertView.getTag();
        }

        // Runs for new and recycled rows alike, so a reused row always shows the string at its
        // current position.
        holder.addressText.setText(getItem(position));

        return convertView;
    }

}
