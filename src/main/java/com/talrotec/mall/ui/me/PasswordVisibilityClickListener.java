/*
 * Toggles whether a password field shows its text. It uses the activity's dialogShowing flag as
 * the shared state.
 */
package com.talrotec.mall.ui.me;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class PasswordVisibilityClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final EditText editText;
    final ImageView imageView;

    PasswordVisibilityClickListener(SettingActivity activity, EditText editText, ImageView imageView) {
        this.activity = activity;
        this.editText = editText;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        editText.requestFocus();

        // The flag flips on every click and also drives the icon's selected state. A true flag
        // means plain text with the icon selected, and a false flag means masked text.
        activity.dialogShowing = !activity.dialogShowing;
        imageView.setSelected(activity.dialogShowing);

        editText.setTransformationMethod(activity.dialogShowing ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());

        // Puts the cursor after the last character once the display changes, for example at index
        // 8 for an eight-character password.
        editText.setSelection(editText.getText().toString().length());
    }
}
