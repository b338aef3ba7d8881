/*
 * Wraps UXSPUtil's preference storage in a lazily created singleton. Each of clear, get, getAll
 * and put first passes the caller's file name through translate2PrivateFileName and then
 * delegates, so values and defaults come back unchanged from UXSPUtil.
 */
package com.yx.common.manager;

import android.content.Context;

import com.yx.utils.UXSPUtil;

import java.util.Map;

public class SPManager {

    SPManager() {
    }

    /**
     * The holder class is only initialised on its first use, so the JVM creates the single
     * instance then, with no explicit locking.
     */
    public static SPManager getInstance() {
        return SingletonStaticInternalClass.instance;
    }

    private String getUserID() {

        return "";
    }

    /**
     * Builds the name as getUserID() + filename, so all four public operations agree on the same
     * stored file for a given name.
     */
    private String translate2PrivateFileName(String filename) {
        String userId = getUserID();

        return userId + filename;
    }

    public void clear(Context ctx, String fileName) {
        UXSPUtil.clear(ctx, translate2PrivateFileName(fileName));
    }

    public Object get(Context ctx, String fileName, String key, Object defaultObj) {
        return UXSPUtil.get(ctx, translate2PrivateFileName(fileName), key, defaultObj);
    }

    public Map<String, ?> getAll(Context ctx, String fileName) {
        return UXSPUtil.getAll(ctx, translate2PrivateFileName(fileName));
    }

    public void put(Context ctx, String fileName, String key, Object obj) {
        UXSPUtil.put(ctx, translate2PrivateFileName(fileName), key, obj);
    }

    private static class SingletonStaticInternalClass {
        final static SPManager instance = new SPManager();

        private SingletonStaticInternalClass() {
        }
    }

}
