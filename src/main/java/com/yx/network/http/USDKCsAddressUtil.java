/*
 * Fetches CS addresses over HTTP on a background thread, stores them in
 * USDKTcpManager.imServerAddress and, when asked, opens a TCP connection to the first entry.
 * Callers register a CSRequestCallBack in a shared list; the worker thread issues the request,
 * then reports one outcome to every queued callback and empties the list. The static getFailCount
 * and isSuccess fields are shared between callers and that thread: a new worker starts only while
 * getFailCount is 1, and isSuccess carries the result until the worker reads and resets it. A
 * second path pings host:port strings over UDP and rebuilds imServerAddress in order of measured
 * delay, keeping the last connected address first when its delay is close to the best. The HTTP
 * reply also feeds relay candidates and a STUN server into UGoManager and starts NAT type
 * detection.
 */
package com.yx.network.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.yx.common.USDKThread;
import com.yx.common.database.USDKSharedPreferencesUtils;
import com.yx.common.net.bean.result.ResultGetCSAddrBean;
import com.yx.common.net.httpmethod.IUxinHandleInputStream;
import com.yx.common.net.interfaces.IUSDKHttpCallback;
import com.yx.common.net.manager.HttpManager;
import com.yx.network.tcp.USDKTcpManager;
import com.yx.util.UXSDKUGONConnectUtils;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKNetUtil;
import com.yx.utils.USDKUtil;
import com.yx.utils.UXIpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state and methods are static, so every caller shares the same callback list, counters and
 * worker thread reference.
 */
public class USDKCsAddressUtil {
    /** 上次登录成功的CS地址 **/
    public static final String SP_LAST_CONNECTED_CS = "cs_last_connected";

    /**
     * Preference key for the timestamp paired with SP_LAST_CONNECTED_CS; getetCurrtentCsTime reads
     * it against System.currentTimeMillis(), so it is stored in milliseconds.
     */
    public static final String SP_LAST_CONNECTED_CS_TIME = "cs_last_connected_time";
    /**
     * Each queued registration is notified once after the worker finishes: requestSuccess when an
     * address list was stored, requstFaild otherwise; with no network requstFaild is called at
     * once without queueing.
     */
    public interface CSRequestCallBack{
        /**
         * 请求CS地址成功
         */
        public void requestSuccess();

        /** 请求CS地址失败
         */
        public void requstFaild();
    }

    /**
     * csAddress获取失败后的重试时间，并且是指数增长
     */
    static long reGetInterval = 0;
    /**
     * 重新获取cs线程
     **/
    private static Thread reGetThread = null;
    /**
     * cs失败次数，用来控制重试时发送cs的次数
     */
    static int getFailCount = 1;

