package com.talrotec.mall.ui.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.ui.order.UpdateGoodCountDialog;

/**
 * 显示商品数量的控件，点击后由调用方通过 onClick(listener) 打开修改数量的对话框。
 * The count starts at 1; only initCount changes it, so the confirmed value reaches the view
 * through the caller's listener.
 */
public class GoodCountLayout extends LinearLayout {

    private TextView countText;
    private int count;

    public GoodCountLayout(Context context) {
        this(context, null);
    }

    public GoodCountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        countText = new TextView(context);
        countText.setTextSize(14);
        addView(countText);
        initCount(1);
    }

    public void initCount(int count) {
        this.count = count;
        countText.setText(String.valueOf(count));
    }

    public int getCount() {
        return count;
    }

    /**
     * Opens the count dialog on the current count; the listener gets the confirmed count.
     */
    public void onClick(UpdateGoodCountDialog.UpdateCountListener listener) {
        UpdateGoodCountDialog dialog = new UpdateGoodCountDialog(getContext());
        dialog.setCount(getCount());
        dialog.setListener(listener);
        dialog.show();
    }
}
