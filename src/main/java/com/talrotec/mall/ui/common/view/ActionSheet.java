package com.talrotec.mall.ui.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 从屏幕底部弹出的操作菜单：一组选项按钮，下面是取消按钮。
 * Colours, drawables and sizes come from ActionSheetStyle. Any button closes the sheet; an item
 * then reports its index (0 for the first added) to the MenuItemClickListener.
 */
public class ActionSheet extends Dialog implements View.OnClickListener {

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    private final ActionSheetStyle style;
    private final List<String> items = new ArrayList<String>();
    private String cancelTitle;
    private MenuItemClickListener itemClickListener;
    private boolean cancelableOnTouchOutside;

    public ActionSheet(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        style = new ActionSheetStyle(this, context);
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCancelButtonTitle(String title) {
        this.cancelTitle = title;
    }

    public void addItems(String... titles) {
        items.addAll(Arrays.asList(titles));
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
    }

    /**
     * Builds the sheet from the items added so far and shows it over a half-dark screen.
     */
    public void showMenu() {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        style.blackDrawable.setAlpha(0x80);
        root.setBackgroundDrawable(style.blackDrawable);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundDrawable(style.transparentDrawable);
        panel.setPadding(style.cornerRadius, style.cornerRadius, style.cornerRadius, style.cornerRadius);
        // Taps between the buttons must not reach the outside listener.
        panel.setClickable(true);
        for (int i = 0; i < items.size(); i++) {
            addButton(panel, items.get(i), i, style.getButtonDrawable().getConstantState().newDrawable(),
                    style.textColor, i == 0 ? 0 : style.dividerWidth + style.dividerHeight);
        }
        addButton(panel, cancelTitle, -1, style.cancelDrawable.getConstantState().newDrawable(),
                style.titleColor, items.isEmpty() ? 0 : style.cornerRadius);
        root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        show();
    }

    private void addButton(LinearLayout panel, String title, int index,
                           Drawable background, int textColor, int topMargin) {
        TextView button = new TextView(getContext());
        button.setText(title);
        button.setTag(index);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
        button.setBackgroundDrawable(background);
        button.setPadding(0, style.cornerRadius, 0, style.cornerRadius);
        button.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        panel.addView(button, params);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int index = (Integer) v.getTag();
        if (index >= 0 && itemClickListener != null) {
            itemClickListener.onItemClick(index);
        }
    }
}
