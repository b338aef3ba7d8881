/*
 * Gives two storage paths. getParam and setParam hand typed values to SharedPreferencesUtils, with
 * a default for absent keys. getParamSd and setParamSd Java-serialize one object per key to a file
 * named after the key in USDKFileWRHelper's save directory. The file pair catches exceptions;
 * errors are printed and reads yield null.
 */
package com.yx.common.database;

import android.content.Context;

import com.yx.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SDK配置存储：简单类型存在SharedPreferences，可序列化对象存在SDK的文件目录
 */
public class USDKSharedPreferencesUtils {

    public static Object getParam(Context context, String key, Object defValue) {
        return SharedPreferencesUtils.getParam(context, key, defValue);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferencesUtils.setParam(context, key, value);
    }

    /**
     * 读取以key为文件名保存的对象，不存在或读取失败时返回null
     */
    public static Object getParamSd(Context context, String key) {
        ObjectInputStream in = null;
        FileInputStream fis = null;
        try {
            // The key becomes the file name, so it must be a valid single file name.
            File file = new File(USDKFileWRHelper.getSaveFilePath(context), key);
            // A key never saved reads as null without printing an error.
            if (!file.exists()) {
                return null;
            }
            fis = new FileInputStream(file);
            in = new ObjectInputStream(fis);
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the ObjectInputStream also closes fis. fis is closed directly only when the
            // ObjectInputStream constructor failed, for example on a file too short to hold a
            // stream header.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把可序列化的对象保存到以key为文件名的文件
     */
    public static void setParamSd(Context context, Object value, String key) {
        ObjectOutputStream out = null;
        try {
            File dir = new File(USDKFileWRHelper.getSaveFilePath(context));
            if (!dir.exists()) {
                // The directory is created on the first save, so reads before any save find no
                // file.
                dir.mkdirs();
            }
            // Any earlier file for this key is replaced. value and everything it references must
            // be Serializable, otherwise writeObject throws and the error is only printed.
            out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)));
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
