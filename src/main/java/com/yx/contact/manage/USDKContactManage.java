/*
 * Thin entry point over the contact lookup and the caller-info cache: the static methods query the
 * phone's contacts or store a caller record, and the instance methods read a cached record for a
 * number and pull out its head image or name.
 */
package com.yx.contact.manage;

import android.content.Context;
import android.graphics.Bitmap;

import com.yx.contact.model.ContactData;
import com.yx.contact.model.USDKCallerInfoBean;
import com.yx.contact.utils.USDKCallerInfoCache;
import com.yx.contact.utils.USDKContactUtil;

/**
 * 更新、处理联系人信息类
 */
public class USDKContactManage {

    public static ContactData queryContactByPhone(Context context, String no) {
        return USDKContactUtil.QueryContactByPhone(context, no);
    }

    public static void saveCallerInfoToCache(Context context, String no, USDKCallerInfoBean bean) {
        USDKCallerInfoCache.getInstance().saveCallerInfoToCache(context, no, bean);
    }

    /**
     * Returns the decoded head image of the cached record, or null when no record or no stored
     * image exists.
     */
    public Bitmap getCallerHead(Context context, String no) {
        USDKCallerInfoBean bean = USDKCallerInfoCache.getInstance().getCallerInfoCache(context, no);
        if(bean!=null){
            return bean.getHeadBitmap();
        }
        return null;
    }

    public USDKCallerInfoBean getCallerInfoCache(Context context, String no){
        return USDKCallerInfoCache.getInstance().getCallerInfoCache(context, no);
    }

    public String getCallerName(Context context, String no) {
        USDKCallerInfoBean bean = USDKCallerInfoCache.getInstance().getCallerInfoCache(context, no);
        if(bean!=null){
            return bean.getName();
        }
        return "";
    }
}
