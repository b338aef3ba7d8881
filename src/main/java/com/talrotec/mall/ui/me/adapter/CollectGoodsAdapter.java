/*
 * Fills collect_goods_item rows for saved goods with a cover image, an off-shelf marker, a name
 * and a price. getView inflates a row and tags it with a ViewHolder only once, and bindItem
 * rewrites every field on each call so a recycled row never keeps another item's values.
 */
package com.talrotec.mall.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.CollectGoodsModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class CollectGoodsAdapter extends BaseListAdapter<CollectGoodsModel> {

    public CollectGoodsAdapter(Context context){
        super(context);
    }

    private void bindItem(CollectGoodsModel goodsModel, ViewHolder holder){
        // 封面
        if(TextUtils.isEmpty(goodsModel.getPicUrl())){
            // A null or empty picture URL shows the bundled drawable instead of loading anything.
            holder.picView.setImageResource(R.drawable.rew_03);
        }else{
            // Every non-empty URL gets the same fixed query suffix appended before it is handed to
            // the loader.
            ImageLoadManager.getInstance().loadImage(holder.picView, goodsModel.getPicUrl()
                    + "?imageMogr2/thumbnail/200x200", 0);
        }

        // 是否下架
        holder.statusView.setVisibility(goodsModel.getProductStatus() == 1
                ? View.GONE : View.VISIBLE);

        holder.nameView.setText(goodsModel.getName());
        // A price of exactly 0 shows the negotiable-price text; any other value, negative
        // included, is formatted through the money string.
        if(goodsModel.getPrice() == 0){
            holder.priceView.setText("面议");
        }else {
            holder.priceView.setText(mContext.getString(R.string.money, String.valueOf(goodsModel.getPrice())));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collect_goods_item, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        CollectGoodsModel goodsModel = getItem(position);
        ViewHolder holder = (ViewHolder)convertView.getTag();
        bindItem(goodsModel, holder);

        return convertView;
    }






    class ViewHolder{
        ImageView picView;
        TextView statusView;
        TextView nameView;
        TextView priceView;

        public ViewHolder(View view){
            picView = (ImageView)view.findViewById(R.id.img_map);
            statusView = (TextView)view.findViewById(R.id.txt_no_support);
            nameView = (TextView)view.findViewById(R.id.txt_goods_name);
            priceView = (TextView)view.findViewById(R.id.txt_goods_price);
        }
    }

}
