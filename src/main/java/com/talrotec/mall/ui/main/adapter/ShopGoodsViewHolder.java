/*
 * Looks up, once per inflated row, the icon, name, extra-text and price views of a shop goods row.
 * ShopGoodsAdapter then fills these views on each bind.
 */
package com.talrotec.mall.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;

class ShopGoodsViewHolder {
    final ShopGoodsAdapter adapter;

    ImageView imageView;
    TextView nameView;
    private TextView extraView;
    TextView priceView;

    public ShopGoodsViewHolder(ShopGoodsAdapter adapter, View convertView) {
        this.adapter = adapter;

        imageView = (ImageView) convertView.findViewById(R.id.item_icon);
        nameView = (TextView) convertView.findViewById(R.id.item_name);
        extraView = (TextView) convertView.findViewById(R.id.tv_goods_extra);
        priceView = (TextView) convertView.findViewById(R.id.tv_goods_price);
    }
}
