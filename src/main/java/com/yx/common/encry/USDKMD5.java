/*
 * Computes MD5 digests as lowercase hex strings for files, UTF-8 strings, default-charset strings
 * and raw byte arrays. It also builds a six-digit random numeric string. Each method creates its
 * own MessageDigest, so no state is shared between calls except the hex digit table. Most failure
 * paths return null, or an empty string in md5.
 */
package com.yx.common.encry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class USDKMD5 {
	
	/**
	 * Maps each nibble value 0–15 to its hex character.
	 */
	static char[] hexidgits = {'0', '1', '2', '3', '4', '5', '6', '7', 
		'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	
	/**
	 * Reads exactly 16 bytes, the size of an MD5 digest, and writes the high nibble first. Masking
	 * with 0xf removes sign extension: byte 0xA3 (-93) becomes int 0xFFFFFFA3, >>>4 and &0xf give
	 * 0xA, so the output is 'a' then '3'.
	 */
	private static String byteToHexString(byte[] data){
		char[] str = new char[16*2];
		int k = 0;
		for(int i=0;i<16;i++){
			byte byte0 = data[i];
			str[k++] = hexidgits[byte0>>>4 & 0xf];
			str[k++] = hexidgits[byte0&0xf];
		}
		return new String(str);
	}
	
	/**
	 * Returns null for a directory or missing path and on any read error. Reading in 2048-byte
	 * chunks means a large file never has to fit in memory, and the finally block always closes
	 * the stream.
	 */
	public static String getMD5(File file) {
		if (file.isFile()) {
			MessageDigest digest = null;
			FileInputStream fis = null;
			try {
				digest = MessageDigest.getInstance("MD5");
				fis = new FileInputStream(file);
				byte[] buffer = new byte[2048];
				int length=-1;
				while((length=fis.read(buffer))!=-1){
					digest.update(buffer,0,length);
				}
				byte[] bytes = digest.digest();
				return byteToHexString(bytes);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return null;
			}catch(FileNotFoundException e){
				e.printStackTrace();
				return null;
			}catch(IOException e){
				e.printStackTrace();
				return null;
			}finally{
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}
	
	public static String getMD5Str(String val){
		if(val == null){
			return null;
		}
		String pwdDigest = null;
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			// Encoding with UTF-8 makes the digest independent of the device's default charset.
			digest.update(val.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		byte[] digests = digest.digest();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < digests.length; i++) {
			int c = digests[i] & 0xff;
			String hexString = Integer.toHexString(c);
            // Integer.toHexString drops leading zeros, so byte 0x05 gives "5"; the added '0' keeps
            // two characters per byte.
            if(hexString.length() == 1) {
                buffer.append("0").append(Integer.toHexString(digests[i]&0xFF));
            } else {
                buffer.append(Integer.toHexString(digests[i]&0xFF));
            }
		}
		// A 16-byte digest yields exactly 32 characters, so this keeps the whole hex string.
		pwdDigest = buffer.substring(0, 32).toString();
		return pwdDigest;
	}
	
	/**
	 * Uses the same nibble encoding as byteToHexString but works for any digest length. Any
	 * exception leaves sRet null.
	 */
	public static final String getMessageDigest(byte[] buffer) { 
	char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
	                    'a', 'b', 'c', 'd', 'e', 'f' }; 
	String sRet = null;
	try { 
		MessageDigest messagedigest = MessageDigest.getInstance("MD5"); 
		messagedigest.update(buffer); 
		byte[] bs = messagedigest.digest(); 
		int i = bs.length; 
		char[] str = new char[i * 2]; 
		int k = 0; 
		for (int j = 0; j < i; j++) { 
			byte byte0 = bs[j]; 
			str[k++] = hexDigits[byte0 >>> 4 & 0xf]; 
			str[k++] = hexDigits[byte0 & 0xf]; 
		} 
		sRet = new String(str); 
	} catch (Exception e) { 
	} 
	return sRet; 
	}
	
	/**
	 * @description 获取随机数
	 * @return String
	 */
	public static String getRandom(){
		Random random = new Random();
		String result = "";
		// Each of the six positions is one digit from 0 to 9, and leading zeros are kept, as in
		// "042917".
		for(int index = 0;index < 6 ;index ++  ){
			result += random.nextInt(10);
		}
		return result;
	}

	/**
	 * 计算字符串的MD5十六进制值
	 * @return
	 */
	public static String md5(String content) {
		if (content == null) {
			return null;
		}
		String result = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// Uses the platform default charset, unlike getMD5Str, so non-ASCII input can hash
			// differently between the two methods.
			digest.update(content.getBytes());
			byte[] bs = digest.digest();
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < bs.length; i++) {
				int bt = bs[i] & 0xff;
				String tmp = Integer.toHexString(bt);
				if (tmp.length() == 1) {
					stringBuffer.append("0");
				}
				stringBuffer.append(tmp);
			}
			return stringBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}
}
