/*
 * Stand-in for the push client (cn.jpush.android), which is not served and whose server cannot be
 * had: only what the app calls.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
