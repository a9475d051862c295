package com.telmeria.hongkong.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableUtil {
    /**
     * The drawable with its bounds set, width and height in dp.
     */
    public static Drawable getBoundedDrawable(Context context, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, DensityUtil.dp2px(context, width), DensityUtil.dp2px(context, height));
        return drawable;
    }
}
