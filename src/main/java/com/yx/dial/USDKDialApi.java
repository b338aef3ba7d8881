/*
 * Singleton entry point for placing calls through the softphone engine. phoneDial checks the
 * called number and the network, then outCall routes by call type: direct and OTT calls dial at
 * once when the TCP link is up, and otherwise store the call details and start a fresh login so
 * the call can be placed afterwards; callback calls run on a new thread. Both dial paths write the
 * caller config, choose HD voice by network type, fill a dial parameter block and hand it to the
 * engine.
 */
package com.yx.dial;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.yx.api.USDKApi;
import com.yx.model.login.USDKLoginPacketResponse;
import com.yx.network.tcp.USDKTcpProxy;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKNetUtil;

import org.webrtc.voiceengine.AudioDeviceManager;

/**
 * 拨打电话的接口实现类
 */
public class USDKDialApi implements USDKDialInterface{
	
    public static final int CALL_MODE_DIRECT = 1;    // 直拨
	public static final int CALL_MODE_BACK = 2;      // 从平台回拨
    public static final int CALL_MODE_OTT = 3;       // OTT
    private Context mContext;

	public static USDKDialApi getInstance() {
		return UXINLoginSingleInstance.instance;
	}
	
	private static class UXINLoginSingleInstance {
		static final USDKDialApi instance = new USDKDialApi();
	}
	
	
    @Override
	public void phoneDial(Context mContext,int callType,String caller,String callerUid, 
            String calledNo,String calledUid,USDKDialCallBack callBack) {
    	// Numbers shorter than three characters are rejected, so "12" gets the empty-number
    	// message and no dial is attempted.
    	if(calledNo == null || calledNo.length() < 3){
    		callBack.dialResult("拨打电话为空！");
    	}
    	else {
			boolean connection = USDKNetUtil.checkNet(mContext);
			if(!connection)// 网络断开的情况
			{
				callBack.dialResult("网络无法接通");
			} else {
				// The callback is only used for these two failures; outCall itself never invokes
				// it.
				outCall(mContext, callType,caller,callerUid, calledNo,calledUid, callBack);
			}
    	}
	}

    /**
     * 外呼
     * @param mContext
     * @param callType  1直拨  2回拨  3OTT
     * @param caller
     * @param callerUid
     * @param calledNo
     * @param calledUid
     * @param callBack
     */
	public void outCall(Context mContext,int callType,String caller,String callerUid, 
                        String calledNo,String calledUid,USDKDialCallBack callBack){
		this.mContext = mContext;
        // Any call type other than 1, 2 or 3 falls to default and is silently dropped.
        switch (callType) {
            case CALL_MODE_DIRECT:
                //直拨要判断TCP当前的连接状态
                boolean directCon = USDKTcpProxy.getInstance().isConnection();
                if(directCon){
                    outCallDirect(mContext,caller, callerUid, calledNo,calledUid);
                }else {
                    // The pending call is marked and its type 1 plus both parties are stored
                    // before the login is started, so the details are in place when the login
                    // finishes.
                    USDKLoginPacketResponse.setCallMessage(true);
                    USDKLoginPacketResponse.setCallMesssage(1,callerUid, caller,calledUid,calledNo);
                    //重新登录，登录成功后使用登录的留存数据，重新拨打电话
                    USDKApi.getInstance().setHttpUrl(mContext);
                }
                break;
            case CALL_MODE_BACK:
                outCallBack(mContext, caller, callerUid, calledNo, calledUid);
                break;
            case CALL_MODE_OTT:
                boolean ottCon = USDKTcpProxy.getInstance().isConnection();
                USDKCustomLog.e("拨打电话检查连接状态:"+ ottCon);
                if(ottCon){
                    outCallOTT(mContext, caller, callerUid, calledNo,calledUid);
                }else {
                    // Same deferral as the direct path, but stored with type 3.
                    USDKLoginPacketResponse.setCallMessage(true);
                    USDKLoginPacketResponse.setCallMesssage(3,callerUid, caller,calledUid,calledNo);
                    USDKApi.getInstance().setHttpUrl(mContext);
                }
                break;

            default:
                break;
        }
    }

	/**
	 * 回拨外呼
	 * @param mContext
	 * @param caller
	 * @param callerUid
	 * @param calledNo
	 * @param calledUid
	 */
	public void outCallBack(final Context mContext, final String caller,
                            final String callerUid, final String calledNo, final String calledUid){
		// The callback request runs off the calling thread, so outCallBack returns at once.
		new Thread(new Runnable() 
		{
			public void run() {
				makeAPhoneCallBack(mContext, caller, calledNo,callerUid);
			}
		}).start();
	}
	final void makeAPhoneCallBack(Context context,String caller_phone, String called_phone,String caller_id) {
	}
	
	
	/**
	* @Title: outCallDirect
	* @Description: UGOSDK直拨
	*/
	public void outCallDirect(Context mContext, String callerPhoneNo,
            String callerUid, String calledPhoneNo,String calledUid){
	    //设置呼叫方的基本参数（号码与id）
		Log.e("dev__caller__phone___",callerPhoneNo + "");
		Log.e("dev__caller__uid__",callerUid + "");
		Log.e("dev__called__phone___",calledPhoneNo + "");
		Log.e("dev__called__uid__",calledUid + "");
		// Caller config is written before the dial block is built, so the engine dials with this
		// caller's number and id.
		USDKDialUtils.UGo_SetConfig(callerUid, callerPhoneNo);
	    
		UGoAPIParam.CallDialPara dial_para = new UGoAPIParam.CallDialPara();
		// Mode 4 here against 5 in outCallOTT is the only difference in the dial block between the
		// two paths, apart from the biz field that OTT sets.
		dial_para.mode = 4;
		dial_para.phone = calledPhoneNo;
		dial_para.uid = calledUid;
		dial_para.video_enable = 0;
		dial_para.ucalltype = 0;
		
		// HD voice is enabled only when the network type is 1 and disabled for any other value.
		if(1 == USDKNetUtil.getSelfNetworkType(mContext))  //wifi
		{
			UGoManager.getInstance().pub_UGoHDVoiceSDPEnable(true);
		}
		else
		{
			UGoManager.getInstance().pub_UGoHDVoiceSDPEnable(false);
		}
		UGoManager.getInstance().pub_UGoDial(dial_para, 0);
	}
	
	
	public void outCallOTT(Context mContext, String callerPhoneNo,
                           String callerUid, String calledPhoneNo,String calledUid){
	    USDKDialUtils.UGo_SetConfig(callerUid, callerPhoneNo);
		
		if(1 == USDKNetUtil.getSelfNetworkType(mContext))  //wifi
		{
			UGoManager.getInstance().pub_UGoHDVoiceSDPEnable(true);
		}
		else
		{
			UGoManager.getInstance().pub_UGoHDVoiceSDPEnable(false);
		}
		
		UGoAPIParam.CallDialPara dial_para = new UGoAPIParam.CallDialPara();
		if(TextUtils.isEmpty("")) {
			dial_para.biz = "";
		}else {
			dial_para.biz = "";
		}
		dial_para.mode = 5;
		dial_para.phone = calledPhoneNo;
		dial_para.uid = calledUid;
		dial_para.video_enable = 0;
		dial_para.ucalltype = 0;
		dial_para.video_enable = 0;//接听方是否是视频电话
		// The audio device call comes right before dialing, as the last step on the OTT path.
		AudioDeviceManager.getInstance().audioDeviceOccupy(0);
		UGoManager.getInstance().pub_UGoDial(dial_para, 0);
	}
}
