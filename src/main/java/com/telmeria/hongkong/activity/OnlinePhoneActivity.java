/*
 * Runs a soft-phone dialer screen. After layout it makes sure the phone service is started and
 * initialises the controller with this activity's handler. Two seconds later, on a background
 * thread, it registers. The controller then reports registration and call events as Messages, and
 * handleMessage shows each one in a status text. A successful registration dials "9999" at once,
 * and a disconnect unregisters and closes the screen. Keypad presses send DTMF tones through the
 * service instance and append the key to the displayed number. onDestroy tears the service
 * instance down.
 */
package com.telmeria.hongkong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbetia.ipcc.softphone.service.HollyPhoneService;
import com.telbetia.ipcc.softphone.service.PhoneConstants;
import com.telbetia.ipcc.softphone.service.PhoneController;
import com.telmeria.hongkong.R;

public class OnlinePhoneActivity extends BaseActivity implements Handler.Callback  {

    @BindView(R.id.btn_call)
    ImageView callImage;
    @BindView(R.id.phone_num)
    TextView phoneNum;

    /**
     * Built while the activity is constructed on the main thread, so every controller message
     * reaches handleMessage on the main thread and can touch views.
     */
    private Handler handler = new Handler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_phone;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initAfterLayout() {
        // The service is started only when isRunning reports false. stopService on a service that
        // is not started does nothing, so startService then creates it.
        if(!HollyPhoneService.isRunning()){
            Intent intent = new Intent(this, HollyPhoneService.class);
            this.stopService(intent);
            this.startService(intent);
        }
        // The controller must be initialised with this handler before registerWithFreeSip runs,
        // because registration results are posted to it.
        PhoneController.getInstance().init(PhoneConstants.serverAddress,"10000000001",handler);
        // Registration runs 2000 ms after init, off the main thread. If the sleep is interrupted,
        // the stack trace is printed and registration proceeds at once.
        new Thread(){
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                PhoneController.getInstance().registerWithFreeSip();
            }
        }.start();


    }

    @Override
    protected void onDestroy() {
        // The instance may be null if the service never came up, so destroy is called only when
        // one exists.
        if(HollyPhoneService.getInstance() != null){
            HollyPhoneService.getInstance().destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
       final  TextView detail = this.findViewById(R.id.call_phone_detail);
        // The what 0 message is the one this activity posts to itself after a disconnect. It is
        // swallowed without touching the status text.
        if(msg.what == 0){
            return true;
        }
        if(msg.what == PhoneConstants.MessageType.MSG_TYPE_REG_SUCCESS.getCode()){
            detail.setText((String)msg.obj);
            // Registration success leads straight to an outgoing call, with no button press
            // needed.
            PhoneController.getInstance().makeCall("9999");
        }else if(msg.what == PhoneConstants.MessageType.MSG_TYPE_REG_FAILED.getCode()){
            detail.setText((String)msg.obj + ",请挂机！");
            return false;
        }else if(msg.what == PhoneConstants.MessageType.MSG_TYPE_CALL_DISCONNECTED.getCode()){
            detail.setText((String)msg.obj);
            if(PhoneController.getInstance() != null){
                PhoneController.getInstance().unregister();
            }
            // Two seconds after the disconnect, a what 0 message is queued on this handler. The
            // first branch above consumes it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Message.obtain(handler, 0).sendToTarget();
                }
            }, 2000);
            // The activity finishes right after unregistering, so onDestroy follows and destroys
            // the service instance.
            finish();
            return false;
        }else if(msg.what == 99 ){
            detail.setText((String)msg.obj + ",请挂机！");
            return false;
        }else{
            detail.setText((String)msg.obj);
        }
        return true;
    }

    @OnClick({R.id.btn_hangup, R.id.btn_call, R.id.btn_num_2, R.id.call_num_clear, R.id.btn_num_1, R.id.btn_num_3, R.id.btn_num_4, R.id.btn_num_5, R.id.btn_num_6, R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9, R.id.btn_num_0, R.id.btn_num_star, R.id.btn_num_jin,R.id.btn_delete,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_num_1:
                inputDigit("1");
                break;
            case R.id.btn_num_2:
                inputDigit("2");
                break;
            case R.id.btn_num_3:
                inputDigit("3");
                break;
            case R.id.btn_num_4:
                inputDigit("4");
                break;
            case R.id.btn_num_5:
                inputDigit("5");
                break;
            case R.id.btn_num_6:
                inputDigit("6");
                break;
            case R.id.btn_num_7:
                inputDigit("7");
                break;
            case R.id.btn_num_8:
                inputDigit("8");
                break;
            case R.id.btn_num_9:
                inputDigit("9");
                break;
            case R.id.btn_num_0:
                inputDigit("0");
                break;
            case R.id.btn_delete:
                inputDigit("");
                break;
            case R.id.call_num_clear:
                phoneNum.setText("");
                break;
            case R.id.btn_num_jin:
                inputDigit("#");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_num_star:
                inputDigit("*");
                break;
            case R.id.btn_call:
                Log.e("nst", "onViewClicked: " );
                break;
            case R.id.btn_hangup:
                PhoneController.getInstance().hangUp();
                break;
        }
    }

    // An empty key removes the last digit shown; any other key is sent to the call and appended.
    private void inputDigit( String key) {
        if(!TextUtils.isEmpty(key)){
            // This needs HollyPhoneService.getInstance() to be non-null, so the service must
            // already be running before any key is pressed.
            HollyPhoneService.getInstance().sendDtmf(key);
            StringBuilder call = new StringBuilder(phoneNum.getText().toString()).append(key);
            phoneNum.setText(call.toString());
        }else{
            if(!TextUtils.isEmpty(phoneNum.getText().toString())){
                StringBuilder call = new StringBuilder(phoneNum.getText().toString());
                // The emptiness check above keeps the index from being -1. For example, "123"
                // becomes "12".
                call.deleteCharAt(phoneNum.getText().toString().length()-1);
                phoneNum.setText(call.toString());
            }
        }

    }
}
