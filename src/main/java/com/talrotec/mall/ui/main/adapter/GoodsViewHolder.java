/*
 * Caches the views of one goods row and, at construction, sizes the image as a square using the
 * adapter's current width.
 */
package com.talrotec.mall.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;

class GoodsViewHolder {

    final GoodsAdapter adapter;

    ImageView imageView;
    TextView nameView;
    TextView priceView;
    TextView salesView;

    public GoodsViewHolder(GoodsAdapter adapter, View itemView) {
        this.adapter = adapter;

        imageView = (ImageView) itemView.findViewById(R.id.item_icon);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
        salesView = (TextView) itemView.findViewById(R.id.tv_goods_sale_num);

        // The layout params are built once, so changing the adapter's width later affects only
        // rows inflated afterwards.
        imageView.setPadding(0, 2, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adapter.width, adapter.width);
        imageView.setLayoutParams(params);
    }
}
