/*
 * Parcelable carrier for one packet: head and body bytes plus their lengths. It crosses the AIDL
 * boundary between USDKTcpProxy and the service. USDKTcpManager also builds it for outgoing
 * heartbeat, verification and data packets.
 */
package com.yx.network.tcp;

import android.os.Parcel;
import android.os.Parcelable;

public class USDKYxMessage implements android.os.Parcelable {
	private int headLength; //head长度
	private int bodyLength; //body长度
	private int packetType; //包类型
	private byte[] headbyte = null; //消息
	private byte[] bodybyte = null; //消息
	/**
	 * Counter bumped by each getReceive call; it is written to the parcel.
	 */
	private int receive = 0; //接收计数
	/**
	 * Not written to the parcel, so it only holds within one process; USDKTcpManager uses 1 for
	 * verification and 2 for heartbeat.
	 */
	public int packType = 0;//消息标志

	public USDKYxMessage() {
		super();
	}

	/**
	 * Fields are read in the same order writeToParcel writes them. An array is read only when its
	 * length is above 0, and readByteArray needs an array of the written size.
	 */
	public USDKYxMessage(Parcel in) {
		headLength = in.readInt();
		bodyLength = in.readInt();
		packetType = in.readInt();
		receive = in.readInt();
		if (headLength > 0) {
			if (headbyte == null) {
				headbyte = new byte[headLength];
			}
			in.readByteArray(headbyte);
		}
		if (bodyLength > 0) {
			if (bodybyte == null) {
				bodybyte = new byte[bodyLength];
			}
			in.readByteArray(bodybyte);
		}
	}

	public USDKYxMessage(byte[] headbyte, byte[] bodybyte, int headLength, int bodyLength) {
		this.headbyte = headbyte;
		this.bodybyte = bodybyte;
		this.headLength = headLength;
		this.bodyLength = bodyLength;
	}

	public USDKYxMessage(byte[] headbyte, byte[] bodybyte,byte[] reNumber, int headLength, int bodyLength, int packetType) {
		this.headbyte = headbyte;
		this.bodybyte = bodybyte;
		this.headLength = headLength;
		this.bodyLength = bodyLength;
		this.packetType = packetType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getBodyLength() {
		return bodyLength;
	}

	public byte[] getBodybyte() {
		return bodybyte;
	}

	public int getHeadLength() {
		return headLength;
	}

	public byte[] getHeadbyte() {
		return headbyte;
	}

	public int getPacketType() {
		return packetType;
	}

	/**
	 * Increments before returning, so the first call gives 1 and each call changes the stored
	 * count.
	 */
	public int getReceive() {
		receive++;
		return receive;
	}

	public void setBodyLength(int bodyLength) {
		this.bodyLength = bodyLength;
	}

	public void setBodybyte(byte[] bodybyte) {
		this.bodybyte = bodybyte;
	}

	public void setHeadLength(int headLength) {
		this.headLength = headLength;
	}

	public void setHeadbyte(byte[] headbyte) {
		this.headbyte = headbyte;
	}

	public void setPacketType(int packetType) {
		this.packetType = packetType;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(headLength);
		dest.writeInt(bodyLength);
		dest.writeInt(packetType);
		dest.writeInt(receive);
		// A null array writes nothing, so its length field must be 0 for the reader to stay
		// aligned.
		if (headbyte != null) {
			dest.writeByteArray(headbyte);
		}
		if (bodybyte != null) {
			dest.writeByteArray(bodybyte);
		}
	}

	public static final Parcelable.Creator<USDKYxMessage> CREATOR = new Creator<USDKYxMessage>() {
		@Override
		public USDKYxMessage createFromParcel(Parcel source) {
			return new USDKYxMessage(source);
		}

		@Override
		public USDKYxMessage[] newArray(int size) {
			return new USDKYxMessage[size];
		}
	};
}
