/*
 * LRU bitmap cache whose size is counted in bytes, so the maxSize given to the constructor is a
 * byte budget.
 */
package com.talrotec.mall.logic.http;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * BitmapCache 使用的 LRU 缓存，按图片占用的字节数计算大小
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
	/**
	 * Back-reference to the owning BitmapCache.
	 */
	final BitmapCache bitmapCache;

	BitmapLruCache(BitmapCache bitmapCache, int maxSize) {
		super(maxSize);
		this.bitmapCache = bitmapCache;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// For example, a 100×100 ARGB_8888 bitmap has 400 row bytes and counts as 400 × 100 =
		// 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
