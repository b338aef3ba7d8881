/*
 * Keeps the CS socket connection. connection opens the socket with a ten-second timeout, then
 * starts a USDKPacketWriter and a daemon reader thread. The reader loops while the done flag is
 * clear and it is still the current reader. shutdown sets done, stops the writer and closes the
 * socket, which makes a blocked read throw. Because done is already set by then, that error does
 * not trigger a reconnect.
 */
package com.yx.network.tcp;

import android.content.Context;

import com.yx.common.USDKThread;
import com.yx.model.common.USDKHeadDataPacket;
import com.yx.service.USDKCoreService;
import com.yx.utils.USDKCustomLog;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.bson.BSON;

/**
 * 与CS服务器的TCP长连接。发送由USDKPacketWriter完成；读线程按同样的帧格式
 * (2字节head长度、2字节body长度、BSON head、body) 收包，交给USDKCoreService的消息队列。
 * 全0的4字节帧是心跳应答。
 */
public class USDKTcpConnection {
	private static final int CONNECT_TIMEOUT = 10 * 1000;

	OutputStream writer;
	private Socket socket;
	private DataInputStream reader;
	private USDKPacketWriter packetWriter;
	private USDKThread readerThread;
	private Context mContext;
	/**
	 * Starts as true, so isConnection is false before a connection exists. It is cleared only
	 * after both streams are open.
	 */
	private volatile boolean done = true;

	public USDKTcpConnection() {
	}

	public boolean connection(Context context, String ip, int port) {
		mContext = context;
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
			writer = socket.getOutputStream();
			reader = new DataInputStream(socket.getInputStream());
			done = false;
			packetWriter = new USDKPacketWriter(this, context);
			packetWriter.startup();
			readerThread = new USDKThread() {
				public void run() {
					readPackets(this);
				}
			};
			readerThread.setDaemon(true);
			readerThread.start();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure, shutdown marks the connection done and closes any half-opened socket.
			shutdown();
			return false;
		}
	}

	final void readPackets(Thread thread) {
		byte[] header = new byte[4];
		try {
			// A reader from an earlier connection exits once readerThread refers to a newer
			// thread.
			while (!done && thread == readerThread) {
				reader.readFully(header);
				// Each length is a big-endian unsigned 16-bit value, at most 65535; for example,
				// bytes 0x01 0x2C give 300.
				int headLength = ((header[0] & 0xFF) << 8) | (header[1] & 0xFF);
				int bodyLength = ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
				if (headLength == 0 && bodyLength == 0) {
					// 心跳应答
					USDKTcpManager.sHeartbeatStopTime = System.currentTimeMillis();
					USDKTcpManager.getInstance().stopHeartBeatTimeoutCheckAlarm(mContext);
					continue;
				}
				byte[] head = new byte[headLength];
				reader.readFully(head);
				byte[] body = null;
				if (bodyLength > 0) {
					body = new byte[bodyLength];
					reader.readFully(body);
				}
				USDKHeadDataPacket headData = new USDKHeadDataPacket();
				headData.person = BSON.decode(head);
				USDKYxMessage message = new USDKYxMessage(head, body, headLength, bodyLength);
				// The head is decoded only to read its type field; a head without one gets type 0.
				message.setPacketType(headData.getIntExtra("type"));
				// The packet is dropped when no adapter is set.
				if (USDKCoreService.mAadapter != null) {
					USDKCoreService.mAadapter.receiveMessage(message);
				}
			}
		} catch (Exception e) {
			USDKCustomLog.e("tcp read end: " + e);
			// Reconnects only when the failure did not come from shutdown and this thread is still
			// the current reader.
			if (!done && thread == readerThread) {
				USDKTcpManager.getInstance().TcpReconnection(mContext);
			}
		}
	}

	public boolean isConnection() {
		// All of these must hold, so a closed socket or a dead reader thread counts as
		// disconnected.
		return !done && socket != null && socket.isConnected() && !socket.isClosed()
				&& readerThread != null && readerThread.isAlive();
	}

	public void shutdown() {
		// done is set before the socket is closed, so the reader's resulting exception does not
		// trigger a reconnect.
		done = true;
		if (packetWriter != null) {
			packetWriter.shutdown();
			packetWriter = null;
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			socket = null;
		}
	}

	public void sendPacket(USDKYxMessage message) {
		// After shutdown packetWriter is null, so sending silently does nothing.
		if (packetWriter != null) {
			packetWriter.sendPacket(message);
		}
	}
}
