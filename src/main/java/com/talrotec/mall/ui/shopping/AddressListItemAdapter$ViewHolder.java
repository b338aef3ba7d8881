package com.talrotec.mall.ui.shopping;

import android.view.View;
import android.widget.TextView;

public class AddressListItemAdapter$ViewHolder {
    TextView addressText;
    View container;
    TextView nameText;
    final AddressListItemAdapter owner;
    TextView phoneText;

    public AddressListItemAdapter$ViewHolder(AddressListItemAdapter addressListItemAdapter, View convertView) {
        owner = addressListItemAdapter;
        container = convertView.findViewById(2131296451);
        nameText = (TextView)convertView.findViewById(2131296452);
        addressText = (TextView)convertView.findViewById(2131296453);
        phoneText = (TextView)convertView.findViewById(2131296430);
    }
}
