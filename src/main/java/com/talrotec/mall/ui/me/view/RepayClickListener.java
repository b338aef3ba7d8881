/*
 * Confirms a repayment from the dialog. It reads the trimmed amount and turns an empty one away
 * with a short toast; otherwise it closes the dialog and opens PayActivity with pay type 1, the
 * header's merchant id and the amount.
 */
package com.talrotec.mall.ui.me.view;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talrotec.mall.ui.order.PayActivity;

class RepayClickListener implements View.OnClickListener{
    final BillNotSettleHeader header;
    final EditText amountText;
    final Dialog dialog;

    RepayClickListener(BillNotSettleHeader header, EditText amountText, Dialog dialog){
        this.header = header;
        this.amountText = amountText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String amount = amountText.getText().toString().trim();
        // Only emptiness is checked, so the text is passed on as a String extra exactly as typed.
        if(TextUtils.isEmpty(amount)){
            Toast.makeText(header.getContext(), "请输入还款金额", Toast.LENGTH_SHORT).show();
            return;
        }

        dialog.dismiss();

        Intent intent = new Intent(header.getContext(), PayActivity.class);
        intent.putExtra("pay_type", 1);
        // Reads header.model, which is set only when initData was called with a non-null model.
        intent.putExtra("repay_shop_id", header.model.getMerchantId());
        intent.putExtra("order_price", amount);
        header.getContext().startActivity(intent);
    }
}
