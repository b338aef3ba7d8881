/*
 * Compound view that inflates a goods summary card into itself and fills it from a GoodModel with
 * picture, name plus introduction, and price. Its send button hands the same model back to a
 * caller-supplied listener. Each constructor runs initViews, so the child views exist before
 * initData is called.
 */
package com.talrotec.mall.ui.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.GoodModel;
import com.talrotec.mall.util.AppUtils;

public class GoodsInfoTipLayout extends RelativeLayout {

    private ImageView goodsIcon;
    private TextView goodsName;
    private TextView goodsPrice;
    private Button sendButton;

    public GoodsInfoTipLayout(Context context) {
        super(context);
        initViews();
    }

    public GoodsInfoTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GoodsInfoTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates with this view as parent, so the lookups below search the attached children.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_goods_tip_layout, this);
        goodsIcon = (ImageView) findViewById(R.id.goods_icon_img);
        goodsName = (TextView) findViewById(R.id.goods_name_text);
        goodsPrice = (TextView) findViewById(R.id.goods_price_text);
        sendButton = (Button) findViewById(R.id.send_goods_info_btn);
    }

    public void initData(final GoodModel model, final OnSendClickListener listener) {
        // A null model leaves the card as it was, with no listener attached.
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.getFirstPicUrl())) {
            // Requests a square thumbnail at the icon's pixel size; if dip2px returns 190 for
            // 95dp, the URL gets "?imageMogr2/thumbnail/190x190" appended. With an empty URL the
            // previous image stays.
            int size = AppUtils.dip2px(getContext(), 95f);
            ImageLoadManager.getInstance().loadImage(goodsIcon, model.getFirstPicUrl() + "?imageMogr2/thumbnail/" + size + "x" + size, R.drawable.rew_03);
        }
        goodsName.setText(model.getName() + " " + model.getIntroduce());
        goodsPrice.setText("¥ " + model.getPrice());
        // Without a listener, any click handler set by an earlier initData call remains on the
        // button.
        if (listener != null) {
            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(model);
                }
            });
        }
    }

    public static interface OnSendClickListener {
        void onClick(GoodModel model);
    }
}
