/*
 * Reads the Alipay results that AliPayRunnable posts with what 1 and reports them on PayActivity.
 * AliPayResult parses the raw result string, and its status decides the outcome. Messages with any
 * other what are ignored.
 */
package com.talrotec.mall.ui.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talrotec.mall.logic.alipay.AliPayResult;

class PayResultHandler extends Handler {
    final PayActivity activity;

    PayResultHandler(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                AliPayResult result = new AliPayResult((String) message.obj);
                result.getResult();
                String resultStatus = result.getResultStatus();
                // Status "9000" counts as paid: it shows a success toast, then moves to the order
                // list.
                if (TextUtils.equals(resultStatus, "9000")) {
                    this.activity.showToast("支付成功");
                    this.activity.goToOrderList();
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.activity, "支付结果确认中", 0).show();
                    return;
                } else {
                    Toast.makeText(this.activity, "支付失败", 0).show();
                    return;
                }
            default:
                return;
        }
    }
}
