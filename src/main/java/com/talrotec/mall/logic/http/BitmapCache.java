/*
 * Adapts an LRU map to Volley's ImageLoader.ImageCache, so decoded bitmaps are kept in memory
 * under their URL and the least recently used are evicted first.
 */
package com.talrotec.mall.logic.http;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Image Cache Based On Lru Algorithm
 *
 */
public class BitmapCache implements ImageLoader.ImageCache
{
    
    /**
     * The limit of 5 * 1024 * 1024 = 5242880 is measured in whatever units BitmapLruCache assigns
     * to each entry.
     */
    private LruCache<String, Bitmap> cache = new BitmapLruCache(this, 5 * 1024 * 1024);
    
    @Override
    public Bitmap getBitmap(String url)
    {
        return cache.get(url);
    }
    
    @Override
    public void putBitmap(String url, Bitmap bitmap)
    {
        cache.put(url, bitmap);
    }
}
