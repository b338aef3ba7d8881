/*
 * Binds goods to recycled hot_good_item rows. It has the same name, price, old price and buy
 * button logic as the plain goods list. The image is loaded by passing imageSize to the image
 * loader, which defaults to 200 and is changed by setWidth. Each icon also gets imageSize as its
 * minimum width and height. The buy button opens a spec dialog filled from two comma-separated
 * fields of the good.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.GoodModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.ui.goods.ChooseGoodSpecDialog;
import com.talrotec.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门商品列表
 */
public class HotGoodAdapter extends BaseListAdapter<GoodModel> {

	/**
	 * Used both for the image load and for the icon's minimum size.
	 */
	private int imageSize = 200;

	public HotGoodAdapter(Context context) {
		super(context);
	}

	public void setWidth(int imageSize) {
		this.imageSize = imageSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no view to recycle, and its holder is kept as
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hot_good_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		GoodModel model = getItem(position);
		bindView(model, (ViewHolder) convertView.getTag());
		return convertView;
	}

	private void bindView(final GoodModel model, ViewHolder holder) {
		if (model != null) {
			// 商品图片
			if (!TextUtils.isEmpty(model.getFirstPicUrl())) {
				// The size goes to the loader as an argument rather than being appended to the
				// URL.
				ImageLoadManager.getInstance().loadImage(holder.iconImage,
						model.getFirstPicUrl(), imageSize, 0);
			} else {
				holder.iconImage.setImageResource(R.drawable.rew_03);
			}
			// 商品名称
			holder.nameText.setText(model.getName());

			// An exact price of 0.0 shows the negotiable label instead of an amount.
			if (model.getPrice() == 0.0) {
				holder.priceText.setText("面议");
			} else {
				holder.priceText.setText(mContext.getString(R.string.money,
						AppUtils.moneyFormat(model.getPrice())));
			}

			// The old price shows only when it is higher, so 80 against 100 shows it and 100
			// against 100 hides it.
			if (model.getPrice() >= model.getOldPrice()) {
				holder.oldPriceText.setVisibility(View.GONE);
			} else {
				holder.oldPriceText.setVisibility(View.VISIBLE);
				holder.oldPriceText.setText(mContext.getString(R.string.money,
						AppUtils.moneyFormat(model.getOldPrice())));
			}

			// The listener is replaced on every bind, so a recycled row acts on its current good.
			holder.buyButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					showSpecDialog(model);
				}
			});

		}
	}

	// 选择规格
	private void showSpecDialog(final GoodModel model) {
		final ChooseGoodSpecDialog dialog = new ChooseGoodSpecDialog(mContext);
		// "S,M,L" gives three options, and an empty string gives one empty option. The field must
		// not be null.
		String[] supportItem = model.getPriceFactor1().split(",");
		final List itemsTel = new ArrayList<Object>();
		for (int i = 0; i < supportItem.length; i++) {
			itemsTel.add(supportItem[i]);
		}
		String[] supportItem1 = model.getPriceFactor2().split(",");
		final List flavorList = new ArrayList<Object>();
		for (int i = 0; i < supportItem1.length; i++) {
			flavorList.add(supportItem1[i]);
		}
		dialog.setType(0);
		dialog.showMenu();
		// The option lists reach the dialog 600 ms after showMenu, on the thread that handled the
		// click.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.setData(model.getIdx(), itemsTel, flavorList);
			}
		}, 600);
	}

	protected class ViewHolder {
		private ImageView iconImage;
		private TextView nameText;
		private TextView priceText;
		private TextView oldPriceText;
		private Button buyButton;

		public ViewHolder(View view) {
			iconImage = (ImageView) view.findViewById(R.id.good_icon_img);
			nameText = (TextView) view.findViewById(R.id.good_name_text);
			priceText = (TextView) view.findViewById(R.id.good_price_text);
			oldPriceText = (TextView) view.findViewById(R.id.order_price_text);
			buyButton = (Button) view.findViewById(R.id.buy_btn);

			// The strike-through is added to the paint's existing flags rather than replacing
			// them.
			oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中横线

			// imageSize is read when the holder is built, so a setWidth call after rows exist
			// leaves recycled icons at the old minimum.
			iconImage.setMinimumWidth(imageSize);
			iconImage.setMinimumHeight(imageSize);
		}

	}

}
