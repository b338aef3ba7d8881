/*
 * Lets the user create a delivery address, or edit one passed in under "address_info", and then
 * sends it to the server. onCreate reads the passed address and fills the form from it. The region
 * is handled separately: onNewIntent reads province, city and area extras and stores their IDs on
 * the same model that the save button later fills from the typed fields. ensureAddress is the only
 * place the model is created, so the region choice and the form fields land on one instance. On
 * save, an ID above zero selects the modify request and any other ID selects the add request;
 * either success closes the screen.
 */
package com.talrotec.mall.ui.order;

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

/**
 * 地址创建或修改
 */

public class AddAddressActivity extends BaseActivity {

    private EditText contactInput; //联系人
    private EditText phoneInput; //联系方式
    private TextView regionText; //地区
    private EditText detailInput; //详细地址
    private CheckBox defaultCheckBox; //默认收货地址
    /**
     * Model being saved. It is null for a new address until ensureAddress creates it. It is
     * non-null when an address was passed in. It keeps the region IDs from onNewIntent between the
     * pick and the save.
     */
    private DeliveryAddressModel deliveryAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        init();

        // Without the "address_info" extra this stays null and fillForm leaves every field blank,
        // which is the create case.
        deliveryAddress = (DeliveryAddressModel) getIntent().getSerializableExtra("address_info");
        fillForm();
    }

    @Override
    public void initView() {
        contactInput = (EditText) findViewById(R.id.address_contact_input);
        phoneInput = (EditText) findViewById(R.id.address_phone_input);
        regionText = (TextView) findViewById(R.id.address_add_input);
        detailInput = (EditText) findViewById(R.id.address_detail_input);
        defaultCheckBox = (CheckBox) findViewById(R.id.address_default_checkbox);
        // The region is a clickable TextView rather than typed input; tapping it opens the region
        // picker.
        findViewById(R.id.address_add_input).setOnClickListener(this);
        mTitle.setText(getString(R.string.address_create));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_add_input:
                // Passes this class under "activity" as the screen the picker should go back to.
                // The chosen region is read in onNewIntent.
                chooseAddress(AddAddressActivity.class);
                break;
            case R.id.save_btn:
                // Fields are checked in the order contact, phone, region, detail. After trim,
                // whitespace-only input counts as empty. The first empty field shows its hint and
                // nothing is saved.
                if (TextUtils.isEmpty(contactInput.getText().toString().trim())) {
                    showToast(R.string.address_contact_hint);
                } else if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    showToast(R.string.address_phone_hint);
                } else if (TextUtils.isEmpty(regionText.getText().toString().trim())) {
                    showToast(R.string.address_add_hint);
                } else if (TextUtils.isEmpty(detailInput.getText().toString().trim())) {
                    showToast(R.string.address_detail_hint);
                } else {
                    // Only these four values are copied from the form. The region IDs were already
                    // stored by onNewIntent or came with the passed address.
                    ensureAddress().setDeliveryName(contactInput.getText().toString().trim());
                    ensureAddress().setDeliveryPhone(phoneInput.getText().toString().trim());
                    ensureAddress().setAddress(detailInput.getText().toString().trim());
                    // The checkbox maps to 1 or 0, the same encoding fillForm reads back with ==
                    // 1.
                    ensureAddress().setIsDefault(defaultCheckBox.isChecked()?1:0);
                    submit();
                }
                break;
        }
    }

    private void fillForm() {
        if (deliveryAddress != null) {
            contactInput.setText(deliveryAddress.getDeliveryName());
            phoneInput.setText(deliveryAddress.getDeliveryPhone());
            // Province, city and area names are joined by single spaces, the same format
            // onNewIntent writes after a pick.
            regionText.setText(deliveryAddress.getProvinceName() + " " + deliveryAddress.getCityName() + " " + deliveryAddress.getAreaName());
            detailInput.setText(deliveryAddress.getAddress());
            defaultCheckBox.setChecked(deliveryAddress.getIsDefault() == 1);
        }
    }

    /**
     * Creates the model lazily so callers never see null. The first call on a new address makes
     * the object that every later setter writes to.
     */
    private DeliveryAddressModel ensureAddress() {
        if (deliveryAddress == null) {
            deliveryAddress = new DeliveryAddressModel();
        }
        return deliveryAddress;
    }

    private void submit() {
        // An ID above zero means the record already exists on the server. Zero or less takes the
        // add path.
        if (ensureAddress().getId() > 0) {
            modifyAddress();
        } else {
            addAddress();
        }
    }

    private void modifyAddress() {
        showLoadingDialog();
        JSONObject param = new JSONObject();
        // The modify request lists its fields by hand and sends the ID under "addressId".
        param.put("addressId", ensureAddress().getId());
        param.put("deliveryName", ensureAddress().getDeliveryName());
        param.put("deliveryPhone", ensureAddress().getDeliveryPhone());
        param.put("locProvince", ensureAddress().getLocProvince());
        param.put("locCity", ensureAddress().getLocCity());
        param.put("locArea", ensureAddress().getLocArea());
        param.put("address", ensureAddress().getAddress());
        param.put("isDefault", ensureAddress().getIsDefault());
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.shop.example/deliveryAddr/modify"),
                param, modifyCallBack, String.class);
    }

    private void addAddress() {
        showLoadingDialog();
        // Serialises the whole model with fastjson and parses it back into a JSONObject. Every
        // bean property is sent under its own property name, not a hand-picked set as in
        // modifyAddress.
        JSONObject param = JSON.parseObject(JSON.toJSONString(ensureAddress()));
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.shop.example/deliveryAddr/add"),
                param, addCallBack, String.class);
    }

    public void chooseAddress(Class<?> cls) {
        Intent intent = new Intent(AddAddressActivity.this, ChooseAddressActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("activity", cls); //需要返回的页面
        intent.putExtra("choose_type", 2);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ProvinceModel provinceModel = (ProvinceModel) intent.getSerializableExtra("province");
        CityModel cityModel = (CityModel) intent.getSerializableExtra("city");
        AreaModel areaModel = (AreaModel) intent.getSerializableExtra("area");
        // The region is applied only when all three levels are present. A partial result leaves
        // both the text and the stored IDs unchanged.
        if (provinceModel != null && cityModel != null && areaModel != null) {
            regionText.setText(provinceModel.getProvinceName() + " " + cityModel.getCityName() + " " + areaModel.getAreaName());
            ensureAddress().setLocProvince(provinceModel.getProvinceId());
            ensureAddress().setLocCity(cityModel.getCityId());
            ensureAddress().setLocArea(areaModel.getAreaId());
        }
    }

    private HttpRequestCallBack<String> modifyCallBack = new HttpRequestCallBack<String>() {
        @Override
        public void onRequestSuccess(String o, boolean cache) {
            dismissLoadingDialog();
            // On success the screen closes. On failure the server message is shown and the form
            // stays filled for another try.
            finish();
        }

        @Override
        public void onRequestFailed(String failuer) {
            dismissLoadingDialog();
            showToast(failuer);
        }
    };

    private HttpRequestCallBack<String> addCallBack = new HttpRequestCallBack<String>() {
        @Override
        public void onRequestSuccess(String o, boolean cache) {
            dismissLoadingDialog();
            // Same handling as modifyCallBack: close on success, toast the message and keep the
            // form on failure.
            finish();
        }

        @Override
        public void onRequestFailed(String failuer) {
            dismissLoadingDialog();
            showToast(failuer);
        }
    };
}
