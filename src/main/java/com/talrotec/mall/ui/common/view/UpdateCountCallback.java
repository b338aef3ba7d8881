/*
 * Handles the cart update reply for UpdateCountBuilder. On success it reports the edit field's
 * current count to the listener and dismisses the dialog; on failure it shows the message as a
 * toast and leaves the dialog open.
 */
package com.talrotec.mall.ui.common.view;

import android.widget.Toast;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

@SuppressWarnings("rawtypes")
class UpdateCountCallback implements HttpRequestCallBack{

	final UpdateCountBuilder builder;

	UpdateCountCallback(UpdateCountBuilder builder){
		this.builder = builder;
	}

	public void handleSuccess(String result, boolean isCache) {

        if(builder.updateListener != null)
        {
            builder.updateListener.updateProNum(Integer.parseInt(builder.countEdit.getText().toString().trim()));
        }
        builder.dismiss();
	}

	@Override
	public void onRequestFailed(String msg) {
		Toast.makeText(builder.getContext(), msg,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestSuccess(Object result, boolean isCache) {
		// The request asked for String.class, so result is cast to String, and handleSuccess
		// ignores its content.
		handleSuccess((String) result, isCache);
	}

}
