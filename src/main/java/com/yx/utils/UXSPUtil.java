/*
 * Stores and reads single values in a named, private SharedPreferences file. put picks the typed
 * call from the runtime class of the value, and get picks it from the class of the default.
 * Integer, Boolean, Float and Long keep their types; anything else, such as a Double, is stored as
 * its toString text, so reading it back needs a String default.
 */
package com.yx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 按文件名读写SharedPreferences，按值的类型选择存取方法
 */
public class UXSPUtil {

    private static SharedPreferences getSP(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String fileName, String key, Object obj) {
        SharedPreferences.Editor editor = getSP(context, fileName).edit();
        if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else {
            editor.putString(key, obj == null ? null : obj.toString());
        }
        // apply makes the change visible to later reads at once, but writes it to disk in the
        // background.
        editor.apply();
    }

    public static Object get(Context context, String fileName, String key, Object defaultObj) {
        SharedPreferences sp = getSP(context, fileName);
        // The type of the default decides the getter. A key stored with another type makes
        // SharedPreferences throw ClassCastException, and a null default reads the key as a
        // string.
        if (defaultObj instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return sp.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return sp.getLong(key, (Long) defaultObj);
        }
        return sp.getString(key, defaultObj == null ? null : defaultObj.toString());
    }

    public static Map<String, ?> getAll(Context context, String fileName) {
        return getSP(context, fileName).getAll();
    }

    public static void clear(Context context, String fileName) {
        getSP(context, fileName).edit().clear().apply();
    }
}
