/*
 * Holds the colours, drawables and pixel sizes used to draw an ActionSheet, all set to fixed
 * defaults in the constructor. Other classes in this package can read or reassign the fields, and
 * getButtonDrawable may replace the item drawable with one read from the theme.
 */
package com.talrotec.mall.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

import com.talrotec.mall.R;

class ActionSheetStyle {
    final ActionSheet sheet;

    public ActionSheetStyle(ActionSheet sheet, Context context) {
        this.sheet = sheet;
        // context must be assigned before the dpToPx calls below, because dpToPx reads the display
        // metrics through it and would otherwise throw a NullPointerException.
        this.context=context;
        this.transparentDrawable=new ColorDrawable(android.graphics.Color.TRANSPARENT);
        this.blackDrawable=new ColorDrawable(android.graphics.Color.BLACK);
        // All four fields point to one shared ColorDrawable, so a state change made through any of
        // them shows up in the others.
        this.cancelDrawable=itemDrawable=destructiveDrawable=highlightDrawable=new ColorDrawable(android.graphics.Color.GRAY);
        this.titleColor = android.graphics.Color.WHITE;
        this.textColor = android.graphics.Color.BLACK;
        this.dividerHeight = dpToPx(0);
        this.dividerWidth = dpToPx(2);
        this.cornerRadius = dpToPx(10);
        this.textSize=dpToPx(18);
    }

    private Context context;

    /**
     * Converts density-independent pixels to pixels and truncates the result; at density 2.0, 18
     * dp gives 36.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    Drawable transparentDrawable;
    Drawable blackDrawable;
    Drawable cancelDrawable;
    Drawable itemDrawable;
    Drawable destructiveDrawable;
    Drawable highlightDrawable;

    int titleColor;
    int textColor;
    int dividerHeight;
    int dividerWidth;
    int cornerRadius;
    float textSize;

    public Drawable getButtonDrawable(){
        // A StateListDrawable is swapped for the button drawable from the actionSheetStyle theme
        // attribute, and the TypedArray is recycled. The swapped value is then kept in
        // itemDrawable.
        if(itemDrawable instanceof StateListDrawable){
            TypedArray t=context.getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
            itemDrawable=t.getDrawable(R.styleable.ActionSheet_actionSheetButtonDrawable);
            t.recycle();
        }
        return itemDrawable;
    }
}
