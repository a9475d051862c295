package com.telmeria.hongkong.util;

import android.content.Context;

public class UrlRouter {
    /**
     * Type 3 returns without doing anything; every other type shows the url as a toast.
     */
    public static  void openUrlForType(Context context,int type,String url) {
        switch (type){
            case 3:
                break;

                default:
                    ToastUtil.showToast(context,url);
                    break;
        }
    }

    /**
     * The type is ignored; the url is always shown as a toast.
     */
    public static void openUrl(Context context,int type,String url) {
        ToastUtil.showToast(context,url);

    }
}
