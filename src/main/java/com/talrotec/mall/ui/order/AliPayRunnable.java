/*
 * Runs an Alipay payment for the given order string. The raw result string is posted to
 * PayActivity's handler in a message whose what is 1, which is the code PayResultHandler reads.
 */
package com.talrotec.mall.ui.order;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable {
    final PayActivity activity;

    final String orderInfo;

    AliPayRunnable(PayActivity payActivity, String orderInfo) {
        this.activity = payActivity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // PayTask.pay blocks until the payment flow ends, so this runnable has to run off the main
        // thread.
        String pay = new PayTask(this.activity).pay(this.orderInfo, true);
        Message message = new Message();
        message.what = 1;
        message.obj = pay;
        this.activity.handler.sendMessage(message);
    }
}
