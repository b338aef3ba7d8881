/*
 * A list adapter for the goods of an order; each OrderInChildModel row shows a picture, name,
 * price factors, quantity, unit price and a special-offer mark. It also totals the items it holds:
 * getAllPrice sums quantity times unit price, and getNum sums the quantities. Rows are inflated
 * once and reused through a ViewHolder in the view tag.
 */
package com.talrotec.mall.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.util.AppUtils;

import java.util.List;

public class OrderInConfirmGoodsItemAdapter extends BaseListAdapter<OrderInChildModel> {
    /**
     * 创建一个详细清单中商品相信信息 List 适配器的实例
     *
     * @param context
     */
    public OrderInConfirmGoodsItemAdapter(Context context) {
        super(context);
    }

    protected class ViewHolder {
        private ImageView logoImg;    // 产品图标
        private TextView nameText;        // 产品名称
        private TextView paramsText;    // 产品参数
        private TextView countText;        // 产品数量
        private TextView singlePriceText;    // 产品单价
        private TextView noCarriageText;    // 免运费文字

        private ImageView offersImg;

        /**
         * @param row
         */
        public ViewHolder(View row) {
            logoImg = (ImageView) row.findViewById(R.id.order_goods_logo);
            nameText = (TextView) row.findViewById(R.id.order_goods_name);
            paramsText = (TextView) row.findViewById(R.id.order_goods_params);
            countText = (TextView) row.findViewById(R.id.order_goods_count);
            singlePriceText = (TextView) row.findViewById(R.id.order_goods_single_price);
            noCarriageText = (TextView) row.findViewById(R.id.no_carriage_condition);
            offersImg = (ImageView) row.findViewById(R.id.offers_img);
        }
    }

    /**
     * 绑定视图中需要显示的数据
     *
     * @param order
     * @param holder
     */
    private void bindView(final OrderInChildModel order, final ViewHolder holder, View convertView) {
        // Only isSpecial equal to 1 shows the offer mark. Any other value hides it, which also
        // clears the mark on recycled rows.
        holder.offersImg.setVisibility(order.getIsSpecial() == 1 ? View.VISIBLE : View.GONE);
        holder.nameText.setText(order.getName());
        holder.paramsText.setText(order.getPriceFactor1()
                + " " + order.getPriceFactor2());
        holder.countText.setText("×" + String.valueOf(order.getNum()));
        // A unit price of exactly 0 shows a fixed negotiable-price label instead of an amount.
        holder.singlePriceText.setText(order.getPrice() == 0 ? "面议" : mContext.getResources().getString(R.string.money, AppUtils.moneyFormat(order.getPrice())));
        if (TextUtils.isEmpty(order.getPicUrl())) {
            holder.logoImg.setImageResource(R.drawable.rew_03);
        } else {
            // A thumbnail-size query suffix is added to the picture URL, and rew_03 is passed as
            // the loader's fallback image.
            ImageLoadManager.getInstance().loadImage(holder.logoImg, order.getPicUrl() + "?imageMogr2/thumbnail/200x200", R.drawable.rew_03);
        }
    }

    /**
     * Sums num times price over every item: items of 2 × 12.5 and 1 × 3 give 28.0. Items priced 0
     * add nothing, and an empty list gives 0.
     */
    public double getAllPrice() {
        List<OrderInChildModel> goods = getData();
        double price = 0f;
        for (OrderInChildModel good : goods) {
            double count = good.getNum();
            price += count * good.getPrice();
        }
        return price;
    }

    /**
     * Adds up quantities, not rows: items with num 2 and 3 give 5.
     */
    public int getNum() {
        List<OrderInChildModel> goods = getData();
        int count = 0;
        for (OrderInChildModel good : goods) {
            count += good.getNum();
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_status_goods_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // 获取条目对应的元素
        OrderInChildModel order = getItem(position);
        // 绑定相关的数据和数据
        bindView(order, (ViewHolder) convertView.getTag(), convertView);
        return convertView;
    }
}
