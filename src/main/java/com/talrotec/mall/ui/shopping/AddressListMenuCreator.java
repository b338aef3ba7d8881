/*
 * Builds the swipe menu for each address row with a single delete item. The item has a red
 * background, a trash icon and a fixed width.
 */
package com.talrotec.mall.ui.shopping;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.view.swipmenu.SwipeMenu;
import com.talrotec.mall.ui.common.view.swipmenu.SwipeMenuCreator;
import com.talrotec.mall.ui.common.view.swipmenu.SwipeMenuItem;
import com.talrotec.mall.util.StringUtil;

class AddressListMenuCreator implements SwipeMenuCreator {
    final AddressListActivity activity;

    AddressListMenuCreator(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem alertItem = new SwipeMenuItem(activity);
        alertItem.setBackground(new ColorDrawable(Color.rgb(0xde, 0x26, 0x30)));
        // 80 dp converted to pixels, so the button keeps the same physical width across screen
        // densities.
        alertItem.setWidth(StringUtil.dip2px(activity, 80.0F));
        alertItem.setIcon(R.drawable.btn_trash);
        menu.addMenuItem(alertItem);
    }
}
