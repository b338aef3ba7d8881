/*
 * Turns one server packet, a BSON head plus a body, into usable data, acts on it, and then passes
 * the raw packet on to UGoManager. Callers must call setHead before setBody, because setBody
 * decodes the body into bodyString using the head's compression and encryption flags.
 * ResponseResult gives bodyString to the JSON body model and reacts to login-related ops. It then
 * rebuilds a length-prefixed byte frame from the head and body for the native layer.
 */
package com.yx.network.tcp;

import android.content.Context;

import com.gl.softphone.UGoManager;
import com.yx.common.USDKGlobalDfineParam;
import com.yx.common.encry.USDKRC4;
import com.yx.model.common.USDKDataPack;
import com.yx.model.common.USDKHeadDataPacket;
import com.yx.model.login.USDKLoginPacket;
import com.yx.model.login.USDKLoginPacketResponse;
import com.yx.network.http.USDKCsAddressUtil;
import com.yx.sdkcount.EventReportManager;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKSSIDUtil;
import com.yx.utils.USDKUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

import org.bson.BSON;

public class USDKResponseDataPack {
	//bodyByte接收到的服务器的字节流body(BSON字段)
	private byte[] bodyByte = null;
	//mHeadDataPacket BSON的字节流解析出的数据对象head(BSON字段)
	public USDKHeadDataPacket mHeadDataPacket = null;
	//接收到的body(json字段)的对象转换的字符串
	public String bodyString = "";
	//接收到的解析的字节流后的body(json字段)的对象
	public USDKJsonBodyModel mJsonBodyModel = null;

	/**
	 * Needs setHead and setBody to have run. Only type 0 and type 10 packets get past the switch
	 * and are forwarded; any other type returns at once with nothing forwarded. Within type 0, op
	 * 1 passes this response to the login handler, and op 5 sends a fresh login packet that
	 * carries the server's rand code. Op 6 drops the link and clears the saved SSID and caller
	 * phone, and op 7 drops the link and fetches a new CS address.
	 */
	public void ResponseResult(Context context) {
		mJsonBodyModel.ResponseBody(bodyString);
		switch (mHeadDataPacket.getIntExtra("type")) {
			case 0:
				switch (mHeadDataPacket.getIntExtra("op")) {
					case 1:
						USDKCustomLog.d("登陆成功");
						EventReportManager.getInstance().onEvent(context, "sdk_login_cs");
						USDKLoginPacketResponse.Response(context,this);
						break;
					case 5:// 5 主动要求登录
						USDKCustomLog.d("主动登录");
						USDKLoginPacket packet = (USDKLoginPacket) USDKDataPack.CreateDataPack(context, 0, 1, USDKGlobalDfineParam.getInstance().getPushMessageBean().ac);
						packet.randCode = mJsonBodyModel.getRandcode();
						USDKYxMessage message = new USDKYxMessage(packet.getHead(), packet.getBody(), packet.getHeadLength(), packet.getBodyLength());
						USDKTcpManager.getInstance().sendPacket(message);
						break;
					case 6:// 6 被踢下线
						USDKCustomLog.d("被踢下线");
						USDKTcpManager.getInstance().TcpDisconnected(context);
						USDKSSIDUtil.saveSSID(context, "");
						USDKSSIDUtil.saveCallerPhone(context, "");
						break;
					case 7:// 7 服务器停机消息
						USDKCustomLog.d("服务器停机消息");
						USDKTcpManager.getInstance().TcpDisconnected(context);
						USDKCsAddressUtil.getCsAddress(context, true, null);

						break;
					default:
						break;
				}
				break;
			case 10:
				break;
			default:
				return;
		}
		// For op 1 of either forwarded type, the phone's call state goes to UGoManager: 0 when the
		// system call state is 0, and 1 for any other value.
		if(mHeadDataPacket.getIntExtra("op")==1){
			if(USDKUtil.getSystemCallState(context)==0){
				UGoManager.getInstance().pub_UGoUpdateSystemState(0);
			}else{
				UGoManager.getInstance().pub_UGoUpdateSystemState(1);
			}
		}
		//接收到服务器的包之后转发给UGoManager
		byte[] headLengthByte={(byte) (getHeadLength() >> 8 & 0xFF),(byte) (getHeadLength() & 0xFF)};
		// The frame is two big-endian bytes of head length, two of body length, then the head and
		// the body; a 300-byte head gives 0x01 0x2C, and only the low 16 bits of each length are
		// kept.
		byte[] bodyLengthByte={(byte) (getBodyLength() >> 8 & 0xFF),(byte) (getBodyLength() & 0xFF)};
		byte[] allMessage=new byte[headLengthByte.length+bodyLengthByte.length+getHeadLength()+getBodyLength()];

		System.arraycopy(headLengthByte, 0, allMessage, 0, headLengthByte.length);
		System.arraycopy(bodyLengthByte, 0, allMessage, headLengthByte.length, bodyLengthByte.length);
		System.arraycopy(getHead(), 0, allMessage, headLengthByte.length+bodyLengthByte.length, getHeadLength());
		// A null body has length 0, so the frame ends right after the head.
		if(getBody() != null)
			System.arraycopy(getBody(),0,allMessage,headLengthByte.length+bodyLengthByte.length+getHeadLength(),getBodyLength());
		UGoManager.getInstance().pub_UGoTcpRecvMsg(allMessage.length,allMessage);
	}

