/*
 * Handles taps on swipe menu items in the address list by starting deletion of the row's address.
 */
package com.talrotec.mall.ui.shopping;

import com.talrotec.mall.ui.common.view.swipmenu.SwipeMenu;
import com.talrotec.mall.ui.common.view.swipmenu.SwipeMenuListView;

class AddressListMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final AddressListActivity activity;

    AddressListMenuItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only index 0, the single item added by AddressListMenuCreator, is handled; the row
        // position is stored before deleteAddress so removeItem can drop it on success.
        switch (index) {
        case 0:
            activity.selectedIndex = position;
            activity.deleteAddress(activity.adapter.getItem(position).getId());
            break;
        }

        return false;
    }
}
