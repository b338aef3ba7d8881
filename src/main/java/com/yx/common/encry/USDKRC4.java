/*
 * Wraps a native RC4 routine: both encryption and decryption pass bytes through the same
 * KeyEncrypt pub_UGoGetRc4_RC4BaseJNI call. Helper methods convert between hex text, raw bytes and
 * Java strings around that call. encry_RC4_string encrypts and then hex-encodes, and the String
 * form of decry_RC4 undoes the hex step before calling the native routine. rc4_encode is a
 * separate pure-Java keystream XOR over chars with a caller-supplied key. Every public method
 * returns null for null input except rc4_encode.
 */
package com.yx.common.encry;

import java.nio.charset.Charset;

import com.gl.softphone.KeyEncrypt;

/**
 * 类描述: RC4加密方式
 */
public class USDKRC4 {
	
	/**
	 * Each byte becomes one char, so negative bytes turn into chars 0xFF80–0xFFFF; toHexString
	 * later masks with 0xFF to recover the original byte.
	 */
	private static String asString(byte[] buf) {  
		// 整个数组要转换成字符串  
		StringBuffer strbuf = new StringBuffer(buf.length);  

		for (int i = 0; i < buf.length; i++) {  
			strbuf.append((char) buf[i]);  
		}  
		return strbuf.toString();  
	}  
	
	/**
	 * Each argument is one ASCII hex digit. For example, '4' and 'f' give 0x40 ^ 0x0F = 0x4F. A
	 * non-hex character makes Byte.decode throw NumberFormatException.
	 */
	private static byte uniteBytes(byte src0, byte src1) {  
		byte b0 = Byte.decode("0x" + new String(new byte[] {src0})).byteValue();  
		b0 = (byte) (b0 << 4);  
		byte b1 = Byte.decode("0x" + new String(new byte[] {src1})).byteValue();  
		byte ret = (byte) (b0 ^ b1);  
		return ret;  
	}  
	  
	/**
	 * Two characters make one byte, so an odd trailing character is dropped by the size/2
	 * rounding.
	 */
	private static byte[] HexString2Bytes(String src){  
		int size = src.length();  
		byte[] ret = new byte[size / 2];
		
		byte[] tmp = src.getBytes();  
		for (int i = 0; i < size / 2; i++) {  
			ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);  
		}  
		return ret;  
	}  
	
	/**
	 * Produces two lowercase hex digits per char, so char 0x0A becomes "0a".
	 */
	private static String toHexString(String s) {  
		String str = "";  
		for (int i = 0; i < s.length(); i++) {  
			int ch = (int) s.charAt(i) & 0XFF;  
			String s4 = Integer.toHexString(ch);  
			if (s4.length() == 1) {  
				s4 = '0' + s4;  
			}  
			str = str + s4;
		}  
		return str;  
	}  
	
	/**
	 * rc4 方式解密十六进制方式的字符串
	 * @param sourceBase64StringValue
	 * @return
	 */
	public static String decry_RC4(String sourceBase64StringValue){
		if(sourceBase64StringValue == null){
			return null;
		}
		byte[] keyJNI = null;
		byte[] keyUGO = null;
		String decryString = null;
		// The input is hex text, so it is turned back into raw bytes before decryption.
		keyJNI = HexString2Bytes(sourceBase64StringValue);
		keyUGO = KeyEncrypt.getInstance().pub_UGoGetRc4_RC4BaseJNI(keyJNI);
		decryString = new String(keyUGO);
		return decryString;
	}
	
	/**
	 * rc4 方式解密byte[]方式的字符串
	 * @param sourceBase64StringValueBytes
	 * @return
	 */
	public static String decry_RC4(byte[] sourceBase64StringValueBytes){
		if(sourceBase64StringValueBytes == null){
			return null;
		}
		String decryString = null;
		byte[] keyUGO = KeyEncrypt.getInstance().pub_UGoGetRc4_RC4BaseJNI(sourceBase64StringValueBytes);
		// Decodes the result as UTF-8, whereas the String overload uses the default charset.
		decryString = new String(keyUGO, Charset.forName("UTF-8"));
		return decryString;
	}
	
	/**
	 * rc4 加密
	 * @param str
	 * @param key
	 * @return
	 */
	public static String rc4_encode(String str , String key)
	{
		String pwd = "";
		int[] s = new int[256];
		byte[] k = new byte[256];
		int i = 0;
		while (i < 256) {
			s[i] = i;
			i++;
		}
		i = 0;
		while (i < 256) {
			// The key characters repeat to fill all 256 slots, so key "ab" gives a, b, a, b, and
			// so on.
			k[i] = (byte) key.charAt(i % key.length());
			i++;
		}
		i = 0;
		int j = 0;
		while (i < 255) {
			j = (j + s[i] + k[i]) % 256;
			int temp = s[i];
			s[i] = s[j];
			s[j] = temp;
			i++;
		}
		int i2 = 0;
		int j2 = 0;
		char[] strArr = str.toCharArray();
		char[] pwdArr = new char[strArr.length];
		int ii = 0;
		// Each input char consumes one keystream step, and the state array s keeps changing from
		// step to step.
		while (ii < strArr.length) {
			i2 = (i2 + 1) % 256;
			j2 = (j2 + s[i2]) % 256;
			int temp2 = s[i2];
			s[i2] = s[j2];
			s[j2] = temp2;
			// % binds tighter than +, but s[j2] is already below 256, so the index equals (s[i2] +
			// s[j2]) mod 256.
			int suoyin = (s[i2] + s[j2] % 256) % 256;
			// Only the low 8 bits of the keystream are XORed into each 16-bit char, so the high
			// byte of every char passes through unchanged.
			pwdArr[ii] = (char) ((char) s[suoyin] ^ strArr[ii]);
			ii++;
		}
		pwd = new String(pwdArr);
		return pwd;
	}
	public static byte[] encry_RC4_byte(String sourceValue){
		byte[] decryByte = null;
		if(sourceValue == null){
			return null;
		}
		byte[] keyJNI = sourceValue.getBytes();
		decryByte = KeyEncrypt.getInstance().pub_UGoGetRc4_RC4BaseJNI(keyJNI);
		return decryByte;
	}
	
	/**
	 * rc4 方式加密成十六进制方式的字符串
	 * @param sourceValue
	 * @return
	 */
	public static String encry_RC4_string(String sourceValue){
		String decryString = null;
		if(sourceValue == null){
			return null;
		}
		byte[] keyUGO = encry_RC4_byte(sourceValue);
		decryString = asString(keyUGO);
		// The output is two hex digits per encrypted byte; for example, encrypted bytes 0x1F and
		// 0xC0 become "1fc0".
		decryString = toHexString(decryString);
		return decryString;
	}
}
