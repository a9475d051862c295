/*
 * Singleton front end for the softphone, where init must run first to store the server address,
 * build the API base URL and hand the handler to HollyPhoneService. Registration fetches a free
 * SIP account and then registers it, while calls, hang-up and unregistering go straight to
 * HollyPhoneService, and results reach the app only as handler messages.
 */
package com.telbetia.ipcc.softphone.service;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;
import org.linphone.core.LinphoneCoreException;

public class PhoneController {
    private String ipAddress ;
    private String apiUrl;
    private String mobileNumber ;
    private Handler handler;
    private static PhoneController instance = new PhoneController();

    private PhoneController(){

    }
    public static PhoneController getInstance(){
        return instance;
    }
    public void init( String ipAddress  , String mobileNumber , Handler handler ){
        this.ipAddress = ipAddress ;
        this.apiUrl = "http://"+this.ipAddress+":8080/softphone-ipcc-server";
        this.mobileNumber = mobileNumber ;
        this.handler = handler ;
        HollyPhoneService.setHandler( handler );
    }
    /**
     * 调用该方法后, 具体的注册结果通过handler执行
     */
    public void registerWithFreeSip(){
        // Blocks the calling thread for up to the fetcher's 3-second connect and read timeouts.
        JSONObject freeSip = FreeSipFetcher.fetchFreeSip(apiUrl , mobileNumber);
        String sipCode = freeSip.optString("content");
        boolean success = freeSip.optBoolean("success");
        String errorMessage = freeSip.optString("errorMessage");
        String registerData = "sip:"+sipCode+"@"+ipAddress;
        if(success && sipCode != null && !"".equals(sipCode) )  {
            try {
                HollyPhoneService.getInstance().register(registerData, sipCode, "6069");
            } catch ( LinphoneCoreException e) {
               e.printStackTrace();
               Message msg = Message.obtain(handler, PhoneConstants.MessageType.MSG_TYPE_REG_FAILED.getCode(), PhoneConstants.MessageType.MSG_TYPE_REG_FAILED.getText()+e.getLocalizedMessage());
               msg.sendToTarget();
            }
        }else{
            // Code 99 is not one of MessageType's codes, and the text is the server's
            // errorMessage, the fetcher's fallback, or "" when neither is present.
            Message.obtain(handler, 99, errorMessage).sendToTarget();
        }
    }
    /**
     * 取消注册
     */
    public void unregister(){
        HollyPhoneService.getInstance().unregister();
    }
    /**
     * 电话呼叫
     * @param account 呼叫账号, 方法内会补上前缀LTGJ
     */
    public void makeCall( String account){
        try {
            HollyPhoneService.getInstance().call("LTGJ"+account , this.ipAddress + ":"+"6069" , false);
        } catch (LinphoneCoreException e) {
            e.printStackTrace();
            Message.obtain(handler, PhoneConstants.MessageType.MSG_TYPE_CALL_ERROR.getCode(), PhoneConstants.MessageType.MSG_TYPE_CALL_ERROR.getText()+e.getLocalizedMessage()).sendToTarget();
        }
    }
    /**
     * 挂断
     */
    public void hangUp(){
        HollyPhoneService.getInstance().hangUp();
    }
}
