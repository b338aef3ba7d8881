/*
 * Lists goods search results with icon, name, price and stock, and turns a tap on a row's icon
 * into a network request for that product's pictures. getView recycles rows through a holder kept
 * in the view tag and hands each item to bindGoodsItem. The icon's click listener calls
 * requestPictures with the product index, and the single shared picListCallback either opens the
 * picture screen with the returned list or shows the error text.
 */
package com.talrotec.mall.ui.goods.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.GoodPictureListModel;
import com.talrotec.mall.model.SearchResultItemModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.ui.goods.GoodPicturesActivity;

import java.util.ArrayList;

/**
 * 描述: 商品搜索结果列表适配器
 */
public class SearchGoodsAdapter extends BaseListAdapter<SearchResultItemModel> {

    public SearchGoodsAdapter(Context context) {
        super(context);
    }


    /** 绑定商品条目数据*/
    private void bindGoodsItem(final SearchResultItemModel searchResult, SearchGoodsViewHolder viewHolder) {
        viewHolder.nameText.setText(searchResult.getName());
        viewHolder.priceText.setText(searchResult.getPrice());
        viewHolder.stockText.setText(searchResult.getStock());
        // An empty or null image URL skips the loader and shows the rew_03 drawable directly;
        // otherwise the URL gets the fixed thumbnail query suffix, and rew_03 is the loader's
        // fallback.
        if(!TextUtils.isEmpty(searchResult.getImg())) {
            ImageLoadManager.getInstance().loadImage(viewHolder.iconImage,
                    searchResult.getImg() + "?imageMogr2/thumbnail/200x200", R.drawable.rew_03);
        } else {
            viewHolder.iconImage.setImageResource(R.drawable.rew_03);
        }

        // A new listener is set on every bind, so a recycled row's icon always refers to the item
        // it currently shows, not the one it was first built for.
        viewHolder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPictures(searchResult.getIdx());
            }
        });
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_goods_item, null);
            convertView.setTag(new SearchGoodsViewHolder(convertView));
        }
        SearchResultItemModel searchResult = getItem(position);
        bindGoodsItem(searchResult, (SearchGoodsViewHolder) convertView.getTag());
        return convertView;
    }

    private class SearchGoodsViewHolder {

        private ImageView iconImage;
        private TextView nameText;
        private TextView priceText;
        private TextView stockText;


        public SearchGoodsViewHolder(View view) {
            iconImage = (ImageView) view.findViewById(R.id.good_icon_img);
            nameText = (TextView) view.findViewById(R.id.good_name_text);
            priceText = (TextView) view.findViewById(R.id.good_price_text);
            stockText = (TextView) view.findViewById(R.id.reserve_text);
        }
    }

    /**
     * One callback serves every picture request from this adapter, so a response is not tied back
     * to the row that was tapped; each success simply opens a new picture screen.
     */
    private HttpRequestCallBack<GoodPictureListModel> picListCallback = new HttpRequestCallBack<GoodPictureListModel>() {
        @Override
        public void onRequestSuccess(GoodPictureListModel data, boolean isCache) {
            openPicturesActivity(data, isCache);
        }

        public void openPicturesActivity(GoodPictureListModel data, boolean isCache) {
            Intent toIntent = new Intent(mContext, GoodPicturesActivity.class);
            // The product picture list is passed to GoodPicturesActivity under the extra key
            // good_pictures.
            toIntent.putExtra("good_pictures", (ArrayList) data.getMerchantProductPicList());
            mContext.startActivity(toIntent);
        }

        // A failed request shows its error to the user, and the tap opens nothing.
        @Override
        public void onRequestFailed(String error) {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Sends the product index as productIdx in a JSON body and leaves the reply to
     * picListCallback.
     */
    private void requestPictures(long productId) {
        JSONObject params = new JSONObject();
        params.put("productIdx", productId);

        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.shop.example/product/getProductPicList"),
                params,
                picListCallback,
                GoodPictureListModel.class);

    }
}
