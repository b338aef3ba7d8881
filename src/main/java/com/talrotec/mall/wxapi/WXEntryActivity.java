/*
 * Activity that receives callbacks from the WeChat SDK. On creation, and again on each new intent,
 * it hands the intent to the API object, which calls back onReq or onResp. onResp logs the result,
 * shows a toast for denied, cancelled or successful outcomes, and then closes the activity.
 */
package com.talrotec.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.talrotec.mall.R;
import com.talrotec.mall.util.LoggerUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements
        IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The same app id string is used both to create the API object and to register it.
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        wxApi.registerApp("WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
        LoggerUtil.d("WXEntryActivity", "oncreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this one rather than the
        // launch intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        LoggerUtil.d("WXEntryActivity", "onNewIntent");
    }

    @Override
    public void onReq(BaseReq req) {
        LoggerUtil.d("WXEntryActivity", "onReq");
        // There is only a default branch, so every request type is logged and otherwise ignored.
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        LoggerUtil.d("WXEntryActivity", "onResp code : " + resp.errCode);
        LoggerUtil.d("WXEntryActivity", "onResp str : " + resp.errStr);
        // Any other error code gets no toast but still reaches finish.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, getString(R.string.errcode_deny),
                        Toast.LENGTH_LONG).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, getString(R.string.errcode_cancel),
                        Toast.LENGTH_LONG).show();
                break;
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this, getString(R.string.errcode_success),
                        Toast.LENGTH_LONG).show();
                break;
        }
        // The activity closes after every response, since it only exists to relay the result.
        finish();
    }

}
