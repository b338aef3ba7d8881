/*
 * Closes the settings screen's password dialog when the bound view is clicked.
 */
package com.talrotec.mall.ui.me;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final SettingActivity activity;

    DialogDismissClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordDialog.dismiss();
    }
}
