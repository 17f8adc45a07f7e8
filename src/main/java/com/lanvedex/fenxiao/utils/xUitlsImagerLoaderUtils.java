/*
 * Binds remote images into ImageView widgets. Most methods use the xUtils image loader with
 * per-call ImageOptions, and one overload uses Glide. Every method first checks the URL with
 * TextUtils.isEmpty, which is true for both null and "". In that case it only logs an error and
 * leaves the view untouched, so the view keeps whatever it showed before. The xUtils overloads
 * differ only in scale type, cropping, rounding and whether the shared picloading drawable appears
 * while loading and on failure. All methods are static and keep no state of their own.
 */
package com.lanvedex.fenxiao.utils;

import android.app.Activity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvedex.fenxiao.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 使用XUtils3.0的ImageLoader加载网络图片
 */

public class xUitlsImagerLoaderUtils {
    /**
     * @param imageView  显示的ImageView控件
     * @param iconUrl    图片的url
     * @param isCircluar 是否是圆形,布尔值
     */
    public static void display(ImageView imageView, String iconUrl,
                               boolean isCircluar) {
        if (TextUtils.isEmpty(iconUrl)) {
            Log.e(xUitlsImagerLoaderUtils.class.getSimpleName(), "image_url error!");
        } else {
            // Circular-capable display with CENTER_CROP and cropping on. picloading is both the
            // loading and the failure placeholder, so a failed load looks the same as one still in
            // progress.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//图片显示的格式
                    .setCircular(isCircluar)// 是否是圆形。
                    .setCrop(true)//是否裁剪
                    .setUseMemCache(true)//是否使用内存缓存
                    .setLoadingDrawableId(R.drawable.picloading)//加载时的占位图
                    .setFailureDrawableId(R.drawable.picloading)//失败时的占位图
                    .build();
            x.image().bind(imageView, iconUrl, imageOptions);
        }
    }

    /**
     * Plain variant with the same scale type and cropping as above, but no circle and no
     * placeholder drawables, so the view shows nothing new until the image arrives.
     */
    public static void display(ImageView imageView, String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            Log.e(xUitlsImagerLoaderUtils.class.getSimpleName(), "image_url error!");
        } else {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//图片显示的格式
                    .setCrop(true)//是否裁剪
                    .setUseMemCache(true)//是否使用内存缓存
                    .build();
            x.image().bind(imageView, iconUrl, imageOptions);
        }
    }

    /**
     * CENTER_INSIDE without cropping keeps the whole image visible inside the view. No
     * placeholders are set.
     */
    public static void displayMenu(ImageView imageView, String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            Log.e(xUitlsImagerLoaderUtils.class.getSimpleName(), "image_url error!");
        } else {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)//图片显示的格式
                    .setUseMemCache(true)//是否使用内存缓存
                    .build();
            x.image().bind(imageView, iconUrl, imageOptions);
        }
    }

    /**
     * Unlike displayRound, the radius goes to setRadius unchanged, in whatever unit the caller
     * passes. FIT_XY stretches the image to the view's bounds.
     */
    public static void display(ImageView imageView, String iconUrl, int radius) {
        if (TextUtils.isEmpty(iconUrl)) {
            Log.e(xUitlsImagerLoaderUtils.class.getSimpleName(), "image_url error!");
        } else {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setRadius(radius)
                    .setCrop(true)//是否裁剪
                    .setUseMemCache(true)//是否使用内存缓存
                    .setLoadingDrawableId(R.drawable.picloading)//加载时的占位图
                    .setFailureDrawableId(R.drawable.picloading)//失败时的占位图
                    .build();
            x.image().bind(imageView, iconUrl, imageOptions);
        }
    }


    // 加载圆角的控件，用xUitls3.0
    public static void displayRound(Activity activity, ImageView imageView, String iconUrl, int radius) {
        if (TextUtils.isEmpty(iconUrl)) {
            Log.e(xUitlsImagerLoaderUtils.class.getSimpleName(), "image_url error!");
        } else {
            // The radius argument is passed through ScreenUtils.dip2px with the activity before
            // use. setUseMemCache is not called here, unlike in the overloads above.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setRadius(ScreenUtils.dip2px(activity, radius))
                    .setCrop(true)//是否裁剪
                    .setLoadingDrawableId(R.drawable.picloading)//加载时的占位图
                    .setFailureDrawableId(R.drawable.picloading)//失败时的占位图
                    .build();
            x.image().bind(imageView, iconUrl, imageOptions);
        }
    }


    // 加载圆角的控件
    public static void displayRound1(Activity activity, ImageView imageView, String iconUrl, int radius) {
        if (TextUtils.isEmpty(iconUrl)) {
            Log.e(xUitlsImagerLoaderUtils.class.getSimpleName(), "image_url error!");
        } else {
            // Same as displayRound but with FIT_XY, so the image is stretched to fill the view
            // instead of center-cropped.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setRadius(ScreenUtils.dip2px(activity, radius))
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)//图片显示的格式
                    .setCrop(true)//是否裁剪
                    .setLoadingDrawableId(R.drawable.picloading)//加载时的占位图
                    .setFailureDrawableId(R.drawable.picloading)//失败时的占位图
                    .build();
            x.image().bind(imageView, iconUrl, imageOptions);
        }
    }

    public static void display(Activity activity,AppCompatImageView imageView, String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            Log.e(xUitlsImagerLoaderUtils.class.getSimpleName(), "image_url error!");
        } else {
            // Glide path: DiskCacheStrategy.SOURCE keeps the downloaded original on disk. The
            // picloading resource loads as a thumbnail request shown until the full image is
            // ready, and the same drawable appears on error.
            Glide.with(activity).load(iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原文件
                    .thumbnail(Glide.with(activity).load(R.drawable.picloading))//占位图
                    .centerCrop()
                    .error(R.drawable.picloading)
                    .into(imageView);
        }
    }

      public static void glideblur(Activity activity,AppCompatImageView imageView, String iconUrl) {
           if (TextUtils.isEmpty(iconUrl)) {
               Log.e(xUitlsImagerLoaderUtils.class.getSimpleName(), "image_url error!");
           }

      }

}
