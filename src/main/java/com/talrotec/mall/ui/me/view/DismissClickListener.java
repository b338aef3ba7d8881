/*
 * Closes the repayment dialog when cancel is tapped, without starting any payment or reading the
 * typed amount.
 */
package com.talrotec.mall.ui.me.view;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final BillNotSettleHeader header;
    final Dialog dialog;

    DismissClickListener(BillNotSettleHeader header, Dialog dialog){
        this.header = header;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
