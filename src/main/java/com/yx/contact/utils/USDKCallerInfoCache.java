/*
 * Keeps one process-wide map from phone number to caller record, capped at 200 entries and
 * mirrored into local storage under a fixed key. A lookup loads the map from storage when it is
 * empty, answers from the map on a hit, and on a miss queries the contacts and writes the result
 * back on a background thread. Each save evicts the oldest record by time when the map is full,
 * then persists the whole map.
 */
package com.yx.contact.utils;

import android.content.Context;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.common.USDKThread;
import com.yx.common.database.USDKSharedPreferencesUtils;
import com.yx.contact.model.ContactData;
import com.yx.contact.model.USDKCallerInfoBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class USDKCallerInfoCache {
    /**
     * Static, so every instance and thread shares it; it is replaced wholesale when reloaded from
     * storage.
     */
    private static ConcurrentHashMap<String, USDKCallerInfoBean> cache = new ConcurrentHashMap<String, USDKCallerInfoBean>();
    private static final int MAX_SAVE_COUNT = 200;
    private static final String CALLER_INFO_FILE = "caller_info_cache";

    public static USDKCallerInfoCache getInstance()
    {
        return SingletonStaticInternalClass.instance;
    }

    private static class SingletonStaticInternalClass {
        final static USDKCallerInfoCache instance = new USDKCallerInfoCache();
    }

    public USDKCallerInfoBean getCallerInfoCache(Context context, String no) {
        USDKCallerInfoBean bean = new USDKCallerInfoBean();
        // An empty map triggers a reload, so an empty stored map is read again on every lookup
        // until something is saved.
        if (cache == null || cache.size() == 0) {
            cache = getFromLocalFile();
        }
        if (cache.containsKey(no)) {
            bean = cache.get(no);
        } else {
            // On a miss the returned record is built here; it keeps an empty name and no image
            // when no contact matches, and nothing is cached in that case.
            final ContactData data = USDKContactUtil.QueryContactByPhone(
                    context, no);
            if (data != null) {
                bean.setName(data.getName());
                bean.setHeadBytes(data.getPhoto_bp());
                bean.setTime(System.currentTimeMillis());
                // The background save builds its own record rather than storing the returned one,
                // so the caller can change its copy without touching the cache.
                USDKThread usdkthread = new USDKThread(new Runnable() {

                    @Override
                    public void run() {
                        USDKCallerInfoBean temp = new USDKCallerInfoBean();
                        temp.setName(data.getName());
                        temp.setHeadBytes(data.getPhoto_bp());
                        temp.setTime(System.currentTimeMillis());
                        saveCallerInfoToCache(context, no, temp);
                    }
                });
                usdkthread.start();
            }
        }
        return bean;
    }

    public void saveCallerInfoToCache(Context context, String no,
            USDKCallerInfoBean bean) {
        if (cache == null) {
            cache = getFromLocalFile();
        }
        // At 200 entries the oldest record is dropped before the new one goes in, so adding a new
        // number keeps the size at 200.
        if (cache.size() >= MAX_SAVE_COUNT) {
            String lastKey = getLastKey();
            cache.remove(lastKey);
            cache.put(no, bean);
        } else {
            cache.put(no, bean);
        }
        saveToLocalFile(context);
    }

    private ConcurrentHashMap<String, USDKCallerInfoBean> getFromLocalFile() {
        ConcurrentHashMap<String, USDKCallerInfoBean> temp = (ConcurrentHashMap<String, USDKCallerInfoBean>) USDKSharedPreferencesUtils
                .getParamSd(USDKGlobalDfineParam.getInstance().getContext(),
                        CALLER_INFO_FILE);
        if (temp == null) {
            temp = new ConcurrentHashMap<String, USDKCallerInfoBean>();
        }
        return temp;
    }

    private void saveToLocalFile(Context context) {
        if (cache != null) {
            USDKSharedPreferencesUtils.setParamSd(context, cache,
                    CALLER_INFO_FILE);
        }
    }

    /**
     * Sorts a copy of the values newest first, takes the last as the oldest, then matches it by
     * reference to find its number; returns an empty string when the map is empty.
     */
    private String getLastKey() {
        String lastKey = "";

        if (cache != null && cache.size() > 0) {
            Collection<USDKCallerInfoBean> temp = cache.values();
            List<USDKCallerInfoBean> list_temp = new ArrayList<USDKCallerInfoBean>(temp);
            Collections.sort(list_temp);
            USDKCallerInfoBean oldest = list_temp.get(list_temp.size() - 1);
            // 缓存以号码为键，找出最旧条目对应的键
            for (Map.Entry<String, USDKCallerInfoBean> entry : cache.entrySet()) {
                if (entry.getValue() == oldest) {
                    lastKey = entry.getKey();
                    break;
                }
            }
        }
        return lastKey;
    }
}
