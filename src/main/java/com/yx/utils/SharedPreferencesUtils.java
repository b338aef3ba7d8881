/*
 * Wraps one private SharedPreferences file, usdk_yx_profile, with untyped get and set helpers for
 * String, Integer, Boolean, Float and Long values. Each helper reads the runtime class name of the
 * value or default it is given. It compares that name with the five public marker fields to choose
 * the matching typed getter or putter. The CrossingProcess variants open the same file with
 * MODE_MULTI_PROCESS added on SDK levels above 9, so values written through one pair can be read
 * through the other.
 */
package com.yx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * SharePrefenence轻量级存储的工具类
 */
public class SharedPreferencesUtils {

    /** 文件的名字 */
    private static final String FILE_NAME = "usdk_yx_profile";

    /** 各种类型的标记 */
    public static  String String = "String";
    public static  String Integer = "Integer";
    public static  String Boolean = "Boolean";
    public static  String Float = "Float";
    public static  String Long = "Long";


    /**
     * 从SharePreference中读取简单数据类型（String,Integer，Boolean，Float，Long）的简单封装
     */
    public static Object getParam(Context id, String key, Object defValue) {
        // The simple class name of the boxed default picks the branch: passing 5 autoboxes to
        // Integer, gives "Integer", and reads with getInt(key, 5). A null default throws
        // NullPointerException here. In the equals calls below, String, Integer and the rest
        // resolve to this class's static marker fields, not to the java.lang classes, and those
        // fields are not final.
        String type = defValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = id.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (String.equals(type)) {
            // If the key already holds a value of another type, the typed getter throws
            // ClassCastException instead of returning the default.
            return sharedPreferences.getString(key, (String) defValue);

        } else if (Integer.equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defValue);

        } else if (Boolean.equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defValue);

        } else if (Float.equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defValue);

        } else if (Long.equals(type)) {
            return sharedPreferences.getLong(key, (Long) defValue);
        }

        // A default of any other class, for example a Double, matches no branch, so null comes
        // back instead of the default.
        return null;
    }

    /**
     * <p>从SharePreference中读取简单数据类型（String,Integer，Boolean，Float，Long）的简单封装</p>
     * <p>高版本的中进过程间可全读写文件</p>
     */
    public static Object getParamCrossingProcess(Context id, String key, Object defValue) {
        String type = defValue.getClass().getSimpleName();
        // MODE_PRIVATE is 0 and MODE_MULTI_PROCESS is 4, so the sum is just the multi-process
        // flag; on SDK 9 and below the file opens private only.
        SharedPreferences sharedPreferences = id
                .getSharedPreferences(FILE_NAME, Build.VERSION.SDK_INT > 9 ? Context.MODE_PRIVATE
                                                                            + Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE
                );
        if (String.equals(type)) {
            return sharedPreferences.getString(key, (String) defValue);

        } else if (Integer.equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defValue);

        } else if (Boolean.equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defValue);

        } else if (Float.equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defValue);

        } else if (Long.equals(type)) {
            return sharedPreferences.getLong(key, (Long) defValue);
        }


        return null;
    }


    /**
     * <p>向SharePreference中写入简单数据类型（String,Integer，Boolean，Float，Long）的简单封装</p>
     */
    public static void setParam(Context context, String key, Object object) {

        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A value of any other class matches no branch and is skipped, and the apply below then
        // commits an empty edit.
        if (String.equals(type)) {
            editor.putString(key, (String) object);
        } else if (Integer.equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if (Boolean.equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if (Float.equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if (Long.equals(type)) {
            editor.putLong(key, (Long) object);
        }

        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getParam that follows in the same process already sees the new value.
        editor.apply();
    }


    /**
     * <p>向SharePreference中写入简单数据类型（String,Integer，Boolean，Float，Long）的简单封装</p>
     * <p>高版本的中进过程间可全读写文件</p>
     */
    public static void setParamCrossingProcess(Context context, String key, Object object) {

        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(FILE_NAME, Build.VERSION.SDK_INT > 9 ? Context.MODE_PRIVATE
                                                                            + Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE
                );
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (String.equals(type)) {
            editor.putString(key, (String) object);
        } else if (Integer.equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if (Boolean.equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if (Float.equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if (Long.equals(type)) {
            editor.putLong(key, (Long) object);
        }

        // This is the same background commit as setParam, into the same file that setParam and
        // getParam use.
        editor.apply();
    }
}