	public USDKResponseDataPack() {
		mHeadDataPacket = new USDKHeadDataPacket();
		mJsonBodyModel = new USDKJsonBodyModel();
	}

	public byte[] getBody() {
		return bodyByte;
	}

	public int getBodyLength() {
		return bodyByte == null ? 0 : bodyByte.length;
	}

	/**
	 * 功能:获得json格式的body
	 * 需要在收到信息之后解析bodyByte才能执行
	 */
	public String getBodyString() {
		return bodyString == null ? "" : bodyString;
	}

	/**
	 * Each call goes through toBsonByte on the current head, so getHeadLength measures what this
	 * returns at that moment.
	 */
	public byte[] getHead() {
		return mHeadDataPacket.toBsonByte();
	}

	public int getHeadLength() {
		return getHead().length;
	}

	/**
	 * 功能:设置接收消息的消息体
	 * 服务器返回报文BODY部分解包
	 * 1.判断数据压缩，为true进行解压缩，false不作解压缩;
	 * 2.判断数据加密，为true进行解密，false不作解密;
	 */
	public void setBody(byte[] bodyByte) {
		// The body is decoded at once, so the head must already be set for its cpstp and enc flags
		// to be read.
		this.bodyByte = bodyByte;
		setBodyString();
	}

	/**
	 * 功能:设置json格式的数据
	 */
	public void setBodyString() {
		// Reset first so that a null body leaves an empty string and not the text of an earlier
		// body.
		bodyString = "";
		if (bodyByte != null) {
			// With cpstp 1 the body is gunzipped first. With enc 1 the bytes are then
			// RC4-decrypted; otherwise they are read as text in the platform default charset.
			if (mHeadDataPacket.getIntExtra("cpstp") == 1) { //解压缩
				//进行解压缩后判断是否需要解密
				byte[] bytes_unGZip = unGZip(bodyByte);
				//判断这个数据是否加密过
				if (mHeadDataPacket.getIntExtra("enc") == 1) {
					//解密
					bodyString = USDKRC4.decry_RC4(bytes_unGZip);
				} else {
					bodyString = new String(bytes_unGZip);
				}
			} else {// 不压缩
				//判读是否加密
				if (mHeadDataPacket.getIntExtra("enc") == 1) {
					//对加密数据进行解密
					bodyString = USDKRC4.decry_RC4(bodyByte);
				} else {
					bodyString = new String(bodyByte);
				}
			}
		}
	}

	/**
	 * 功能:通过BSON字节流初始化一个数据
	 */
	public void setHead(byte[] head) {
		// Replaces the decoded object held by the head with the one from these BSON bytes.
		mHeadDataPacket.person = BSON.decode(head);
	}

	/**
	 * 功能:解压缩
	 */
	public byte[] unGZip(byte[] bytes) {
		// Stays null if any step throws, for example on input that is not GZIP data, and that null
		// is what the method returns.
		byte[] out = null;
		try {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
			GZIPInputStream ungzip = new GZIPInputStream(inputStream);
			byte[] buffer = new byte[1024];
			int read = 0;
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			// Reads in 1 KB chunks until the stream reports end, writing only the count of bytes
			// each read returned.
			while ((read = ungzip.read(buffer, 0, buffer.length)) != -1) {
				outputStream.write(buffer, 0, read);
			}
			out = outputStream.toByteArray();
			outputStream.flush();
			outputStream.close();
			ungzip.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return out;
	}
}
