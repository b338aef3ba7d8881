/*
 * Enables the code-confirm button once the watched code field holds at least four characters after
 * trimming, and gives it the grey background and blocks taps below that.
 */
package com.talrotec.mall.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.talrotec.mall.R;

/**
 * 验证码输入监听
 */
class RegisterCodeInputWatcher implements TextWatcher {
    final RegisterActivity activity;
    final EditText input;
    final Button button;

    RegisterCodeInputWatcher(RegisterActivity activity, EditText input, Button button) {
        this.activity = activity;
        this.input = input;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the input passed in at construction is read, not s; for example '123' keeps the button
     * disabled, '1234' or '12345' enable it, and ' 123 ' stays disabled after trimming.
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = input.getText().toString().trim().length() >= 4;
        if (enabled) {
            button.setBackgroundResource(R.drawable.red_corner_bg);
            button.setClickable(true);
        } else {
            button.setBackgroundResource(R.drawable.verify_disable_corner_bg);
            button.setClickable(false);
        }
    }
}
