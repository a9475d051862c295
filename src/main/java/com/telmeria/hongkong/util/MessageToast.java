package com.telmeria.hongkong.util;

import android.content.Context;

public class MessageToast {
    /**
     * Type 3 returns without doing anything; every other type shows the message as a toast.
     */
    public static  void showForType(Context context,int type,String message) {
        switch (type){
            case 3:
                break;

                default:
                    ToastUtil.showToast(context,message);
                    break;
        }
    }

    /**
     * The code is ignored; the message is always shown as a toast.
     */
    public static void show(Context context,int code,String message) {
        ToastUtil.showToast(context,message);

    }
}
