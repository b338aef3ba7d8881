/*
 * Quantity dialog with plus and minus buttons and an edit field, configured through chained
 * setters after getInstance. Cancel and confirm first check for a session key and open the login
 * screen when there is none. On confirm, a negative product id hands the count straight to the
 * IUpdateProNum listener. Any other id posts the count to the cart endpoint, and
 * UpdateCountCallback reports the count and dismisses the dialog once the server answers.
 */
package com.talrotec.mall.ui.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.util.AppUtils;

public class UpdateCountBuilder extends Dialog implements DialogInterface, View.OnClickListener {

	EditText countEdit;
	private Button addButton, minusButton;
	private Button cancelButton;
	private Button confirmButton;
	private RelativeLayout rootLayout;

	private View contentView;


	/**
	 * Created in the field initializer, before the constructor body runs, and holds this dialog so
	 * the callback can read the count and dismiss it.
	 */
	private HttpRequestCallBack<String> requestCallback = new UpdateCountCallback(this);

	IUpdateProNum updateListener;

	private String priceFactor1;
	private String priceFactor2;
	/**
	 * Defaults to 0, which takes the server path in submit; only a negative id keeps the update
	 * local.
	 */
	private long productId;
	private int type;


	/**
	 * Clears any click listener on the root layout and makes the dialog cancellable by back press
	 * again; it runs at the end of initViews.
	 */
	private void resetDefaults() {
		this.rootLayout.setOnClickListener(null);
		this.isCancelable(true);
	}

	public interface IUpdateProNum {
		public void updateProNum(int num);
	}


	private void initViews(Context context) {

		this.contentView = View.inflate(context, R.layout.update_product_count, null);
		this.rootLayout = (RelativeLayout) this.contentView.findViewById(R.id.dialog_bg);
		this.countEdit = (EditText) this.contentView.findViewById(R.id.count_edit);
		this.addButton = (Button) this.contentView.findViewById(R.id.add_product_count);
		this.minusButton = (Button) this.contentView.findViewById(R.id.decrease_product_count);
		this.cancelButton = (Button) this.contentView.findViewById(R.id.btn_cancel);
		this.confirmButton = (Button) this.contentView.findViewById(R.id.confirm_btn);


		setContentView(this.contentView);

		this.minusButton.setOnClickListener(this);
		this.addButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);

		this.confirmButton.setOnClickListener(this);

		resetDefaults();
	}

	public UpdateCountBuilder(Context context) {
		super(context);

		initViews(context);
	}

	public UpdateCountBuilder(Context context, int theme) {
		super(context, theme);

		initViews(context);

	}


	private void submit(){

		if(TextUtils.isEmpty(this.countEdit.getText().toString().trim())){
			Toast.makeText(getContext(), getContext().getString(R.string.count_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		// A product id of -1, for example, skips the request: the listener gets the parsed count
		// and the dialog closes.
		if(productId < 0){
			if(updateListener!=null){
				updateListener.updateProNum(Integer.parseInt(this.countEdit.getText().toString().trim()));
			}
			this.dismiss();
			return;
		}


		// num is sent as the trimmed text, not as a number. The dialog stays open until
		// UpdateCountCallback handles the reply.
		JSONObject data = new JSONObject();
		data.put("idx", productId);
		data.put("priceFactor1",priceFactor1);
		data.put("priceFactor2",priceFactor2);
		data.put("num", this.countEdit.getText().toString().trim());
		HttpRequestManager.sendRequest(new HttpRequestURL("https://api.shop.example/shopCar/updateProductNum"), data, requestCallback, String.class);
	}

	public static UpdateCountBuilder getInstance(Context context) {
		return new UpdateCountBuilder(context, R.style.Dialog);
	}

	/**
	 * Replaces this dialog as the button's listener, so the session check and dismiss in onClick
	 * no longer run for it. addConfirmClick does the same for submit.
	 */
	public UpdateCountBuilder addCancelClick(View.OnClickListener listener) {
		this.cancelButton.setOnClickListener(listener);
		return this;
	}

	public UpdateCountBuilder addConfirmClick(View.OnClickListener listener) {
		this.confirmButton.setOnClickListener(listener);
		return this;
	}



	public UpdateCountBuilder isCancelable(boolean val) {
		this.setCancelable(val);
		return this;
	}

	public UpdateCountBuilder isCancelableOnTouchOutside(boolean val) {
		this.setCanceledOnTouchOutside(val);
		return this;
	}

	@Override
	public void onClick(View v) {
		this.countEdit.requestFocus();
		String countStr = this.countEdit.getText().toString().trim();
		int count;
		switch (v.getId()) {
			case R.id.add_product_count:
				// An empty field counts as 0, so one tap gives 1. At 999 a tap changes nothing,
				// while 998 becomes 999. Integer.parseInt throws NumberFormatException on text
				// that is not an int.
				if(TextUtils.isEmpty(countStr)){
					count = 0;
				}else {
					count = Integer.parseInt(countStr);
					if(count == 999){
						return;
					}
				}
				count++;
				this.countEdit.setText(String.valueOf(count));
				this.countEdit.setSelection(this.countEdit.getText().toString().trim().length());//总是让光标保持在EditText的末尾
				break;
			case R.id.decrease_product_count:
				// An empty field becomes "0". Counts never go below zero: 5 becomes 4, and a tap
				// at 0 leaves the text as it is.
				if(TextUtils.isEmpty(countStr)){
					this.countEdit.setText("0");
				}else {
					count = Integer.parseInt(countStr);
					if (count > 0) {
						count--;
						this.countEdit.setText(String.valueOf(count));
					}

				}
				this.countEdit.setSelection(this.countEdit.getText().toString().trim().length());//总是让光标保持在EditText的末尾
				break;

			case R.id.btn_cancel:
				// Without a session key the tap opens the login screen and leaves the dialog
				// shown.
				if(TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())){
					AppUtils.toLoginActivity(getContext());
					return;
				}
				this.dismiss();
				break;

			case R.id.confirm_btn:
				if(TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())){
					AppUtils.toLoginActivity(getContext());
					return;
				}
				submit();
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Writes any int as text; the value is not held to the 0 to 999 range that the buttons keep.
	 */
	public UpdateCountBuilder setGoodsBuyCount(int count) {
		this.countEdit.setText(count+"");
		this.countEdit.setSelection(this.countEdit.getText().toString().trim().length());//总是让光标保持在EditText的末尾
		return this;
	}

	public UpdateCountBuilder setIUpdateProNum(IUpdateProNum listener) {
		this.updateListener = listener;
		return this;
	}

	public UpdateCountBuilder setProductId(long id){
		this.productId = id;
		return this;
	}

	public UpdateCountBuilder setPriceFactor1(String priceFactor1){
		this.priceFactor1 = priceFactor1;
		return this;
	}
	public UpdateCountBuilder setPriceFactor2(String priceFactor2){
		this.priceFactor2 = priceFactor2;
		return this;
	}

	/**
	 * Type 1 relabels the cancel button as buy-now in the primary colour and hides confirm, yet
	 * that button still runs the cancel branch of onClick unless addCancelClick has replaced it.
	 * Type 2 hides cancel and relabels confirm, and any other value only stores the type.
	 */
	public void setType(int type){
		this.type = type;
		switch (type) {
			case 1:
				this.cancelButton.setText(R.string.buy_now);
				this.cancelButton.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
				this.confirmButton.setVisibility(View.GONE);
				break;
			case 2:
				this.cancelButton.setVisibility(View.GONE);
				this.confirmButton.setText(R.string.buy_now);
				break;
		}
	}

}
