/*
 * Runnable that redraws one view by calling invalidate on it when run; the fragment it holds is
 * never read.
 */
package com.talrotec.mall.ui.main;

import android.view.View;

/**
 * 执行重绘view的Runnable
 */
class ViewInvalidateRunnable implements Runnable {

    /**
     * 需要重绘的view
     */
    final View view;
    

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;

    ViewInvalidateRunnable(MainFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }

}
