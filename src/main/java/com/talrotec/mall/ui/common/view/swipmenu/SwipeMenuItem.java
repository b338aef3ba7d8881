/*
 * Holder for one menu button. SwipeMenuListView uses background as the button background and icon
 * as an image resource id. It uses width as the button's pixel width, and that width also adds to
 * how far the row can slide.
 */
package com.talrotec.mall.ui.common.view.swipmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 滑动菜单中的一项：背景、宽度（像素）和图标。
 */
public class SwipeMenuItem {

    private Drawable background;
    private int width;
    /**
     * Resource id. It stays 0 until setIcon is called.
     */
    private int icon;

    /** The item is drawn by SwipeMenuListView, with its menu's context. */
    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
