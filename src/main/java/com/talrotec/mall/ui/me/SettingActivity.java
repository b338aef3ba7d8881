/*
 * Settings screen: push toggle, password change, logout, version check, about page and
 * customer-service call. onCreate loads server settings into settingInfo through
 * SettingInfoCallBack, and refreshSettingInfo shows the support number and flags a newer version
 * once that data is in. The password and logout dialogs pass the user's choice back through
 * listener objects given this activity, which call updatePassword and logout. The about, version
 * and contact actions need settingInfo, so taps before the settings load do nothing.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.LoginModel;
import com.talrotec.mall.model.SettingInfoModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.MyDialog;
import com.talrotec.mall.ui.common.view.ClientVersionDialog;
import com.talrotec.mall.util.AppUtils;
import com.talrotec.mall.util.DeviceUtils;
import com.talrotec.mall.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

@SuppressWarnings("deprecation")
public class SettingActivity extends BaseActivity {

    /**
     * 消息推送switch
     */
    private ImageView pushSwitch;

    /**
     * 已对消息推送是否打开
     */
    private boolean pushEnabled = false;

    /**
     * 版本号
     */
    private TextView versionView;

    /**
     * 客服电话号码
     */
    private TextView telView;

    /**
     * 修改密码对话框
     */
    MyDialog passwordDialog;

    /**
     * Null until the settings request answers; the about, version and contact actions do nothing
     * while it is null.
     */
    SettingInfoModel settingInfo;

    /**
     * Reset to false each time a new password dialog is built.
     */
    boolean dialogShowing = false;

    private HttpRequestCallBack<String> logoutCallback = new LogoutCallBack(this);

    private HttpRequestCallBack<SettingInfoModel> settingCallback = new SettingInfoCallBack(
            this);

    private HttpRequestCallBack<LoginModel> passwordCallback = new SaveSessionKeyCallBack(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();

        setTitleContent(R.string.title_setting);

        // pushEnabled starts false, so this first toggle turns it on and shows the switch as
        // selected every time the screen opens.
        togglePush();

        loadSettings();
    }

    /**
     * 切换推送开关
     */
    private void togglePush() {
        pushEnabled = !pushEnabled;
        pushSwitch.setSelected(pushEnabled);
    }

    /**
     * 修改密码
     *
     * @param old          旧密码
     * @param newPassword1 新密码
     */
    final void updatePassword(String old, String newPassword1) {
        showLoadingDialog();
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("oldpassword", old);
        jsonParam.put("password", newPassword1);
        jsonParam.put("password1", newPassword1);
        HttpRequestManager.sendRequest(
                new HttpRequestURL("https://passport.mall.example/updatePwd"), jsonParam,
                passwordCallback, LoginModel.class);
    }

    /**
     * 显示修改密码对话框
     */
    private void showPasswordDialog() {
        // A new dialog is built on every tap and stored in passwordDialog so the listeners given
        // this activity can reach the current one.
        passwordDialog = new MyDialog(SettingActivity.this,
                R.style.MyDialog);
        passwordDialog.setContentView(R.layout.dialog_modify_password);
        dialogShowing = false;
        final EditText oldPasswordInput = (EditText) passwordDialog
                .findViewById(R.id.old_password);
        final EditText newPasswordInput = (EditText) passwordDialog
                .findViewById(R.id.password);
        final ImageView eyeView = (ImageView) passwordDialog
                .findViewById(R.id.eye);
        TextView doneText = (TextView) passwordDialog.findViewById(R.id.ok);
        TextView cancelText = (TextView) passwordDialog
                .findViewById(R.id.cancel);
        // The eye button toggles only the new-password field; the old password stays as it is.
        eyeView.setOnClickListener(new PasswordVisibilityClickListener(this, newPasswordInput, eyeView));
        doneText.setOnClickListener(new ChangePasswordClickListener(this, oldPasswordInput, newPasswordInput));
        cancelText.setOnClickListener(new DialogDismissClickListener(this));
        passwordDialog.show();
    }

    /**
     * 显示退出登录对话框
     */
    private void showLogoutDialog() {
        // Unlike the password dialog, this one is passed straight to its listeners rather than
        // kept in a field.
        final MyDialog dialog = new MyDialog(SettingActivity.this,
                R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_logout);
        TextView logoutText = (TextView) dialog.findViewById(R.id.ok);
        TextView cancelText = (TextView) dialog.findViewById(R.id.cancel);
        logoutText.setOnClickListener(new LogoutDialogClickListener(this, dialog));
        cancelText.setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * 显示版本对话框
     */
    private void showVersionDialog() {
        ClientVersionDialog dialog = new ClientVersionDialog(
                SettingActivity.this, R.style.MyDialog);
        // Called with null, so the dialog is given no version data from this screen.
        dialog.initData(null);
        dialog.show();
    }

    /**
     * 退出登录
     */
    final void logout() {
        showLoadingDialog();
        HttpRequestManager.sendRequest(new HttpRequestURL(
                "https://passport.mall.example/logout"), new JSONObject(),
                logoutCallback, String.class);
    }

    /**
     * Does nothing before settingInfo arrives. The version label changes only when the installed
     * version differs from the server's; if they match, the label keeps its layout text.
     */
    final void refreshSettingInfo() {
        if (settingInfo != null) {
            if (!StringUtil.equals(DeviceUtils.getAppVersion(this), settingInfo.getClientVersion())) {// 有新版本需要更新
                versionView.setText(getString(R.string.app_version_check_new));
            }
            telView.setText(settingInfo.getTel());
        }
    }

    /**
     * Sends an empty JSON body; the reply goes to SettingInfoCallBack.
     */
    private void loadSettings() {
        showLoadingDialog();
        HttpRequestManager.sendRequest(new HttpRequestURL(
                "https://api.mall.example/system/setting"), new JSONObject(), settingCallback,
                SettingInfoModel.class);
    }

    @Override
    public void initView() {
        pushSwitch = (ImageView) findViewById(R.id.push_switch);
        versionView = (TextView) findViewById(R.id.version);
        telView = (TextView) findViewById(R.id.tel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_push_layout:
                togglePush();
                MobclickAgent.onEvent(SettingActivity.this,
                        "MessagePushNotification_SetUp");
                break;

            case R.id.modify_pwd_layout:
                showPasswordDialog();
                MobclickAgent.onEvent(SettingActivity.this,
                        "ModifyPassword_SetUp");
                break;

            case R.id.clear:
                MobclickAgent.onEvent(SettingActivity.this,
                        "ClearImageCache_SetUp");
                break;

            case R.id.logout:
                showLogoutDialog();
                break;

            case R.id.about:
                // The about page address comes from the loaded settings, so the tap is ignored
                // until they arrive.
                if (settingInfo == null) {
                    break;
                }
                AppUtils.toWebViewActivity(SettingActivity.this, null, settingInfo.getAboutwe());
                MobclickAgent.onEvent(SettingActivity.this,
                        "AboutUs_SetUp");
                break;

            case R.id.version_layout:
                if (settingInfo == null) {
                    break;
                }
                // Equal versions give a toast; any difference, including an older server value,
                // opens the version dialog.
                if (StringUtil.equals(DeviceUtils.getAppVersion(this), settingInfo.getClientVersion())) {
                    showToast(R.string.app_version_checked);
                } else {
                    showVersionDialog();
                }
                MobclickAgent.onEvent(SettingActivity.this,
                        "NewVersionDetection_SetUp");
                break;

            case R.id.contact:
                if (settingInfo == null) {
                    break;
                }
                DeviceUtils.call(this, settingInfo.getTel());
                MobclickAgent.onEvent(SettingActivity.this,
                        "CustomerServiceHotline_SetUp");
                break;

        }
    }

}
