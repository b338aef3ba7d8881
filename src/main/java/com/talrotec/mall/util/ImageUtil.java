/*
 * Saves bitmaps as JPEG files and loads images scaled down to a size limit. zoomBitmap first reads
 * only the bounds, then decodes with a power-of-two sample factor, then scales exactly if the
 * result is still too large.
 */
package com.talrotec.mall.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class ImageUtil {

	/**
	 * 把图片以 JPEG 保存到 dir/fileName，目录不存在时创建
	 * @return 是否保存成功
	 */
	public static boolean saveFile(Bitmap bitmap, String dir, String fileName) {
		if (bitmap == null) {
			return false;
		}
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		FileOutputStream out = null;
		try {
			// A missing or uncreatable directory makes this throw FileNotFoundException, which is
			// caught below and returns false. An existing file is overwritten.
			out = new FileOutputStream(new File(dirFile, fileName));
			// The result is the compress result at quality 90. The stream is closed in finally
			// whether this succeeds or not.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 读取图片并缩小到长边不超过 maxSize，读取失败返回 null
	 */
	public static Bitmap zoomBitmap(String filePath, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int sampleSize = 1;
		// Doubles the sample factor while half the long side still reaches maxSize. For 4000x3000
		// with maxSize 800: 2000 ≥ 800 gives 2, 1000 ≥ 800 gives 4, then 500 < 800 stops at 4, so
		// about 1000x750 is decoded.
		while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSize) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		if (bitmap == null) {
			return null;
		}
		int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longSide <= maxSize) {
			return bitmap;
		}
		// Continuing the example: scale 800/1000 = 0.8 gives 800x600. The intermediate bitmap is
		// recycled because only the scaled copy is returned.
		float scale = (float) maxSize / longSide;
		Bitmap zoomed = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
		bitmap.recycle();
		return zoomed;
	}
}
