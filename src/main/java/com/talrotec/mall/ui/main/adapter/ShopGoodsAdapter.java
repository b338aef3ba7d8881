/*
 * Shows a shop's goods with a thumbnail, a name and a price, in a second goods layout. Each row
 * inflates once with a ShopGoodsViewHolder in its tag, and bindView refreshes it for the current
 * item.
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

public class ShopGoodsAdapter extends BaseListAdapter<GoodsModel> {

    public ShopGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopGoodsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_goods2, null);
            holder = new ShopGoodsViewHolder(this, convertView);
            convertView.setTag(holder);

        } else {
            holder = (ShopGoodsViewHolder) convertView.getTag();
        }

        bindView(getItem(position), holder);

        return convertView;
    }

    /**
     * The model must be non-null, since its fields are read without a check.
     */
    private void bindView(GoodsModel model, ShopGoodsViewHolder holder) {

        // Without a picture URL, the default goods icon is set directly. Otherwise a 200x200
        // thumbnail is requested, and the same default drawable is passed as the loader's third
        // argument, where the other adapters pass 0.
        if (TextUtils.isEmpty(model.getFirstPicUrl())) {
            holder.imageView.setImageResource(R.drawable.icon_default_goods);
        } else {
            ImageLoadManager.getInstance().loadImage(holder.imageView,
                    model.getFirstPicUrl() + "?imageMogr2/thumbnail/200x200",
                    R.drawable.icon_default_goods);
        }
        holder.nameView.setText(model.getName());
        // A price of exactly 0 shows a fixed label in place of the formatted money string.
        if (model.getPrice() == 0) {
            holder.priceView.setText("面议");
        } else
            holder.priceView.setText(mContext.getString(R.string.money_mark, String.valueOf(model.getPrice())));

    }
}
