/*
 * Turns JPush events into user-visible actions. A custom message flows from onMessage to
 * loadImageThenNotify, which reads "imgUrl" from the message extra and downloads the image on a
 * background thread. On the main thread it then hands the bitmap, or null, to showNotification.
 * That method posts a notification with a custom layout; tapping it opens WebViewActivity with the
 * extra's "url". Taps on notifications the SDK shows itself also open WebViewActivity, and the
 * remaining callbacks only log. The notificationId field is overwritten by each showNotification
 * call, so it holds only the most recent id.
 */
package com.telmeria.hongkong.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.telmeria.hongkong.R;
import com.telmeria.hongkong.activity.WebViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyPushReceiver extends JPushMessageReceiver {
    /**
     * Random id of the last notification posted, used both as the notify id and as the
     * PendingIntent request code.
     */
    private int notificationId;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("MyPushReceiver", "[onMessage] " + customMessage);
        // Returns at once; the notification is posted later from onPostExecute, once the download
        // finishes or fails.
        loadImageThenNotify(context, customMessage);
    }

    private void loadImageThenNotify(Context context, CustomMessage message) {
        // Stays empty if the extra has no "imgUrl" or is not valid JSON; the URL constructor then
        // throws MalformedURLException, so the bitmap is null and the notification is posted
        // without an image.
        String imgUrl = "";
        try {
            JSONObject jsonExtra = new JSONObject(message.extra);
            imgUrl = jsonExtra.getString("imgUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // doInBackground runs on a worker thread so the network call stays off the main thread;
        // onPostExecute receives its result on the main thread.
        new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... strings) {
                Bitmap result;
                try {
                    URL url = new URL(strings[0]);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Bounds only establishing the connection at 6 seconds; reading the body is
                    // not limited by this value.
                    connection.setConnectTimeout(6000);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.connect();
                    int responseCode = connection.getResponseCode();
                    // Any status other than 200 yields null, which makes showNotification hide the
                    // image view instead of failing.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        // decodeStream returns null for data it cannot decode, which is handled
                        // the same way as a failed download.
                        result = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } else {
                        result = null;
                    }
                    connection.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    result = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = null;
                }
                return result;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                showNotification(bitmap, context, message);
            }
        }.execute(imgUrl);
    }

    private void showNotification(Bitmap bitmap, Context context, CustomMessage message) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = context.getPackageName();//创建的通知渠道ID
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Notification channels are required from Android O on; the channel id is the package
        // name, so every notification shares one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "NotificationName", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        builder.setSmallIcon(R.mipmap.icon_app);
        builder.setContentTitle(message.title);
        builder.setContentText(message.message);
        builder.setWhen(System.currentTimeMillis());
        builder.setColor(Color.WHITE);
        // Applies to versions before O; from O on the channel importance governs instead.
        builder.setPriority(Notification.PRIORITY_MAX);// 设置该通知优先级
        builder.setAutoCancel(true);
        // Left empty when "url" is missing, so WebViewActivity then receives an empty string.
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(message.extra);
            url = jsonObject.getString("url");
            String imgUrl = jsonObject.getString("imgUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The custom layout replaces the standard notification view, so its title and text are
        // filled in separately from the builder's.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        //指定个性化视图中的标题
        contentView.setTextViewText(R.id.notification_title, message.title);
        //指定个性化视图中的内容
        contentView.setTextViewText(R.id.notification_content, message.message);
        // A null bitmap means no image URL, a non-200 response, an I/O failure or undecodable
        // data; hiding the view removes its space from the layout.
        if (null == bitmap) {
            contentView.setViewVisibility(R.id.content_img, View.GONE);
        } else {
            contentView.setImageViewBitmap(R.id.content_img, bitmap);
        }
        builder.setContent(contentView);
        Intent intent = new Intent();
        // Required because the activity is started from a notification rather than from an
        // existing activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("url", url);
        Random random = new Random();
        // Gives a value from 0 to 9999; a new notification that draws the id of one still showing
        // replaces it.
        notificationId = random.nextInt(10000);
        // The notification id is the request code, so FLAG_CANCEL_CURRENT cancels only the
        // PendingIntent of a notification that this one replaces under the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        Log.e("notificationId===>>>>", String.valueOf(notificationId));
        notificationManager.notify(notificationId, notification);
    }


    /**
     * Any failure, including missing "url", is logged, and then nothing is opened.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Handles taps on notifications displayed by the SDK, whose data is in notificationExtras
        // rather than in a custom message extra.
        Log.e("MyPushReceiver", "[onNotifyMessageOpened] " + message);
        String url = null;
        try {
            Intent notifyIntent = new Intent(context, WebViewActivity.class);
            Bundle bundle = new Bundle();
            JSONObject jsonObject = new JSONObject(message.notificationExtras);
            url = jsonObject.getString("url");
            bundle.putString("url", url);
            notifyIntent.putExtras(bundle);
            // CLEAR_TOP reuses an existing WebViewActivity in the task and removes the activities
            // above it, instead of stacking another copy.
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(notifyIntent);
        } catch (Throwable throwable) {
            Log.e("MyPushReceiver", "[onNotifyMessageOpened] nothing opened", throwable);
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("MyPushReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // The extra is read under this exact key; a button without it yields null and only a debug
        // log.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d("MyPushReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only logs which button was pressed; every branch, including the unknown one, has no
        // other effect.
        if (nActionExtra.equals("my_extra1")) {
            Log.e("MyPushReceiver", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("MyPushReceiver", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("MyPushReceiver", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("MyPushReceiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e("MyPushReceiver", "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e("MyPushReceiver", "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e("MyPushReceiver", "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e("MyPushReceiver", "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("MyPushReceiver", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Keeps the base class handling and then logs whether notifications are enabled and where
        // the check came from.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("MyPushReceiver", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

}
