/*
 * Shows the message box screen with its title and opens the system message list when that entry is
 * tapped; initView has nothing to set up.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.BaseActivity;

/**
 * 消息盒子页面
 */
public class MessageBoxActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagebox);
        init();
        setTitleContent(R.string.messagebox_title);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id are ignored.
        switch (view.getId()) {
            case R.id.system_message_layout:
                startActivity(new Intent(this, SystemMessageActivity.class));
                break;
        }
    }
}
