/*
 * Serves the binder interface inside the service process. Connection commands go to the core
 * service, packet sending and pings go to the TCP manager singleton, and incoming messages are
 * buffered in a queue. receiveMessage adds a message and broadcasts a notification, and clients
 * then pull messages with getYxMessage. The adapter's own monitor guards the queue for both
 * methods.
 */
package com.yx.network.tcp;

import android.content.Intent;

import com.yx.service.USDKCoreService;

import java.util.LinkedList;
import java.util.Queue;

public class USDKCommunicationAdapter extends USDKCommunication.Stub
{
  /**
   * Messages wait here until a client pulls them.
   */
  private Queue<USDKYxMessage> lists = new LinkedList<>();
  private USDKCoreService mCoreService;

  public USDKCommunicationAdapter(USDKCoreService coreService)
  {
    this.mCoreService = coreService;
  }

  public void disTCPconnect()
  {
    this.mCoreService.disConnect();
  }

  public void exit()
  {
    // Ends the whole process that hosts the service, not only this binder.
    System.exit(0);
  }

  public String getCs()
  {
    return null;
  }

  public long getPingTime()
  {
    return USDKTcpManager.getInstance().getPingDelay();
  }

  public boolean getTcpLogin()
  {
    return false;
  }

  public synchronized USDKYxMessage getYxMessage(boolean force)
  {
    // An empty queue gives null.
    USDKYxMessage message = this.lists.poll();
    // packets of type 10 are only handed out when forced; otherwise they are requeued while under the receive limit
    if ((message != null) && (message.getPacketType() == 10) && (!force))
    {
      if (message.getReceive() < 15)
        this.lists.add(message);
      message = null;
    }
    return message;
  }

  public boolean isTCPConnection()
  {
    return this.mCoreService.isConnection();
  }

  public void reTcpConnection()
  {
    this.mCoreService.reConnection();
  }

  public void receiveMessage(USDKYxMessage message)
  {
    synchronized (this) { this.lists.add(message); }
    // The broadcast carries no message data, so receivers must call getYxMessage to fetch it.
    Intent intent = new Intent("action.com.yx.callsdk.tcp.new.message");
    this.mCoreService.sendBroadcast(intent);
  }

  public int sendPack(byte[] headBytes, byte[] bodyBytes, int firstValue, int secondValue)
  {
    USDKYxMessage message = new USDKYxMessage(headBytes, bodyBytes, firstValue, secondValue);
    return USDKTcpManager.getInstance().sendPacket(message);
  }

  public void sendPingPack()
  {
    USDKTcpManager.getInstance().sendPingPack();
  }

  public void setAc(String first, String second)
  {
    this.mCoreService.setAc(first, second);
  }
}
