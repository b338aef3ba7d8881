/*
 * A list adapter for quick-order goods rows, each with a choose toggle, a picture, name, spec,
 * unit price and a quantity control. bindView runs on every getView and writes directly into the
 * FastGoodsModel items held by the adapter. Toggling choose flips isChoose, and a quantity
 * confirmed in the count dialog sets buyNum. After either change the listener from setListener is
 * called, so it must be set before any row can be tapped.
 */
package com.talrotec.mall.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.FastGoodsModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.ui.order.UpdateGoodCountDialog;
import com.talrotec.mall.ui.order.view.GoodCountLayout;

public class FastOrderAdapter extends BaseListAdapter<FastGoodsModel> {
    /**
     * Called after every choice or quantity change; this adapter does not compute totals itself.
     */
    private ChooseChangedListener chooseListener;

    /**
     * @param context
     */
    public FastOrderAdapter(Context context) {
        super(context);
    }

    protected class ViewHolder{
        private ImageButton chooseImg;	// 选择按钮
        private ImageView goodIconImg;	// 商品图标
        private TextView nameText;		// 商品名称
        private TextView specText;		// 商品规格
        private TextView priceText;		// 商品单价
        private GoodCountLayout countLayout;
        /**
         * @param row
         */
        public ViewHolder(View row){
            chooseImg = (ImageButton)row.findViewById(R.id.choose_img);
            goodIconImg = (ImageView)row.findViewById(R.id.good_icon_img);
            nameText = (TextView)row.findViewById(R.id.good_name_text);
            specText = (TextView)row.findViewById(R.id.good_spec_text);
            priceText = (TextView)row.findViewById(R.id.good_price_text);
            countLayout = (GoodCountLayout)row.findViewById(R.id.good_count_layout);
        }
    }
    /**
     * 绑定视图中需要显示的数据
     * @param goods
     * @param holder
     */
    private void bindView(final FastGoodsModel goods, final ViewHolder holder){
        holder.chooseImg.setImageResource(goods.isChoose() ? R.drawable.x_07 : R.drawable.x_09);
        if(!TextUtils.isEmpty(goods.getPicUrl())){
            // A thumbnail-size query suffix is added to the picture URL. rew_03 is passed to the
            // loader and is also set directly when the URL is empty.
            ImageLoadManager.getInstance().loadImage(holder.goodIconImg, goods.getPicUrl()+ "?imageMogr2/thumbnail/200x200", R.drawable.rew_03);
        }else{
            holder.goodIconImg.setImageResource(R.drawable.rew_03);
        }
        holder.nameText.setText(goods.getName());
        holder.specText.setText(goods.getPriceFactor1() + "  " + goods.getPriceFactor2());
        holder.priceText.setText(mContext.getString(R.string.money, String.valueOf(goods.getPrice())));
        holder.countLayout.initCount(goods.getBuyNum());
        // The listeners are created again on every bind, because a recycled row must act on the
        // goods item it now shows, not the one it was first built for.
        holder.chooseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.setChoose(!goods.isChoose());
                // Only this row's icon is redrawn; the list is not refreshed.
                holder.chooseImg.setImageResource(goods.isChoose() ? R.drawable.x_07 : R.drawable.x_09);
                chooseListener.onChange();
            }
        });
        holder.countLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GoodCountLayout is given a callback. When a count is confirmed, the model's
                // buyNum is written first, the row is redrawn from it, and then the listener runs.
                holder.countLayout.onClick(new UpdateGoodCountDialog.UpdateCountListener() {
                    @Override
                    public void update(int count) {
                        goods.setBuyNum(count);
                        holder.countLayout.initCount(goods.getBuyNum());
                        chooseListener.onChange();
                    }
                });
            }
        });
    }

    /**
     * 获取当前项对应的View元素
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.fast_order_goods_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // 获取条目对应的元素
        FastGoodsModel item = getItem(position);
        // 绑定相关的数据和数据
        bindView(item, (ViewHolder)convertView.getTag());
        return convertView;
    }

    public interface ChooseChangedListener{
        void onChange();
    }
    public void setListener(ChooseChangedListener changedListener){
        chooseListener = changedListener;
    }
}
