/*
 * Loads network images through one shared Volley ImageLoader, built over the application's request
 * queue and a BitmapCache. Every URL passes through HttpRequestManager.rewriteUrl before the
 * request is made. The load methods bind the result to an ImageView and show the default resource
 * both while loading and on error.
 */
package com.talrotec.mall.logic.http;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.talrotec.mall.MallApplication;

/**
 * 加载图片统一控制类
 */
public class ImageLoadManager {

    private static ImageLoadManager instance;
    private ImageLoader imageLoader;

    private ImageLoadManager() {
        // Reads the request queue from MallApplication's instance on first use, so the first
        // getInstance call must come after that instance exists.
        imageLoader = new ImageLoader(MallApplication.getInstance().getRequestQueue(), new BitmapCache());
    }

    public static ImageLoadManager getInstance() {
        if (instance == null) {
            instance = new ImageLoadManager();
        }
        return instance;
    }

    /**
     * 下载图片
     * @param url 图片链接
     * @param imageListener 图片回调监听
     */
    public void downLoadImage(String url, ImageLoader.ImageListener imageListener) {
        imageLoader.get(HttpRequestManager.rewriteUrl(url), imageListener);
    }

    /**
     * 加载图片
     * @param imageView 图片控件
     * @param url 图片链接
     * @param defaultResId 默认图片ID
     */
    public void loadImage(ImageView imageView, String url, int defaultResId) {
        // TextUtils.isEmpty treats both null and "" as empty; either one skips the network and
        // shows the default image at once.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView, defaultResId, defaultResId);
            imageLoader.get(HttpRequestManager.rewriteUrl(url), imageListener);
        } else {
            imageView.setImageResource(defaultResId);
        }
    }

    /**
     * 按指定最大宽高加载图片，size 为 0 时不限制
     * @param imageView 图片控件
     * @param url 图片链接
     * @param size 最大宽高（像素）
     * @param defaultResId 默认图片ID
     */
    public void loadImage(ImageView imageView, String url, int size, int defaultResId) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView, defaultResId, defaultResId);
            // The same size is passed as both max width and max height; 0 means Volley does no
            // downscaling.
            imageLoader.get(HttpRequestManager.rewriteUrl(url), imageListener, size, size);
        } else {
            imageView.setImageResource(defaultResId);
        }
    }

}
