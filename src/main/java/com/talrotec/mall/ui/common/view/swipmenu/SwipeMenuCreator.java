package com.talrotec.mall.ui.common.view.swipmenu;

/**
 * Fills the menu of one row. SwipeMenuListView calls create(menu, position); a creator that does
 * not care about the row overrides create(menu) instead.
 */
public interface SwipeMenuCreator {

    default void create(SwipeMenu menu) {
    }

    default void create(SwipeMenu menu, int position) {
        create(menu);
    }
}
