/*
 * Owns the single TCP link to the CS server and the alarms that time its login and heartbeat.
 * TcpConnection parses an "ip:port" string and drops any current link. It then connects, sends a
 * verification packet and arms a 5-second login-timeout alarm. TcpDisconnected cancels all three
 * alarms and shuts the link down; TcpReconnection does the same and retries on a background thread
 * after a delay. State lives in static fields shared by every caller, including the connection,
 * the address list and the heartbeat timestamps. The alarms are told apart by PendingIntent
 * request code, so each stop method cancels what its start method armed.
 */
package com.yx.network.tcp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.yx.common.USDKThread;
import com.yx.network.http.USDKCsAddressUtil;
import com.yx.receiver.USDKHeartBeatReceiver;
import com.yx.receiver.USDKHeartBeatTimeoutReceiver;
import com.yx.receiver.USDKTcpLoginTimeoutReceiver;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKNetUtil;

import java.util.ArrayList;

public class USDKTcpManager {
    public final static String TAG = USDKTcpManager.class.getSimpleName();
    private static USDKTcpManager instance = null;
    private static USDKTcpConnection tcpConnection = null;
    /**
     * Guards startHeartBeatAlarm so a second call while the repeating alarm is armed does nothing;
     * stopHeartBeatAlarm clears it.
     */
    private static boolean pinging = false; // 当前是否在心跳连接状态
    /**
     * Delay of the one-shot heartbeat-timeout alarm, 60 seconds.
     */
    public final static long PING_BACK = 60 * 1000;
    /**
     * Delay of the login-timeout alarm armed after the verification packet, 5 seconds.
     */
    public final static long TCP_LOGIN_BACK = 5 * 1000;
    public static long PING_COUNT = 0;
    /**
     * Heartbeat period, 4 minutes, used as both first delay and repeat interval.
     */
    public static long PING_TIME = 4 * 60 * 1000;
    public static int mTcpLoginTimeoutCount = 0;
    /**
     * getPingDelay subtracts these two; TcpDisconnected sets both back to 0.
     */
    public static long sHeartbeatStartTime = 0; //心跳开始时间
    public static long sHeartbeatStopTime = 0; //心跳结束时间
    private static int reConnectedCount = 1;//需要重连次数
    static int reConnectTime = 500; //重连时间
    public static int currentNetType = 0;// 当前网络类型 0.无网
    /**
     * TcpReconnection only ever tries the first entry, and an empty list makes it fetch a CS
     * address instead.
     */
    public static final ArrayList<String> imServerAddress = new ArrayList<String>(); //Im服务器地址
    /**
     * Set for the length of one connect attempt so overlapping TcpConnection calls skip
     * connecting.
     */
    private static boolean isCurrentConnecting = false;
    private USDKThread reConnectThread = null;

    private USDKTcpManager() {

    }

    public static USDKTcpManager getInstance() {
        if (instance == null) {
            instance = new USDKTcpManager();
        }
        return instance;
    }

    /**
     * 功能:建立TCP连接
     */
    public synchronized void TcpConnection(final Context context, String ipPort, boolean isReboot) {//得到cs服务器地址
        // ipPort must hold a colon followed by a decimal port, as in "host:8080"; otherwise
        // indexing or parseInt throws before any connect happens.
        String[] ipPortArray = ipPort.split(":");
        String imServerIP = ipPortArray[0];
        int imServerPort = Integer.parseInt(ipPortArray[1]);
        USDKCustomLog.e("request--cs--ip:" + imServerIP);
        USDKCustomLog.e("request--cs--port:" + imServerPort);

        currentNetType = USDKNetUtil.getSelfNetworkTypeNew(context);

        // The first call creates the connection object. Later calls reuse it after shutting down
        // the current link, so each attempt starts from a closed link.
        if (tcpConnection == null) tcpConnection = new USDKTcpConnection();
        else {
            TcpDisconnected(context);
        }

        // Connects only when some network is present (type 0 means none), the link is down and no
        // other attempt is running.
        if (currentNetType != 0 && !tcpConnection.isConnection() && !isCurrentConnecting) {
            isCurrentConnecting = true;
            if (tcpConnection.connection(context, imServerIP, imServerPort)) {
                reConnectedCount = 1;
                reConnectTime = 500;
                // A pending retry thread is interrupted so it does not open a second link after
                // this one succeeded.
                if (reConnectThread != null && reConnectThread.isAlive()) {
                    reConnectThread.interrupt();
                    reConnectThread = null;
                }
                //TCP连接成功发包
                USDKCustomLog.d("send verpack");
                sendVerPack();
                startTcpLoginTimeoutCheckAlarm(context);
            } else {
                USDKCustomLog.v("登录失败");
            }
            // Cleared on success and on failure alike, so a failed attempt does not block the next
            // one.
            isCurrentConnecting = false;
        }
    }

