package com.yx.utils;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.provider.CallLog;

/**
 * 适配meizu插入通话记录
 *
 */
public class USDKCallsRecordUtil {
    
    /**
     * 定义常用的类型
     */
    public static final int CALL_TYPE_NORMAL = 0;
    public static final int CALL_TYPE_FREE_CALL = 100;
    
    /**
     * 定义列名
     */
    public static final String IMSI = "imsi";
    public static final String CALL_TYPE = "calltype";
    
    /**
     * 插入一条通话记录
     * @param context
     * @param phoneNumber 电话号码
     * @param type 通话类型
     * @param inputDate 通话时间
     * @param duration 通话时长
     */
    public static void addCallRecord(Context context, String phoneNumber,
            final long inputDate, final long duration, final int type) {
        // Arguments run number, date, duration, type. Date and duration are stored exactly as
        // given.
        final ContentValues values = new ContentValues();
        
        values.put(CallLog.Calls.NUMBER, phoneNumber);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, inputDate);
        values.put(CallLog.Calls.DURATION, duration);
        values.put(CallLog.Calls.NEW, "1");

        // meizu add extends call log columns to distinguish call types
        if (Build.BRAND.contains("Meizu")) {
            // On these brands calltype is always 100, whatever type was passed.
            values.put(CALL_TYPE, CALL_TYPE_FREE_CALL);
            values.put(IMSI, USDKUtil.getIMSI(context));
        }

        // This needs the call-log write permission; without it the provider refuses the insert.
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }
}
