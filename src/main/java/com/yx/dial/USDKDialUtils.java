/*
 * Writes the softphone engine's config for the calling user in three steps: TCP settings, basic
 * identity with the caller's number and id, then a read-modify-write of the media config that
 * turns on the FEC flag.
 */
package com.yx.dial;

import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;

/**
 * 直拨业务的基本参数配置类
 */
public class USDKDialUtils {
    UGoAPIParam.RtppSrvConfig[] rtppConfig  = null;


    /**
     * 基本参数配置
     */
    public static void UGo_SetConfig(String callerId,String callerPhoneNo) {
        UGoAPIParam.TcpConfig tcp_cfg=new UGoAPIParam.TcpConfig();
        tcp_cfg.tcp_enabled = false;                           //关闭TCP模式
        UGoManager.getInstance().pub_UGoSetConfig(1, tcp_cfg, 0);

        //2、基本配置
        UGoAPIParam.UGoConfig ugo_cfg=new UGoAPIParam.UGoConfig();
        ugo_cfg.rc4_enabled = false;
        ugo_cfg.video_enabled = false;
        ugo_cfg.pb_enabled = false;         //是否是PB模式
        ugo_cfg.platform = 4;               //设备提供商
        ugo_cfg.brand = "examplebrand";     //品牌名称
        ugo_cfg.phone = callerPhoneNo;      //用户本机的真实号码（有效号码）
        ugo_cfg.uid = callerId;             //用户本机的标识id
        UGoManager.getInstance().pub_UGoSetConfig(0, ugo_cfg, 0);

        //3、媒体（语音）配置
        UGoAPIParam.MediaConfig media_config = new UGoAPIParam.MediaConfig();
        // The current media config is read first so only the FEC field changes and the other media
        // settings keep their values.
        UGoManager.getInstance().pub_UGoGetConfig(100, media_config,0);
        media_config.ucFecEnable = 1;
        UGoManager.getInstance().pub_UGoSetConfig(100,  media_config,0);
    }

}
