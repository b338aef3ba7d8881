package com.yx.common.encry;

import android.text.TextUtils;
import android.util.Base64;

import com.gl.softphone.HttpEncrypt;

/**
 * 类描述:秘钥管理
 */
public class USDKKeyEntryManage {
	
	public final static int UXIN_BODY_ENCRY_METHOD_RC4 = 1;
	
	/**
	 * @description 获取加密的
	 * @return byte[]
	 * @param value
	 */
	public static byte[] getEncryBody(int method,String value){
		byte[] body = null;
		if(UXIN_BODY_ENCRY_METHOD_RC4 == method){
			body = USDKRC4.encry_RC4_byte(value);
		}else{
			body = value.getBytes();
		}
		return body;
	}
	
	/**
	 * @description 获取解密的
	 * @return String
	 * @param value
	 */
	public static String getDecryBody(int method,byte[] value){
		String body = null;
		if(UXIN_BODY_ENCRY_METHOD_RC4 == method){
			body = USDKRC4.decry_RC4(value);
		}else{
			body = new String(value);
		}
		return body;
	}
	
	/**
	 * @description 获取MD5
	 * @return String
	 * @param value
	 */
	public static String getMD5Str(String value){
		if(TextUtils.isEmpty(value)){
			return null;
		}
		return  USDKMD5.getMD5Str(value);
	}
	
	/**
	 * @description base64 解码
	 * @return String
	 * @param value
	 */
	public static String getFormBASE64(String value){
		if(value == null){
			return null;
		}
		value = new String(Base64.decode(value, Base64.DEFAULT));
		return value;
	}
	
	/**
	 * @description 签名加密
	 * @return String
	 * @param value
	 */
	public static String getSignEncry(String value){
		if(TextUtils.isEmpty(value)){
			return null;
		}
		return HttpEncrypt.getInstance().pub_SignEncrypt(value);
	}
	
}
