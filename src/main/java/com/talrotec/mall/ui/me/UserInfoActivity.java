/*
 * Shows and edits the signed-in user's profile from MallApplication's cached user info. Nickname
 * edits go through a dialog whose OK button calls updateUserInfo. A new head picture goes from
 * gallery or camera to the system crop screen, then to a saved thumbnail, an upload token request,
 * the upload itself, and finally updateUserInfo with the token's URL. These steps hand state on
 * through headerFileName and tokenModel, which TokenCallBack and UploadCallBack read and write, so
 * each step relies on the previous one having set them.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.TokenModel;
import com.talrotec.mall.model.UserInfoModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.MyDialog;
import com.talrotec.mall.ui.common.view.ActionSheet;
import com.talrotec.mall.util.ImageUtil;
import com.talrotec.mall.util.SdcardUtil;
import com.qiniu.UploadImageManager;
import com.qiniu.rs.CallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class UserInfoActivity extends BaseActivity {
	/**
	 * Request codes that onActivityResult tells apart: gallery pick, camera shot and crop result.
	 */
	public static final int IMAGE_REQUEST_CODE = 100;
	public static final int CAMERA_REQUEST_CODE = 101;
	public static final int RESULT_REQUEST_CODE = 102;
	/**
	 * The camera result is read from this folder under headerFileName; cropped thumbnails go to
	 * HEADER_THUMB_PATH.
	 */
	public static final String HEADER_PATH = Environment.getExternalStorageDirectory() + "/talrotec/";//缩放之前的图片的路径
	public static final String HEADER_THUMB_PATH = Environment.getExternalStorageDirectory() + "/talrotec/thumb/";  //缩放之后的图片的路径
	private ImageView headImage;
	TextView nameText;
	private TextView phoneText;
	/**
	 * Names the camera file and then the saved thumbnail; saveCroppedHeader reassigns it before
	 * the upload reads it.
	 */
	String headerFileName = "";
	
	/**
	 * Kept on the activity so the cancel listener and NicknameUpdateCallBack can reach the open
	 * nickname dialog.
	 */
	MyDialog editDialog;
	/**
	 * Set by TokenCallBack and read by uploadHeaderImage and UploadCallBack.
	 */
	TokenModel tokenModel;
	
	private HttpRequestCallBack<TokenModel> tokenCallBack = new TokenCallBack(this);
	private CallBack uploadCallBack = new UploadCallBack(this);
	private HttpRequestCallBack<String> nameCallBack = new NicknameUpdateCallBack(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		init();
		setTitleContent(R.string.userinfo_title);
		
		refreshUserInfo();
	}
	
	private void refreshUserInfo(){
		UserInfoModel userInfoModel = MallApplication.getInstance().getUserInfo();
		// The image request appends a fixed query suffix to the stored URL; no load is attempted
		// when the URL is empty.
		if(!TextUtils.isEmpty(userInfoModel.getHeadPicUrl())){
			ImageLoadManager.getInstance().loadImage(headImage, userInfoModel.getHeadPicUrl()+"?imageMogr2/thumbnail/200x200", 0);
		}
		nameText.setText(userInfoModel.getName());
		phoneText.setText(userInfoModel.getPhone());
	}
	
	@Override
	public void initView(){
		headImage = (ImageView)this.findViewById(R.id.iv_user_head);
		nameText = (TextView)this.findViewById(R.id.tv_name); 
		phoneText = (TextView)this.findViewById(R.id.tv_phone);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.rl_userinfo_name:
			showNameEditDialog(MallApplication.getInstance().getUserInfo().getName());
			//编辑昵称
			MobclickAgent.onEvent(UserInfoActivity.this ,"Nickname_edit");
			break;
		case R.id.rl_userinfo_head:
			showActionSheet();
			//编辑头像
			MobclickAgent.onEvent(UserInfoActivity.this ,"Head_edit");
			break;
		default:
			break;
		}
	}
	
	public void showActionSheet(){
		setTheme(R.style.ActionSheetStyleiOS7);
		ActionSheet actionSheet = new ActionSheet(this);
		actionSheet.setItemClickListener(new HeadSheetItemClickListener(this));
		actionSheet.setCancelButtonTitle(this.getString(R.string.title_cancel));
		actionSheet.addItems(this.getString(R.string.phone_photo),this.getString(R.string.camera));
		actionSheet.setCancelableOnTouchMenuOutside(true);
		actionSheet.setCancelable(true);
		actionSheet.showMenu();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored for every request code.
		if (resultCode==RESULT_OK) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				Uri uri = data.getData();
				startPhotoZoom(uri);
				break;
			case CAMERA_REQUEST_CODE:
				// The camera photo is read from HEADER_PATH with headerFileName, so whatever
				// launched the camera must have set that name for the same file.
				if (SdcardUtil.hasSdcard()) {
					startPhotoZoom(Uri.fromFile(new File(HEADER_PATH,headerFileName)));
				} else {
					showToast("未找到存储卡，无法存储照片！");
				}
				break;
			case RESULT_REQUEST_CODE:
				if (data != null) {
					saveCroppedHeader(data);
				}
				break;
			}
		}
	}

	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		// return-data makes the crop screen hand the 320x320 bitmap back in the "data" extra,
		// which saveCroppedHeader reads.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}
	
	private void saveCroppedHeader(Intent data){
		Bundle extras = data.getExtras();
		Bitmap photo = null;
		if (extras != null) {
			 photo = extras.getParcelable("data");
			 BitmapDrawable bd = new BitmapDrawable(photo);
			 headImage.setImageDrawable(bd);
		}
		// A timestamp file name gives each crop its own file; uploadHeaderImage later uses the
		// same name, so it must not change before the upload starts.
		headerFileName = System.currentTimeMillis() + ".jpg";
		ImageUtil.saveFile(photo, HEADER_THUMB_PATH, headerFileName);
		
		requestUploadToken();
	}
	
	private void showNameEditDialog(String currentName){
		editDialog = new MyDialog(this, R.style.Dialog);
		editDialog.setContentView(R.layout.dialog_nickname);
		final EditText nameInput = (EditText)editDialog.findViewById(R.id.et_name);
		TextView okBtn = (TextView)editDialog.findViewById(R.id.tv_ok);
		TextView cancelBtn = (TextView)editDialog.findViewById(R.id.tv_cancel);
		
		nameInput.setText(currentName);
		nameInput.setSelection(nameInput.getText().toString().trim().length());  //光标停留在文字末尾
		
		okBtn.setOnClickListener(new NicknameConfirmClickListener(this, nameInput));
		
		cancelBtn.setOnClickListener(new NicknameCancelClickListener(this));
		
		editDialog.show(); 
	}
	
	/**
	 * Sends only the non-empty arguments, e.g. (null, "abc", null) sends just the name; every
	 * call, including the head-picture one, reports to NicknameUpdateCallBack.
	 */
	final void updateUserInfo(String headPic, String name, String phone){
		showLoadingDialog();
		JSONObject paramsJson = new JSONObject();
		if(!TextUtils.isEmpty(headPic)){
			paramsJson.put("headPic", headPic);
		}
		if(!TextUtils.isEmpty(name)){
			paramsJson.put("name", name);
		}
		if(!TextUtils.isEmpty(phone)){
			paramsJson.put("phone", phone);
		}
		HttpRequestURL params = new HttpRequestURL("https://api.mall.example/user/updateUserBaseInfo");
		HttpRequestManager.sendRequest(params, paramsJson, nameCallBack, String.class);
	}

	/**
	 * The loading dialog opened here is closed by TokenCallBack, which then starts the upload.
	 */
	private void requestUploadToken(){
		showLoadingDialog();
		JSONObject paramsJson = new JSONObject();
		paramsJson.put("bucketName", MallApplication.getInstance().getPersonBucketName());
		HttpRequestURL params = new HttpRequestURL("https://api.mall.example/get_token");
		HttpRequestManager.sendRequest(params, paramsJson, tokenCallBack, TokenModel.class);
	}
	
	final void saveHeadPicUrl(String headPicUrl){
		JSONObject paramsJson = new JSONObject();
		paramsJson.put("photoUrl", headPicUrl);
	}
	
	final void uploadHeaderImage(){
		Log.d("UserInfoActivity", "uploadHeaderIcon");
		showLoadingDialog();
		
		// Uploads the file saved by saveCroppedHeader under the token's key; tokenModel must
		// already be set.
		new UploadImageManager(UserInfoActivity.this).uploadImage(tokenModel.getToken(), tokenModel.getKey(), HEADER_THUMB_PATH + headerFileName, uploadCallBack); 
	}
}
