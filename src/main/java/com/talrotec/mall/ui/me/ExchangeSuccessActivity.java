/*
 * Shows the coupon that was just redeemed and offers a button back to the main activity. The
 * coupon is read from the serializable "merchantCoupon" extra that ExchangeCodeActivity puts on
 * the intent. Every field is filled once in onCreate, after init() has found the views.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.MerchantCouponModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.util.AppUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExchangeSuccessActivity extends BaseActivity {

	private TextView couponNameText;
	private TextView couponConditionText;
	private TextView couponPriceText;
	private TextView couponUsedDate;

	private MerchantCouponModel coupon;
	private SimpleDateFormat dateFormat;
	private ImageView couponStatus;
	private Button useButton;

	@Override
	public void initView() {
		couponNameText = (TextView) findViewById(R.id.coupon_name_text);
		couponConditionText = (TextView) findViewById(R.id.coupon_condition_text);
		couponPriceText = (TextView) findViewById(R.id.coupon_price_text);
		couponUsedDate = (TextView) findViewById(R.id.coupon_used_date);
		couponStatus = (ImageView) findViewById(R.id.coupon_status);
		useButton = (Button) findViewById(R.id.use);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.use:
			AppUtils.toMainActivity(this, 1);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_sucess);
		init();
		setTitleContent("示例商城兑换码");
		// The extra is required, because every line below dereferences coupon.
		coupon = (MerchantCouponModel) getIntent().getSerializableExtra(
				"merchantCoupon");
		dateFormat = new SimpleDateFormat("yyyy.MM.dd");
		couponNameText.setText(coupon.getName());
		// The cast truncates toward zero, so a full amount of 99.9 shows as 满99元使用.
		couponConditionText.setText("满" + (int) coupon.getFullAmount() + "元使用");
		// The value goes through its string form before trailing zeros are dropped. For example, a
		// worth of 10.0 becomes "10.0", stripTrailingZeros gives 1E+1, and toPlainString prints
		// ￥10; a worth of 5.5 stays ￥5.5.
		couponPriceText.setText("￥" + new BigDecimal(String.valueOf(coupon.getWorth())).stripTrailingZeros().toPlainString());
		// Both times are passed to new Date(long), so they are millisecond timestamps. Each is
		// printed as yyyy.MM.dd and inserted into the valid_time string.
		couponUsedDate.setText(getString(R.string.valid_time,
				dateFormat.format(new Date(coupon.getUseBeginTime())),
				dateFormat.format(new Date(coupon.getUseEndTime()))));
		couponStatus.setImageResource(R.drawable.dhq);
	}
}
