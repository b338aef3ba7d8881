/*
 * Dialog button callback whose body is empty; the fragment it holds is never read.
 */
package com.talrotec.mall.ui.main;

import android.content.DialogInterface;

/**
 * 空的对话框按钮回调
 */
class DialogNoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;
    
    DialogNoOpClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }


}
