/*
 * Shows an update prompt with release notes from a ClientInfoModel and opens its download URL with
 * an ACTION_VIEW intent. Each constructor runs initViews, so the buttons exist before initData,
 * which sets the text and decides whether the update is forced. A forced dialog can't be dismissed
 * with back or an outside touch, and it stays open after the download button launches the URL.
 */
package com.talrotec.mall.ui.common.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.ClientInfoModel;
import com.talrotec.mall.ui.common.MyDialog;
import com.talrotec.mall.util.DeviceUtils;

public class ClientVersionDialog extends MyDialog implements View.OnClickListener {
    private ClientInfoModel clientInfo;

    private boolean forceUpdate = false;

    private Button cancelButton;

    private Button downloadButton;

    private TextView descriptionView;

    public ClientVersionDialog(Context context) {
        super(context);
        initViews();
    }

    public ClientVersionDialog(Context context, int dialog_style) {
        super(context, R.style.Dialog);
        initViews();
    }

    /**
     * Removes every dot and parses the rest, so "2.1.0" becomes 210. A null name throws
     * NullPointerException, and any non-digit left over throws NumberFormatException.
     */
    private int parseVersionCode(String versionName) {
        versionName = versionName.replace(".", "");
        return Integer.parseInt(versionName);
    }

    private void initViews() {
        setContentView(R.layout.dialog_update_version);
        descriptionView = (TextView) findViewById(R.id.description);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        downloadButton = (Button) findViewById(R.id.download_button);
        cancelButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    public void initData(ClientInfoModel clientInfo) {
        if (clientInfo != null) {
            this.clientInfo = clientInfo;
            String curVersion = DeviceUtils.getAppVersion(getContext());
            String mustVersion = clientInfo.getMustVersion();
            int curVersionCode = parseVersionCode(curVersion);
            int mustVersionCode = parseVersionCode(mustVersion);
            // Equal versions also force the update: a current 210 against a required 210 sets
            // forceUpdate.
            if (curVersionCode <= mustVersionCode) {
                forceUpdate = true;
                setCanceledOnTouchOutside(false);
                setCancelable(false);
                cancelButton.setClickable(false);
            }
            descriptionView.setText(clientInfo.getUpdateDes());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button :
                dismiss();
                break;
            case R.id.download_button :
                // Without initData there is no URL to open, so the tap only closes the dialog.
                if (clientInfo == null) {
                    dismiss();
                    return;
                }
                // A forced dialog stays shown, so the user still faces the prompt when coming back
                // from the opened URL.
                if(!forceUpdate){
                    dismiss();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(clientInfo.getDownloadUrl()));
                getContext().startActivity(intent);
                break;
            default :
                break;
        }
    }
}
