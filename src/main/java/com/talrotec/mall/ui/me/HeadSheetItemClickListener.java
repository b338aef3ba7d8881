/*
 * Starts the image source picked from the avatar menu: the gallery picker, or the camera writing
 * to a new file under HEADER_PATH.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.talrotec.mall.ui.common.view.ActionSheet;
import com.talrotec.mall.util.SdcardUtil;

import java.io.File;

/** 头像菜单：0 从相册选择，1 拍照；结果在 UserInfoActivity.onActivityResult 中处理 */
class HeadSheetItemClickListener implements ActionSheet.MenuItemClickListener {

	final UserInfoActivity activity;

	HeadSheetItemClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(int itemPosition) {
		switch (itemPosition) {
		case 0:
			Intent pickIntent = new Intent(Intent.ACTION_PICK);
			pickIntent.setType("image/*");
			activity.startActivityForResult(pickIntent, UserInfoActivity.IMAGE_REQUEST_CODE);
			break;
		case 1:
			// Without storage the camera has nowhere to write, so a toast is shown and nothing
			// starts.
			if (!SdcardUtil.hasSdcard()) {
				activity.showToast("未找到存储卡，无法存储照片！");
				return;
			}
			// The millisecond timestamp name is kept on the activity so the result handler can
			// find the photo the camera wrote; any other menu position does nothing.
			activity.headerFileName = System.currentTimeMillis() + ".jpg";
			File dir = new File(UserInfoActivity.HEADER_PATH);
			// Creates HEADER_PATH and any missing parent folders.
			dir.mkdirs();
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, activity.headerFileName)));
			activity.startActivityForResult(cameraIntent, UserInfoActivity.CAMERA_REQUEST_CODE);
			break;
		}
	}
}
