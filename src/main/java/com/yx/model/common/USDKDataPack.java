/*
 * Abstract base for protocol packets: a BSON head held in mHeadDataPacket plus a body string that
 * getBody encrypts with the scheme named by the head's "enc" value. CreateDataPack picks the
 * subclass from typeID and opId and stamps the sequence number, type and op into the head.
 * copyHeadData fills a reply head from a received one.
 */
package com.yx.model.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.common.encry.USDKKeyEntryManage;
import com.yx.model.login.USDKLoginPacket;

import org.bson.BSONObject;
import org.bson.BasicBSONObject;

/**
 * 报文抽象类 , 所有要解析的报文都要继承它
 * 
 */
public abstract class USDKDataPack {
	public boolean isCallData = false;

	protected USDKDataPack() {
		this.mHeadDataPacket = new USDKHeadDataPacket();
		mHeadDataPacket.person = new BasicBSONObject();
	}

	public static USDKDataPack CreateDataPack(Context context, int typeID,
			int opId, String from) {
		USDKDataPack usDataPack = null;
		// Only type 0 with op 1 produces a packet (USDKLoginPacket); any other pair returns null
		// and leaves SN unchanged.
		switch (typeID) {
		case 0:

			switch (opId) {

			/**
			 * 登录请求
			 */
			case 1:
				Log.e("create--login--data--pack", "create--login--data--pack");
				usDataPack = new USDKLoginPacket(context, from);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		if (usDataPack != null) {
			// The shared counter wraps after 20000: a pack stamped 20000 leaves SN at 20001, so
			// the next call resets it and stamps 0.
			if (USDKGlobalDfineParam.SN > 20000) {
				USDKGlobalDfineParam.SN = 0;
			}
			usDataPack.mHeadDataPacket.putExtra("sn",
					USDKGlobalDfineParam.SN);
			usDataPack.mHeadDataPacket
					.putExtra("type", typeID);
			usDataPack.mHeadDataPacket.putExtra("op", opId);
			USDKGlobalDfineParam.SN++;
		}
		return usDataPack;
	}

	public USDKHeadDataPacket mHeadDataPacket;

	public void copyHeadData(BSONObject bson) {
		if (bson == null) {
			return;
		}
		for (Object mKey : bson.keySet()) {
			String key = (String) mKey;
			// Sender and receiver fields are swapped for a reply, so an incoming fuid of 5 becomes
			// tuid 5. time, type and op are matched here but copied nowhere, which keeps the
			// reply's own values. Every other key is copied unchanged.
			if (key.equalsIgnoreCase("tuid") || key.equalsIgnoreCase("fuid")
					|| key.equalsIgnoreCase("time")
					|| key.equalsIgnoreCase("type") || key.equalsIgnoreCase("op")
					|| key.equalsIgnoreCase("fpv") || key.equalsIgnoreCase("tpv")) {
				if (key.equalsIgnoreCase("fuid")) {
					mHeadDataPacket.putExtra("tuid", bson.get(key));
				} else if (key.equalsIgnoreCase("tuid")) {
					mHeadDataPacket.putExtra("fuid", bson.get(key));
				} else if (key.equalsIgnoreCase("fpv")) {
					mHeadDataPacket.putExtra("tpv", bson.get(key));
				} else if (key.equalsIgnoreCase("tpv")) {
					mHeadDataPacket.putExtra("fpv", bson.get(key));
				}
			} else
				mHeadDataPacket.putExtra(key, bson.get(key));
		}
	}

	/**
	 * 需要参与网络传送数据 ：字节码
	 */
	public byte[] getHead() {
		return mHeadDataPacket.toBsonByte();
	}

	/**
	 * 需要参与网络传送数据 ：字节码长度
	 */
	public int getHeadLength() {
		return getHead() == null ? 0 : getHead().length;
	}

	/**
	 * 需要参与网络传送数据之外的数据-需要加密后传送的.
	 */
	public abstract String getBodyString();

	/**
	 * 根据mHeadDataPacket 里的enc 获取相应加密后的报文数据
	 */
	public byte[] getBody() {
		byte[] newByte = null;
		String bodyStr = getBodyString();
		// An empty or null body string gives a null body, which getBodyLength reports as 0.
		newByte = TextUtils.isEmpty(bodyStr) ? null : USDKKeyEntryManage
				.getEncryBody(
						mHeadDataPacket.getIntExtra("enc"),
						bodyStr);
		return newByte;
	}

	/**
	 * 需要参与网络传送 : 报文体长度
	 */
	public int getBodyLength() {
		return getBody() == null ? 0 : getBody().length;
	}

}
