/*
 * Serializable record of a call party's name, a timestamp and a head image kept as PNG bytes; the
 * bytes are decoded into a new Bitmap on each read, and records sort newest first by timestamp.
 */
package com.yx.contact.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 收/拨打电话方的信息
 * 
 */
public class USDKCallerInfoBean implements Serializable, Comparable<USDKCallerInfoBean> {

    private static final long serialVersionUID = 5909583451005581897L;
    private String name = "";
    private long time = 0;
    private byte[] headBytes = null;

    /**
     * 获取头像图片Bitmap
     * 
     * @return
     */
    public Bitmap getHeadBitmap() {
        if (headBytes != null) {
            return getBitmap(headBytes);
        }

        return null;
    }

    private Bitmap getBitmap(byte[] mcontent) {
        return BitmapFactory.decodeByteArray(mcontent, 0, mcontent.length);
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    /**
     * 获取byte[]头像数据
     * 
     * @param bitmap
     * @return
     */
    private byte[] getBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        byte[] mbyte = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 is ignored and the image is stored without
        // loss.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        mbyte = baos.toByteArray();

        if (baos != null) {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return mbyte;
    }

    public void setHeadBytes(Bitmap bitmap) {
        headBytes = getBytes(bitmap);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Sorts by time, largest first: for times 5 and 9, the record with 9 comes first, so after
     * sorting the oldest record is last, which the cache relies on when choosing what to evict.
     */
    @Override
    public int compareTo(USDKCallerInfoBean comp) {

        // 按时间从新到旧排序
        return comp.time < time ? -1 : (comp.time == time ? 0 : 1);
    }

}
