/*
 * Writes queued messages to the connection's output stream from one daemon thread. Producers call
 * sendPacket, which appends to a queue and wakes that thread. writePackets takes each message
 * through nextPacket, builds its byte frame, then writes and flushes it. startup must run once to
 * start the thread. shutdown sets done, wakes a waiting thread and closes the stream, and after
 * that new messages are dropped. A write failure ends the loop, so messages queued afterwards are
 * not written.
 */
package com.yx.network.tcp;

import android.content.Context;

import com.yx.common.USDKThread;
import com.yx.utils.USDKCustomLog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Queue;

public class USDKPacketWriter
{
  public static int pingCount = 0;
  private Queue<USDKYxMessage> queue = new LinkedList<>();
  /**
   * Once true, sendPacket ignores new messages and both nextPacket and the writer loop stop.
   */
  protected boolean done = false;
  private Context mContext = null;
  private OutputStream writer;
  private USDKThread writerThread;

  public USDKPacketWriter(USDKTcpConnection connection, Context context)
  {
    this.mContext = context;
    this.done = false;
    // The stream is taken from the connection once, and every frame is written straight to it.
    this.writer = connection.writer;
    this.writerThread = new USDKThread()
    {
      public void run()
      {
        USDKPacketWriter.this.writePackets(this);
      }
    };
    // As a daemon, the writer thread does not keep the process alive on its own.
    this.writerThread.setDaemon(true);
  }

  public USDKYxMessage nextPacket()
  {
    USDKYxMessage message = null;
    // Blocks until a message arrives or done is set, and returns null only after done.
    while (!this.done)
    {
      synchronized (this.queue)
      {
        message = this.queue.poll();
        if (message != null)
          break;
        try
        {
          // wait releases the queue's monitor so sendPacket can add a message; the loop then
          // rechecks done and the queue after every wake.
          this.queue.wait();
        }
        catch (InterruptedException e)
        {
          // An interrupt is only logged, and the loop goes back to waiting.
          e.printStackTrace();
        }
      }
    }
    return message;
  }

  public void sendPacket(USDKYxMessage message)
  {
    // After shutdown the message is dropped without notice.
    if (!this.done)
    {
      synchronized (this.queue)
      {
        this.queue.add(message);
        // Wakes the writer thread if it is blocked in nextPacket.
        this.queue.notifyAll();
      }
    }
  }

  public void shutdown()
  {
    this.done = true;
    synchronized (this.queue)
    {
      // Wakes a blocked nextPacket so it sees done and returns null.
      this.queue.notifyAll();
    }
    try
    {
      this.writer.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void startup()
  {
    this.writerThread.start();
  }

  final void writePackets(Thread thread)
  {
    // The loop also ends if the thread passed in is not this writer's own thread.
    while ((!this.done) && (thread == this.writerThread))
    {
      USDKYxMessage message = nextPacket();
      // null arrives only once done is set, and continue then re-tests done and leaves the loop.
      if (message == null)
        continue;
      try
      {
        byte[] packet;
        // Types 1 and 2 are fixed 4-byte frames with no head or body. Every other type is framed
        // with its head and body lengths.
        switch (message.packType)
        {
        case 1:
          packet = new byte[4];
          packet[0] = 0;
          packet[1] = 0;
          packet[2] = 0;
          packet[3] = 32;
          break;
        case 2:
          USDKCustomLog.e("发送心跳超时包，开始等待响应");
          // Before the frame is written, the heartbeat timeout alarm is started and the send time
          // is stored on the manager.
          USDKTcpManager.getInstance().startHeartBeatTimeoutCheckAlarm(this.mContext);
          USDKTcpManager.sHeartbeatStartTime = System.currentTimeMillis();
          packet = new byte[4];
          packet[0] = 0;
          packet[1] = 0;
          packet[2] = 0;
          packet[3] = 0;
          break;
        default:
          int headLength = message.getHeadLength();
          int bodyLength = message.getBodyLength();
          byte[] headBytes = message.getHeadbyte();
          byte[] bodyBytes = message.getBodybyte();
          // For example, a head length of 300 and a body length of 5 give 309 bytes. The header is
          // 1, 44, 0, 5, the head sits at offset 4 and the body at offset 304. Each length has two
          // bytes, so the format holds lengths up to 65535.
          packet = new byte[headLength + 4 + bodyLength];
          // 4-byte frame header: big-endian 16-bit head length, then 16-bit body length
          byte[] header = new byte[4];
          header[0] = ((byte)(0xFF & headLength >> 8));
          header[1] = ((byte)(headLength & 0xFF));
          header[2] = ((byte)(0xFF & bodyLength >> 8));
          header[3] = ((byte)(bodyLength & 0xFF));
          System.arraycopy(header, 0, packet, 0, header.length);
          System.arraycopy(headBytes, 0, packet, 4, headLength);
          // When bodyBytes is null, the body region keeps the array's zero fill.
          if (bodyBytes != null)
            System.arraycopy(bodyBytes, 0, packet, headLength + 4, bodyLength);
          break;
        }
        this.writer.write(packet);
        this.writer.flush();
        continue;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Reached only after a write throws, which ends the writer loop for good.
      break;
    }
    // Messages still queued are discarded and the stream is closed when the loop ends.
    this.queue.clear();
    try
    {
      this.writer.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