    /**
     * Set true by the HTTP success path only when a non-empty address list has been stored; the
     * worker copies it into its result and resets it to false, so each request starts from false.
     */
    static boolean isSuccess = false;
    /**
     * A non-null callback joins the shared list and a worker thread starts only while getFailCount
     * is 1; a call made while it is above 1 only logs, leaving its callback for the running worker
     * to notify. isNeedConnect decides whether a successful reply also opens a TCP connection.
     */
    public static void getCsAddress(final Context context, final boolean isNeedConnect,CSRequestCallBack callBack) {
        USDKCustomLog.i("getCs-------");
        if (!USDKNetUtil.checkNet(context)) {
            Log.i(USDKTcpManager.TAG, "当前无网络连接");
            if (callBack != null) {
                callBack.requstFaild();
            }
        }else {
            if( callBack!= null) {
                // Guarded by the list's own monitor because the worker thread iterates and clears
                // it from another thread.
                synchronized (mCsRequstCallBackList) {
                    mCsRequstCallBackList.add(callBack);
                }
            }
            // getFailCount doubles as a busy flag: the worker raises it above 1 before sleeping
            // and sets it back to 1 when it ends.
            if (getFailCount == 1) {
                IUxinHandleInputStream handleInputStream = new IUxinHandleInputStream() {

                    @Override
                    public Object onRecvInputStream(InputStream inputStream) {
                        String getCsAddressResult = null;
                        getCsAddressResult = USDKUtil.convertStreamToString(inputStream);
                        try {
                            USDKCustomLog.e("getCsAddressResult----" + getCsAddressResult);
                            JSONObject jsonobject = new JSONObject(getCsAddressResult);
                            if (jsonobject != null) {
                                if (jsonobject.has("result")) {
                                    if (jsonobject.getInt("result") == 200) {
                                        getFailCount = 1;
                                        USDKCsAddressBean mcsAddress = USDKCsAddressBean.parseResult(jsonobject.toString());
                                        if (mcsAddress != null && mcsAddress.csaddr != null && mcsAddress.csaddr.size() > 0) {
                                            isSuccess = true;
                                            USDKTcpManager.imServerAddress.clear();
                                            USDKTcpManager.imServerAddress.addAll(mcsAddress.csaddr);
                                        }
                                        if(isNeedConnect && !USDKTcpManager.imServerAddress.isEmpty()){
                                            USDKTcpManager.getInstance().TcpConnection(context, USDKTcpManager.imServerAddress.get(0), false);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                };
                // An earlier worker still alive is interrupted; an interrupt that lands during its
                // sleep ends its loop, after which it still notifies and clears whatever callbacks
                // are queued at that moment.
                if (reGetThread != null && reGetThread.isAlive()) {
                    reGetThread.interrupt();
                    reGetThread = null;
                }
                reGetThread = new USDKThread(new Runnable() {
                    @Override
                    public void run() {


                        try {
                            // The body runs at most once per thread; isSuccess is checked before
                            // and after issuing the request so a result already stored skips the
                            // rest.
                            for (int i = 0; i < 1; ++i) {

                                if(isSuccess) break;
                                // The reply is handled in this callback; onFailed leaves all state
                                // unchanged, so a failed request shows only as isSuccess still
                                // false when the worker reports.
                                HttpManager.getInstance().getCsAddrAync(context,new IUSDKHttpCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        String json = (String) result;
                                        USDKCustomLog.e("getCsAddressResult----json="+json);
                                        // Relay and STUN settings are applied from any parsed
                                        // reply, even one whose isSuccess() is false, and any
                                        // parsed reply resets getFailCount to 1.
                                        ResultGetCSAddrBean resultGetCSAddrBean = ResultGetCSAddrBean.getBeanResultGetCSAddrFromJson(json);
                                        if (resultGetCSAddrBean != null) {
                                            setRtppCandsAndStunNatdetect(context, resultGetCSAddrBean);
                                            getFailCount = 1;
                                            if (resultGetCSAddrBean.isSuccess()) {
                                                // The stored list is replaced only when cs_result
                                                // carries at least one address, so an empty reply
                                                // keeps the previous addresses and leaves isSuccess
                                                // false.
                                                if (resultGetCSAddrBean.cs_result != null && resultGetCSAddrBean.cs_result.data != null && resultGetCSAddrBean.cs_result.data.csaddr.size() > 0) {
                                                    isSuccess = true;
                                                    USDKTcpManager.imServerAddress.clear();
                                                    USDKTcpManager.imServerAddress.addAll(resultGetCSAddrBean.cs_result.data.csaddr);
                                                }
                                                // Connects to the first stored address, the server's
                                                // recommended one, and skips connecting while
                                                // imServerAddress holds no entry.
                                                if(isNeedConnect && !USDKTcpManager.imServerAddress.isEmpty()){
                                                    //推荐地址
                                                    USDKTcpManager.getInstance().TcpConnection(context, USDKTcpManager.imServerAddress.get(0), false);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailed(Object result) {

                                    }
                                });
                                if(isSuccess) break;
                                // The delay grows with the failure count: getFailCount going from
                                // 1 to 2 gives 2^2 plus a random 0 to 2, so 4 to 6, which
                                // Thread.sleep reads as milliseconds.
                                getFailCount = getFailCount + 1;
                                reGetInterval = (int) Math.pow(2, getFailCount) + (int) (Math.random() * 3);
                                try {
                                    Thread.sleep(reGetInterval);
                                } catch (InterruptedException e) {

                                    e.printStackTrace();
                                    break;
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Resetting to 1 reopens getCsAddress to new requests; without it every
                        // later call would only log and queue its callback.
                        if (getFailCount != 1) {
                            getFailCount = 1;
                        }
                        // isSuccess is copied and cleared before the callbacks run, so the next
                        // request starts from false while this batch still gets this outcome.
                        boolean success = isSuccess;
                        isSuccess = false;
                        // Every callback queued so far, including those from calls that found the
                        // worker busy, gets the same outcome, and clearing the list keeps any from
                        // being notified twice. The callbacks run while the list's lock is held.
                        synchronized (mCsRequstCallBackList) {
                        for(int i=0;i<mCsRequstCallBackList.size();i++){
                            if(success) {
                                mCsRequstCallBackList.get(i).requestSuccess();
                            }else {
                                mCsRequstCallBackList.get(i).requstFaild();
                            }
                        }
                        mCsRequstCallBackList.clear();
                        }
                    }
                });
                reGetThread.start();
            } else {
                Log.i(USDKTcpManager.TAG, "网络正在请求，所以不重新获取cs");
            }
        }

    }
    static ArrayList<CSRequestCallBack> mCsRequstCallBackList = new ArrayList<CSRequestCallBack>();
    /**
     * Returns the saved address, or the empty string default when none was saved.
     */
    public static String getCurrtentCs(Context context) {
        return (String) USDKSharedPreferencesUtils.getParam(context, SP_LAST_CONNECTED_CS, "");
    }

    /**
     * Elapsed milliseconds are divided by 1000 and then by 360 and truncated: 7,200,000 ms gives
     * 7200 and then 20. With no saved time the default 0 measures from the epoch, giving a large
     * value; privatePingHost accepts values up to 12, which is 4320 seconds.
     */
    public static long getetCurrtentCsTime(Context context) {
        long currTime = (Long) USDKSharedPreferencesUtils.getParam(context, SP_LAST_CONNECTED_CS_TIME, 0L);
        long time = (System.currentTimeMillis() - currTime) / 1000 / 360;
        return time;
    }

    public static void setCurrtentCs(Context context, String csAddress) {
        USDKSharedPreferencesUtils.setParam(context, SP_LAST_CONNECTED_CS, csAddress);
    }

    /**
     * Stored as given; getetCurrtentCsTime treats it as a System.currentTimeMillis() value.
     */
    public static void setCurrtentCsTime(Context context, long time) {
        USDKSharedPreferencesUtils.setParam(context, SP_LAST_CONNECTED_CS_TIME, time);
    }

    private final static int PING_TOTAL_TIME = 2000;

    /**
     * Blocks the calling thread, polling until every ping has finished. A null list returns at
     * once and leaves imServerAddress untouched; otherwise the hosts list may be extended in place
     * with the saved address.
     */
    public static void privatePingHost(Context context,ArrayList<String> hosts, final long totalTime) {
        if (hosts == null) {
            return;
        }
        final List<USDKRtppSrvPing> iplist = Collections.synchronizedList(new ArrayList<USDKRtppSrvPing>());
        // Fifteen core threads, up to 30, and a 30-slot queue; once threads and queue are full,
        // CallerRunsPolicy runs the ping on the calling thread, so a long host list slows this
        // loop instead of rejecting tasks.
        ThreadPoolExecutor pingThreadPool = new ThreadPoolExecutor(15, 30, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(30), new ThreadPoolExecutor.CallerRunsPolicy());
        // The last connected address is added for measurement only when it is saved,
        // getetCurrtentCsTime returns 12 or less, and it is not already listed.
        if (!TextUtils.isEmpty(getCurrtentCs(context)) && getetCurrtentCsTime(context) <= 12 && !hosts.contains(getCurrtentCs(context))) {
            hosts.add(getCurrtentCs(context));
        }
        for (int index = 0; index < hosts.size(); index++) {
            String ipAndPort = hosts.get(index);
            Log.i(USDKTcpManager.TAG, "ipAndPort==" + ipAndPort);
            final String ip;
            int port = 0;
            int index1 = (ipAndPort).lastIndexOf(":");
            if (index1 > 6) {
                int index2 = index1 + 1;
                try {
                    port = Integer.valueOf(ipAndPort.substring(index2));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                ip = ipAndPort.substring(0, index1);
            } else {
                port = 0;
                ip = ipAndPort;
            }
            if(port == 0){
                port = 518;
            }
            // Effectively final copies for the task: ll is the resolved port and s the original
            // string, which is what gets recorded as the result's ip.
            final int ll = port;
            final String s = ipAndPort;

            // 通过UDP收发测量该地址的平均延迟和丢包率
            pingThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    long delaySum = 0;
                    long currentTime = System.currentTimeMillis();
                    int pingcount = 0;
                    int lostcount = 0;
                    try {
                        // 最多发送5次，且不超过总时长
                        while (pingcount < 5 && System.currentTimeMillis() - currentTime < totalTime) {
                            pingcount++;
                            long currTime1 = System.currentTimeMillis();
                            DatagramSocket sendDatagramSocket = null;
                            try {
                                // Each attempt opens a fresh socket with a one-second receive
                                // timeout; a timeout surfaces as an IOException and counts as
                                // lost, as does a host that cannot be resolved.
                                byte[] request = ("pong " + pingcount).getBytes();
                                InetAddress address = InetAddress.getByName(ip);
                                DatagramPacket sendPacket = new DatagramPacket(request, request.length, address, ll);
                                sendDatagramSocket = new DatagramSocket();
                                sendDatagramSocket.setSoTimeout(1000);
                                sendDatagramSocket.send(sendPacket);
                                byte[] buf = new byte[1024];
                                DatagramPacket recvdatagrampacket = new DatagramPacket(buf, buf.length);
                                sendDatagramSocket.receive(recvdatagrampacket);
                                String recvStr = new String(recvdatagrampacket.getData(), 0, recvdatagrampacket.getLength());
                                sendDatagramSocket.close();
                                Log.i(USDKTcpManager.TAG, "recvStr = " + recvStr);
                                // Any non-empty reply counts as answered; the delay runs from
                                // before host lookup and socket creation to after receive, so
                                // lookup time is included.
                                if (recvStr != null && recvStr.length() > 0) {
                                    long currTime2 = System.currentTimeMillis();
                                    long delay = currTime2 - currTime1;
                                    delaySum += delay;
                                } else {
                                    lostcount++;
                                }
                            } catch (UnknownHostException e) {
                                lostcount++;
                                e.printStackTrace();
                            } catch (IOException e) {
                                lostcount++;
                                e.printStackTrace();
                            } finally {
                                if (sendDatagramSocket != null) {
                                    sendDatagramSocket.close();
                                }
                            }
                        }
                        int lost;
                        double delay;
                        // With no answered attempt the loss is 100 and the delay 9999999, which
                        // sorts the host behind those that answered faster.
                        if (pingcount == lostcount) {
                            lost = 100;
                            delay = 9.999999e6;
                        } else {
                            // Loss is a rounded percentage, so 2 lost out of 5 gives 40. The delay
                            // divides by answered attempts, so 150 ms over 3 replies out of 5 gives 50.
                            lost = Integer.parseInt(new DecimalFormat("0").format((double) (lostcount) / (double) (pingcount) * 100));
                            delay = (double) delaySum / (double) (pingcount - lostcount);
                        }
                        USDKRtppSrvPing ping = new USDKRtppSrvPing();
                        ping.lost = lost;
                        ping.delay = (int) delay;
                        ping.ip = s;
                        Log.i(USDKTcpManager.TAG, "ipPort=" + s + " : CURRENT_TIME:" + delay);
                        Log.i(USDKTcpManager.TAG, "ipPort=" + s + " : PING_COUNT:" + pingcount);
                        Log.i(USDKTcpManager.TAG, "ipPort=" + s + " : LOST_COUNT:" + lostcount);
                        iplist.add(ping);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        USDKRtppSrvPing ping = new USDKRtppSrvPing();
                        ping.lost = 0;
                        ping.delay = (int) 1999.99;
                        ping.ip = s;
                        Log.i(USDKTcpManager.TAG, "ipPort=" + s + " : CURRENT_TIME:" + 1999.99);
                        Log.i(USDKTcpManager.TAG, "ipPort=" + s + " : PING_COUNT:" + pingcount);
                        Log.i(USDKTcpManager.TAG, "ipPort=" + s + " : LOST_COUNT:" + lostcount);
                        iplist.add(ping);
                        return;
                    } catch (Error error) {
                        USDKRtppSrvPing ping = new USDKRtppSrvPing();
                        ping.lost = 0;
                        ping.delay = (int) 1999.99;
                        ping.ip = s;
                        Log.i(USDKTcpManager.TAG, "ipPort=" + s + " : CURRENT_TIME:" + 1999.99);
                        Log.i(USDKTcpManager.TAG, "ipPort=" + s + " : PING_COUNT:" + pingcount);
                        Log.i(USDKTcpManager.TAG, "ipPort=" + s + " : LOST_COUNT:" + lostcount);
                        iplist.add(ping);
                        throw error;
                    }
                }
            });
        }

        // shutdown lets already queued pings finish while refusing new tasks; isTerminated turns
        // true only after all of them end.
        pingThreadPool.shutdown();
        // Polls every 100 ms until the pool has finished every ping.
        while (!pingThreadPool.isTerminated()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Sorts by ascending delay through USDKRtppSrvPing.compareTo; equal delays keep the order
        // in which the ping tasks finished.
        Collections.sort(iplist);
        if (iplist.size() > 0) {
            // imServerAddress is rebuilt only when results exist; with none, the previous list
            // stays.
            if (USDKTcpManager.imServerAddress.size() > 0) {
                USDKTcpManager.imServerAddress.clear();
            }
            if(!TextUtils.isEmpty(getCurrtentCs(context))) {
                int lastDelay = iplist.get(0).delay;
                for (int i = 0; i < iplist.size(); i++) {
                    Log.i(USDKTcpManager.TAG, "iplist.get(i).ip==" + iplist.get(i).ip + ", iplist.get(i).delay==" + iplist.get(i).delay + ", delay" + lastDelay);
                    Log.i(USDKTcpManager.TAG, "CsAddressUtil.getCurrtentCs()=" + getCurrtentCs(context));
                    // The saved address goes first when its delay is within 50 of the fastest:
                    // with a best delay of 30, a saved address at 75 is kept first and one at 85
                    // is not. Removing it from iplist stops the loop below from adding it twice.
                    if (getCurrtentCs(context).equals(iplist.get(i).ip) && (iplist.get(i).delay + 50 >= lastDelay && iplist.get(i).delay - 50 <= lastDelay)) {
                        USDKTcpManager.imServerAddress.add(iplist.get(i).ip);
                        iplist.remove(i);
                        break;
                    }
                }
            }
            // The remaining hosts follow in ascending delay, so imServerAddress.get(0) is either
            // the kept saved address or the fastest host.
            for (int i = 0; i < iplist.size(); i++) {
                USDKTcpManager.imServerAddress.add(iplist.get(i).ip);
            }

        }

    }

    /**
     * A null reply does nothing; otherwise NAT detection runs whether or not STUN addresses are
     * present, unless an exception ends the STUN block first.
     */
    static void setRtppCandsAndStunNatdetect(Context context, ResultGetCSAddrBean resultGetCSAddrBean) {
        if(resultGetCSAddrBean != null) {
            if (resultGetCSAddrBean.rtpp_result != null && resultGetCSAddrBean.rtpp_result.data != null && resultGetCSAddrBean.rtpp_result.data.addrs != null) {
                try {
                    List<String> rtppAddrs = resultGetCSAddrBean.rtpp_result.data.addrs;
                    JSONArray jsonArray = new JSONArray();
                    // Only the first ten relay entries are considered; each must be an IPv4
                    // address alone or followed by one colon and a number, and one without a port
                    // is sent with port 0. Entries that fail the check are skipped, so the array
                    // can hold fewer than ten.
                    for (int i = 0; i < Math.min(10, rtppAddrs.size()); i++) {
                        JSONObject jsonObject = new JSONObject();
                        String[] ips = rtppAddrs.get(i).split(":");
                        if (ips.length == 2 && UXIpUtil.isIPv4(ips[0]) && UXIpUtil.isIntNum(ips[1])
                                || ips.length == 1 && UXIpUtil.isIPv4(ips[0])) {
                            int port = 0;
                            if (ips.length == 2) {
                                try {
                                    port = Integer.valueOf(ips[1]);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            jsonObject.put("ip", ips[0]);
                            jsonObject.put("port", port);
                            jsonArray.put(jsonObject);
                        }
                    }
                    // The config is sent only when at least one entry passed; rtp_list_length is
                    // the character length of the JSON text.
                    if (jsonArray.length() > 0) {
                        UGoAPIParam.RtppSrvConfig rtppSrvConfig = new UGoAPIParam.RtppSrvConfig();
                        rtppSrvConfig.rtppcfg = jsonArray.toString();
                        rtppSrvConfig.rtp_list_length = rtppSrvConfig.rtppcfg.length();
                        UGoManager.getInstance().pub_UGoSetConfig(3, rtppSrvConfig, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The connection type is read once and passed to NAT detection in either branch below.
            int type = UXSDKUGONConnectUtils.getConnectType(context);
            if (resultGetCSAddrBean.stun_result != null && resultGetCSAddrBean.stun_result.data != null && resultGetCSAddrBean.stun_result.data.addrs  != null) {
                try {
                    List<String> stunAddrs = resultGetCSAddrBean.stun_result.data.addrs;
                    // Among the first ten STUN entries, the first IPv4 one is configured with ICE
                    // enabled and the loop stops; when none qualifies, no STUN server is set
                    // before NAT detection.
                    for (int i = 0; i < Math.min(10, stunAddrs.size()); i++) {
                        String ip = stunAddrs.get(i);
                        if (!UXIpUtil.isIPv4(ip)) {
                            continue;
                        }
                        //只设置一个stun
                        UGoAPIParam.IceConfig iceConfig = new UGoAPIParam.IceConfig();
                        iceConfig.ice_enabled = true;
                        iceConfig.stun_server = ip;
                        UGoManager.getInstance().pub_UGoSetConfig(2, iceConfig, 0);
                        break;
                    }
                    UGoManager.getInstance().pub_UGoDetectNatType(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                UGoManager.getInstance().pub_UGoDetectNatType(type);
            }
        }
    }
}