    /**
     * 功能:主动断开TCP连接
     */
    public void TcpDisconnected(Context context) {
        // All three alarms are cancelled before shutdown so none of them fires against a closed
        // link.
        stopHeartBeatAlarm(context);
        stopHeartBeatTimeoutCheckAlarm(context);
        stopTcpLoginTimeoutCheckAlarm(context);
        sHeartbeatStartTime = 0;
        sHeartbeatStopTime = 0;
        isCurrentConnecting = false;
        // Only the link is shut down; the object stays for TcpConnection to reuse.
        if (tcpConnection != null)
            tcpConnection.shutdown();
    }

    /**
     * 功能:TCP重新连接
     */
    public void TcpReconnection(final Context context) {
        TcpDisconnected(context);
        // Only one retry thread is kept; an older one is interrupted before the new one starts.
        if (reConnectThread != null && reConnectThread.isAlive()) {
            reConnectThread.interrupt();
            reConnectThread = null;
        }
        reConnectThread = new USDKThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits reConnectTime, which TcpConnection sets to 500 ms. An interrupt during
                    // the sleep lands in the catch below and ends this attempt without connecting.
                    Thread.sleep(reConnectTime);
                    if (imServerAddress.size() == 0) {
                        USDKCsAddressUtil.getCsAddress(context, true, null);
                    } else {
                        TcpConnection(context, imServerAddress.get(0), true);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        reConnectThread.start();
    }

    /**
     * With a start of 1000 and a stop of 1180 the result is 180; after TcpDisconnected both are 0
     * and so is the result.
     */
    public long getPingDelay() {
        return sHeartbeatStopTime - sHeartbeatStartTime;
    }

    public boolean isConnection() {
        if (tcpConnection != null) {
            USDKCustomLog.e("TCPCONNECTON----STATE----" + tcpConnection.isConnection());
        }
        return tcpConnection != null ? tcpConnection.isConnection() : false;
    }

    public int sendPacket(USDKYxMessage msg) {
        USDKCustomLog.e("send--packet---", msg.packType + "");
        if (tcpConnection != null) {
            USDKCustomLog.e("tcp---connected", tcpConnection.isConnection() + "");
        }
        // A result of 1 only means a connection object existed and took the packet, not that the
        // link was up.
        int result = -1;
        if (tcpConnection != null) {
            tcpConnection.sendPacket(msg);
            USDKCustomLog.e("send--packet---TCPCONNECTION", msg.packType + "");
            result = 1;
        }
        return result;
    }


    /**
     * 功能:发送心跳包
     */
    public int sendPingPack() {
        USDKCustomLog.e("send--heart--beat----");
        USDKYxMessage msg = new USDKYxMessage();
        // An otherwise empty message with type 2 serves as the heartbeat.
        msg.packType = 2;
        int result = -1;
        if (tcpConnection != null) {
            tcpConnection.sendPacket(msg);
            result = 1;
        }
        return result;
    }


    /**
     * 功能:发送验证包
     */
    public int sendVerPack() {
        USDKYxMessage msg = new USDKYxMessage();
        // An otherwise empty message with type 1 serves as the verification packet sent right
        // after connecting.
        msg.packType = 1;
        int result = -1;
        if (tcpConnection != null) {
            tcpConnection.sendPacket(msg);
            result = 1;
        }
        return result;
    }

    /**
     * 功能:开启心跳定时器
     */
    public void startHeartBeatAlarm(Context context) {
        if (!pinging) {
            pinging = true;
            PING_COUNT = 0;
            Intent intent = new Intent(context, USDKHeartBeatReceiver.class);
            // Request code 10001 matches the PendingIntent that stopHeartBeatAlarm rebuilds, which
            // is what lets the cancel find this alarm.
            PendingIntent sender = PendingIntent.getBroadcast(context, 10001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Wakes the device; the first fire comes PING_TIME after now and then repeats every
            // PING_TIME.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + PING_TIME, PING_TIME, sender);
        }
    }

    /**
     * 功能:开启心跳超时定时器
     */
    public void startHeartBeatTimeoutCheckAlarm(Context context) {
        Intent intent = new Intent(context, USDKHeartBeatTimeoutReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 10002, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // One-shot; arming again with the same request code replaces the pending timeout instead
        // of adding a second one.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + PING_BACK, sender);
    }

    public void startTcpLoginTimeoutCheckAlarm(Context context) {
        Intent intent = new Intent(context, USDKTcpLoginTimeoutReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 10003, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Uses request code 10003, which stopTcpLoginTimeoutCheckAlarm rebuilds to cancel it.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TCP_LOGIN_BACK, sender);
    }

    /**
     * 功能:取消心跳定时器
     */
    public void stopHeartBeatAlarm(Context context) {
        // Cleared before cancelling so the next startHeartBeatAlarm arms the alarm again.
        pinging = false;
        Intent intent = new Intent(context, USDKHeartBeatReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 10001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * 功能:取消心跳超时定时器
     */
    public void stopHeartBeatTimeoutCheckAlarm(Context context) {
        Intent intent = new Intent(context, USDKHeartBeatTimeoutReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 10002, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (sender != null) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(sender);
        }
    }

    /**
     * 功能:取消TCP登录超时定时器
     */
    public void stopTcpLoginTimeoutCheckAlarm(Context context) {
        Intent intent = new Intent(context, USDKTcpLoginTimeoutReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 10003, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }
}
