/*
 * A dialog for editing a goods quantity, with a text field, minus and plus buttons, and confirm
 * and cancel actions. The constructor inflates the layout and binds all four click handlers, so
 * setCount can seed the field right after construction. Confirm reads the field, treats blank as
 * 0, and passes the number to the listener given to setListener before closing. Cancel only closes
 * the dialog.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrotec.mall.R;

/**
 * 用于更新商品数量数量的Dialog<br/>
 */
public class UpdateGoodCountDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout goodsPropertyLayout;
    private ImageButton reduceButton;
    private EditText countEdit;
    private ImageButton addButton;
    private TextView cancelText;
    private TextView confirmText;
    private UpdateCountListener countListener;

    public UpdateGoodCountDialog(Context context){
        this(context, R.style.alert_dialog);
    }
    public UpdateGoodCountDialog(Context context, int defStyle) {
        super(context,defStyle);
        // 初始化View
        initViews();
    }
    private void initViews(){
        setContentView(R.layout.update_goods_count_dialog);
        goodsPropertyLayout = (RelativeLayout) findViewById(R.id.goods_property_layout);
        reduceButton = (ImageButton) findViewById(R.id.reduce_img);
        countEdit = (EditText) findViewById(R.id.good_count_edit);
        addButton = (ImageButton) findViewById(R.id.add_img);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        confirmText = (TextView) findViewById(R.id.confirm_text);

        goodsPropertyLayout.setBackgroundColor(Color.WHITE);

        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.confirm_text:
                if (countListener != null) {
                    String countStr = countEdit.getText().toString().trim();
                    // Blank text becomes 0, so confirming an emptied field reports 0 even though
                    // the minus button never goes below 1.
                    int productCount = Integer.parseInt(TextUtils.isEmpty(countStr) ? "0" : countStr);
                    countListener.update(productCount);
                }
                // The dialog closes whether or not a listener was set.
                dismiss();
                break;
            case R.id.cancel_text:
                // 触发取消的事件
                dismiss();
                break;
            case R.id.reduce_img:
                String countStr = countEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(countStr)) {
                    int productCount = Integer.parseInt(countStr);
                    // Minus stops at 1: from 2 it writes 1, and at 1 it does nothing. A blank
                    // field is left as it is.
                    if (productCount > 1) {
                        countEdit.setText(String.valueOf(productCount - 1));
                    }
                }
                break;
            case R.id.add_img:
                String countStrNew = countEdit.getText().toString().trim();
                // Plus treats a blank field as 0, so the field becomes 1. It caps at 999: 998
                // becomes 999, and a further tap only shows the limit toast.
                int productCount = Integer.parseInt(TextUtils.isEmpty(countStrNew) ? "0" : countStrNew);
                if (productCount < 999){
                    countEdit.setText(String.valueOf(productCount + 1));
                }else{
                    Toast.makeText(getContext(),"选购数量已达上限",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 设置商品的数量
     *
     * @param count
     */
    public void setCount(int count) {
        countEdit.setText(String.valueOf(count));
        // Puts the cursor after the last digit so that typing continues at the end.
        countEdit.setSelection(countEdit.getText().toString().length());
    }

    public void setListener(UpdateCountListener countListener){
        this.countListener = countListener;
    }
    /**
     * Receives the confirmed count, once for each confirm tap, and only when a listener has been
     * set.
     */
    public interface UpdateCountListener{
        void update(int count);
    }
}
