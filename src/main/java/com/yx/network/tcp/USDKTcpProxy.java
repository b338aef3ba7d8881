/*
 * Client-side front for the AIDL interface of USDKCoreService, bound within the app's own package.
 * bindCorService must run first: it stores the Context and binds. Until onServiceConnected fills
 * mCommunication, each call returns a default: false, -1, "" or nothing. RemoteExceptions are
 * printed and swallowed and give the same defaults. receiverMessage pulls queued messages from the
 * service and runs each one through USDKResponseDataPack.
 */
package com.yx.network.tcp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.yx.model.common.USDKDataPack;
import com.yx.service.USDKCoreService;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKSSIDUtil;

/**
 * 这个类是TCP的代理
 */
public class USDKTcpProxy {
    private static USDKTcpProxy instance;

    public static USDKTcpProxy getInstance() {
        if (instance == null)
            instance = new USDKTcpProxy();
        return instance;
    }

    public USDKCommunication mCommunication;
    Context context;
    /**
     * When true at bind time, onServiceConnected pushes the stored SSID and uid to the service; a
     * successful setAc clears it.
     */
    boolean isBind = true;

    /**
     * 功能:绑定远程Service
     */
    public void bindCorService(Context context) {
        // Kept for later use by updateAc and by receiverMessage, which hands it to each response.
        this.context = context;
        Intent intent = new Intent();
        intent.setAction(USDKCoreService.START_ACTION);
        intent.setPackage(context.getPackageName());
        context.bindService(intent, mCorService, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mCorService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After the service drops, every call returns its default until a new bind connects.
            mCommunication = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            USDKCustomLog.e("service--绑定成功");
            mCommunication = USDKCommunication.Stub.asInterface(service);
            // Sends the SSID and uid read from USDKSSIDUtil, not the ac given to an earlier setAc
            // call.
            if (isBind) {
                try {
                    String ssid = USDKSSIDUtil.getSSID(context);
                    String uid = USDKSSIDUtil.getUid(context);
                    mCommunication.setAc(ssid, uid);
                } catch (android.os.RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void updateAc(String ac) {
        // Reads the uid with the Context stored by bindCorService.
        setAc(ac, USDKSSIDUtil.getUid(context));
    }

    /**
     * 功能:更新ac
     */
    public void setAc(String ac, String uid) {
        // Before the binder exists the ac is not queued. Setting isBind makes onServiceConnected
        // send the stored SSID instead.
        if (mCommunication != null) {
            try {
                mCommunication.setAc(ac, uid);
                isBind = false;
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        } else
            isBind = true;
    }

    /**
     * 功能:结束Service
     */
    public void exit() {
        if (mCommunication != null) {
            try {
                mCommunication.exit();
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 功能:发送心跳包
     */
    public void sendPingPack() {
        if (mCommunication != null) {
            try {
                mCommunication.sendPingPack();
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 功能:是否连接
     * true 连接
     * false 断开
     */
    public boolean isConnection() {
        if (mCommunication != null) {
            try {
                return mCommunication.isTCPConnection();
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 功能:获得ping值
     * long
     */
    public long getPingTime() {
        if (mCommunication != null) {
            try {
                return mCommunication.getPingTime();
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 功能:CS地址
     * String
     */
    public String getCs() {
        if (mCommunication != null) {
            try {
                return mCommunication.getCs();
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 功能:发包
     */
    public int sendPack(USDKDataPack msg) {
        if (mCommunication != null) {
            try {
                // Returns the service's result. The -1 below covers both an unbound proxy and a
                // remote failure.
                return mCommunication.sendPack(msg.getHead(), msg.getBody(),
                        msg.getHeadLength(), msg.getBodyLength());
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    /**
     * 功能:接收消息
     * void
     */
    public void receiverMessage(boolean isMain) {
        // Locked on the proxy so two callers cannot drain and handle messages at the same time.
        synchronized (this) {
            boolean flag = true;
            // Drains until the service returns null, the binder is gone, or a remote call fails.
            while (flag) {
                try {
                    if (mCommunication != null) {
                        USDKYxMessage msg = mCommunication
                                .getYxMessage(isMain);
                        if (msg != null) {
                            USDKResponseDataPack dataPack = new USDKResponseDataPack();
                            // The head is set before the body because body decoding reads the
                            // head's flags.
                            dataPack.setHead(msg.getHeadbyte());
                            dataPack.setBody(msg.getBodybyte());
                            dataPack.ResponseResult(context);
                        } else {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                } catch (android.os.RemoteException e) {
                    e.printStackTrace();
                    flag = false;
                }
            }
        }
    }

    /**
     * 功能:是否登录成功
     */
    public boolean tcpIsLogin() {
        if (mCommunication != null) {
            try {
                return mCommunication.getTcpLogin();
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 功能:手动断开连接
     */
    public void disTCPconnect() {
        if (mCommunication != null) {
            try {
                mCommunication.disTCPconnect();
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
