/*
 * Holds the ordered items of one row's swipe menu. SwipeMenuListView makes a new one each time a
 * row is bound, lets the creator fill it, then reads the items in order to build the buttons.
 */
package com.talrotec.mall.ui.common.view.swipmenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项左滑后露出的菜单，由 SwipeMenuCreator 逐行填充。
 */
public class SwipeMenu {

    private Context context;
    private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, not a copy.
        return menuItems;
    }
}
