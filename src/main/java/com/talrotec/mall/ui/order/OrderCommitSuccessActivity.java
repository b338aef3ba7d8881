/*
 * Declares an activity with empty bodies: onCreate only calls the base class and sets no layout,
 * and initView and onClick do nothing.
 */
package com.talrotec.mall.ui.order;

import android.os.Bundle;
import android.view.View;

import com.talrotec.mall.ui.common.BaseActivity;

public class OrderCommitSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }
}
