package com.telbetia.ipcc.softphone.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import org.linphone.SipEngine;
import org.linphone.core.LinphoneCoreException;

/**
 * Drives the SIP engine and posts each registration and call state to the handler as a
 * PhoneConstants.MessageType code with its text.
 */
public class HollyPhoneService extends Service implements SipEngine.Listener {
    private static HollyPhoneService instance;
    private static Handler handler;
    private SipEngine engine;

    public static boolean isRunning() {
        return instance != null;
    }

    public static HollyPhoneService getInstance() {
        return instance;
    }

    public static void setHandler(Handler handler) {
        HollyPhoneService.handler = handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        engine = new SipEngine(this);
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    /**
     * port is the server's SIP port; the host is the identity's.
     */
    public void register(String identity, String user, String port) throws LinphoneCoreException {
        engine.register(identity, user, identity.substring(identity.indexOf('@') + 1) + ":" + port);
    }

    public void call(String account, String hostAndPort, boolean video) throws LinphoneCoreException {
        engine.call("sip:" + account + "@" + hostAndPort);
    }

    public void unregister() {
        engine.unregister();
    }

    public void hangUp() {
        engine.terminate();
    }

    public void sendDtmf(String digits) {
        for (char digit : digits.toCharArray()) {
            engine.sendDtmf(digit);
        }
    }

    public SipEngine getEngine() {
        return engine;
    }

    public void destroy() {
        engine.destroy();
        if (instance == this) {
            instance = null;
        }
        stopSelf();
    }

    @Override
    public void onRegistrationState(SipEngine.RegistrationState state, String message) {
        switch (state) {
            case OK:
                post(PhoneConstants.MessageType.MSG_TYPE_REG_SUCCESS, message);
                break;
            case CLEARED:
                post(PhoneConstants.MessageType.MSG_TYPE_REG_LOGOUT, message);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallState(SipEngine.CallState state, String message) {
        switch (state) {
            case OUTGOING_INIT:
                post(PhoneConstants.MessageType.MSG_TYPE_CALL_CALLING, message);
                break;
            case OUTGOING_EARLY:
                post(PhoneConstants.MessageType.MSG_TYPE_CALL_EARLY, message);
                break;
            case CONNECTING:
                post(PhoneConstants.MessageType.MSG_TYPE_CALL_CONNECTING, message);
                break;
            case CONNECTED:
                post(PhoneConstants.MessageType.MSG_TYPE_CALL_CONFIRMED, message);
                break;
            default:
                post(PhoneConstants.MessageType.MSG_TYPE_CALL_DISCONNECTED, message);
                break;
        }
    }

    private void post(PhoneConstants.MessageType type, String detail) {
        if (handler != null) {
            Message.obtain(handler, type.getCode(), type.getText() + " " + detail).sendToTarget();
        }
    }
}
