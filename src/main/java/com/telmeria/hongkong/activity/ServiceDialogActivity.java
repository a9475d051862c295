/*
 * Shows a full-window service dialog with three buttons. The online-service button opens
 * WebViewActivity with the service page address as the "url" extra. The phone button opens the
 * OnlinePhoneActivity dialer. Both of these close the dialog after launching the next screen, and
 * the close button only closes it.
 */
package com.telmeria.hongkong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.telmeria.hongkong.R;
import com.telmeria.hongkong.api.ApiUrls;

public class ServiceDialogActivity extends Activity implements View.OnClickListener{

    private Button onlineButton;
    private Button phoneButton;
    private ImageButton closeButton;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_online_dialog);

        initView();
        initData();
    }

    private void initView(){
        // Stretches the window to fill the screen in both directions, since the dialog layout
        // alone need not do so.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        onlineButton = findViewById(R.id.service_online);
        phoneButton = findViewById(R.id.service_phone);
        closeButton = findViewById(R.id.dialog_close);

        onlineButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void initData(){

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.service_online:
                intent = new Intent(this,WebViewActivity.class);
                // The page address is siteUrl followed directly by "service/serviceOnline", so
                // siteUrl needs its own trailing slash.
                intent.putExtra("url",ApiUrls.siteUrl + "service/serviceOnline");
                startActivity(intent);
                // Finishing after startActivity keeps the dialog out of the back stack, so Back
                // from the next screen skips it.
                finish();
                break;
            case R.id.service_phone:
                //拨打电话功能
                intent = new Intent(this,OnlinePhoneActivity.class);
                // The dialer starts its own service setup and registration once its layout is
                // ready.
                startActivity(intent);
                finish();
                break;
            case R.id.dialog_close:
                finish();
                break;
        }
    }
}
