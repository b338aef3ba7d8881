/*
 * Shows goods rows with a thumbnail, a name, a price and a sales count. The width field does two
 * jobs. It sets the thumbnail size requested in the image URL on every bind, and it sizes the
 * image view once, when GoodsViewHolder is built. setWidth should therefore run before any rows
 * are created, so that both sizes agree.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.GoodsModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class GoodsAdapter extends BaseListAdapter<GoodsModel> {
    /**
     * Used in pixels as both sides of a square. With the default of 200, the URL gets the suffix
     * "?imageMogr2/thumbnail/200x200".
     */
    int width = 200;

    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_goods, null);
            holder = new GoodsViewHolder(this, convertView);
            convertView.setTag(holder);

        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        bindView(getItem(position), holder);

        return convertView;
    }

    private void bindView(GoodsModel model, GoodsViewHolder holder) {
        // A null item skips binding entirely.
        if (model != null) {
            // Without a picture URL, the bundled default goods icon is shown instead of a remote
            // load.
            if (!TextUtils.isEmpty(model.getFirstPicUrl()))
                ImageLoadManager.getInstance().loadImage(holder.imageView,
                        model.getFirstPicUrl() + "?imageMogr2/thumbnail/" + width + "x" + width,
                        0);

            else
                holder.imageView.setImageResource(R.drawable.icon_default_goods);

            holder.nameView.setText(model.getName());
            // A price of exactly 0 shows a fixed label in place of a formatted amount.
            if (model.getPrice() == 0) {
                holder.priceView.setText("面议");
            } else
                holder.priceView.setText(mContext.getString(R.string.money_mark, String.valueOf(model.getPrice())));
            holder.salesView.setText(mContext.getString(R.string.sales_times, model.getSaleNum()));
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
