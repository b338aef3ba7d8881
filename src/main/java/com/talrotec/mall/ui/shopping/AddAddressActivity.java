/*
 * Form screen for creating or editing a delivery address. onCreate reads an optional serialized
 * address from the "address_info" extra and fills the fields from it. The region is picked in
 * ChooseAddressActivity, and onNewIntent stores the returned province, city and area ids in the
 * shared addressModel. On submit the text fields are validated and copied into that same model. It
 * is sent to the modify endpoint when its id is positive and to the add endpoint otherwise, and
 * either callback closes the screen on success.
 */
package com.talrotec.mall.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.AreaModel;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.model.DeliveryAddressModel;
import com.talrotec.mall.model.ProvinceModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.me.ChooseAddressActivity;

public class AddAddressActivity extends BaseActivity {

	private EditText nameEdit;
	private EditText phoneEdit;
	private TextView regionText;
	private EditText addressEdit;
	private CheckBox defaultCheck;
	/**
	 * Address being edited; null until it arrives in the intent or getAddressModel creates it, and
	 * shared by the region picker, the form and the submit paths.
	 */
	private DeliveryAddressModel addressModel;

	private HttpRequestCallBack<String> updateCallback = new AddAddressUpdateCallback(
			this);
	private HttpRequestCallBack<String> createCallback = new AddAddressCreateCallback(
			this);

	/**
	 * Does nothing when no address was passed in, leaving every field empty for a new entry.
	 */
	private void fillForm() {
		if (addressModel != null) {
			nameEdit.setText(addressModel.getDeliveryName());
			phoneEdit.setText(addressModel.getDeliveryPhone());
			regionText
					.setText(addressModel.getProvinceName() + " " + addressModel.getCityName() +
							" " + addressModel.getAreaName());
			addressEdit.setText(addressModel.getAddress());
			defaultCheck.setChecked(addressModel.getIsDefault() == 1);
		}
	}

	/**
	 * Lazily creates an empty model so region ids and form values can be stored even when the
	 * screen opened without an address.
	 */
	private DeliveryAddressModel getAddressModel() {
		if (addressModel == null) {
			addressModel = new DeliveryAddressModel();
		}
		return addressModel;
	}

	private void submit() {
		// A positive id means an existing address, e.g. an edited address with id 42 goes to
		// updateAddress; a model whose id is not above 0 goes to createAddress.
		if (getAddressModel().getId() > 0) {
			updateAddress();
		} else {
			createAddress();
		}

	}

	private void updateAddress() {
		showLoadingDialog();
		// Built field by field so the id is sent as addressId, together with the contact fields,
		// region ids, street and default flag.
		JSONObject json = new JSONObject();
		json.put("addressId", getAddressModel().getId());
		json.put("deliveryName", getAddressModel().getDeliveryName());
		json.put("deliveryPhone", getAddressModel().getDeliveryPhone());
		json.put("locProvince", getAddressModel().getLocProvince());
		json.put("locCity", getAddressModel().getLocCity());
		json.put("locArea", getAddressModel().getLocArea());
		json.put("address", getAddressModel().getAddress());
		json.put("isDefault", getAddressModel().getIsDefault());
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://api.shop.example/deliveryAddr/modify"),
				json, updateCallback, String.class);

	}

	private void createAddress() {
		showLoadingDialog();
		// Serializes the whole model with fastjson and parses it back into a JSONObject, so each
		// bean property goes out under its own name.
		JSONObject json = JSON.parseObject(JSON
				.toJSONString(getAddressModel()));
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://api.shop.example/deliveryAddr/add"), json, createCallback, String.class);
	}

	/**
	 * Starts the region picker with this activity's class under "activity"; onNewIntent reads the
	 * province, city and area extras delivered back to this activity.
	 */
	public void chooseAddress(Class cls) {
		Intent intent = new Intent(this, ChooseAddressActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("activity", cls);
		intent.putExtra("choose_type", 2);
		startActivity(intent);
	}

	@Override
	public void initView() {
		nameEdit = (EditText) findViewById(R.id.address_name);
		phoneEdit = (EditText) findViewById(R.id.address_phone);
		regionText = (TextView) findViewById(R.id.address_region);
		addressEdit = (EditText) findViewById(R.id.address_address);
		defaultCheck = (CheckBox) findViewById(R.id.address_checkbox);
		findViewById(R.id.address_region).setOnClickListener(this);
		mTitle.setText(getString(R.string.address_add_title));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_submit:
			// Checks run in order name, phone, region, address; the first field that is empty
			// after trimming shows its toast and stops, leaving the model untouched.
			if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
				showToast(R.string.toast_address_name);
				return;
			}
			if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
				showToast(R.string.toast_login_phone);
				return;
			}
			if (TextUtils.isEmpty(regionText.getText().toString().trim())) {
				showToast(R.string.toast_address_region);
				return;
			}
			if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
				showToast(R.string.toast_login_address);
				return;
			}
			// Trimmed values are written only after every check passes; region ids already come
			// from the passed address or from onNewIntent.
			getAddressModel().setDeliveryName(nameEdit.getText().toString().trim());
			getAddressModel().setDeliveryPhone(phoneEdit.getText().toString().trim());
			getAddressModel().setAddress(addressEdit.getText().toString().trim());
			getAddressModel().setIsDefault(defaultCheck.isChecked() ? 1 : 0);
			submit();
			break;

		case R.id.address_region:
			chooseAddress(AddAddressActivity.class);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_address_add);
		init();

		// Null when the screen is opened to add a new address, in which case fillForm changes
		// nothing.
		addressModel = (DeliveryAddressModel) getIntent().getSerializableExtra("address_info");
		fillForm();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		ProvinceModel provinceModel = (ProvinceModel) intent.getSerializableExtra("province");
		CityModel cityModel = (CityModel) intent.getSerializableExtra("city");
		AreaModel areaModel = (AreaModel) intent.getSerializableExtra("area");
		// All three levels must be present; a partial result leaves both the region text and the
		// stored ids unchanged.
		if (provinceModel != null && cityModel != null && areaModel != null) {
			regionText.setText(provinceModel.getProvinceName() + " " + cityModel.getCityName() + " "
					+ areaModel.getAreaName());
			getAddressModel().setLocProvince(provinceModel.getProvinceId());
			getAddressModel().setLocCity(cityModel.getCityId());
			getAddressModel().setLocArea(areaModel.getAreaId());
		}
	}

}
