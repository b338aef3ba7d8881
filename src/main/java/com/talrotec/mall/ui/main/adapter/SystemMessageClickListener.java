/*
 * Opens the detail of a system message when its row is tapped, passing the title and object id to
 * SystemMessageActivity.toMessageDetail. It reaches the activity through the adapter's context, so
 * the adapter must have been constructed with a SystemMessageActivity, or the cast throws
 * ClassCastException.
 */
package com.talrotec.mall.ui.main.adapter;

import android.view.View;

import com.talrotec.mall.model.SystemMessageModel;
import com.talrotec.mall.ui.main.SystemMessageActivity;

class SystemMessageClickListener implements View.OnClickListener {
    final SystemMessageAdapter adapter;
    final SystemMessageModel model;

    SystemMessageClickListener(SystemMessageAdapter systemMessageAdapter, SystemMessageModel systemMessageModel) {
        this.adapter = systemMessageAdapter;
        this.model = systemMessageModel;
    }

    @Override
    public void onClick(View v) {
        ((SystemMessageActivity) adapter.mContext).toMessageDetail(model.getTitle(), model.getObjId());

    }
}
