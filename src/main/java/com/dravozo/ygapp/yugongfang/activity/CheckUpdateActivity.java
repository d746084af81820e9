/*
 * Shows a check-update screen whose button has no action yet. On creation it only writes device
 * details from DeviceUtils to the debug log: brand, device id, language, model, OS version and the
 * number of available locales.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.utils.DeviceUtils;

/**
 * 检查新版本
 */
public class CheckUpdateActivity extends BaseActivity implements View.OnClickListener {
    private TextView checkUpdateText;
    private String logTag = "CheckUpdateActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_update);
        initViews();
        // These log lines run on every creation of the screen, not only on a tap.
        Log.d(logTag,"DeviceBrand="+ DeviceUtils.getBrand());
        Log.d(logTag,"IMEI="+ DeviceUtils.getDeviceId(getApplicationContext()));
        Log.d(logTag,"ystemLanguage="+ DeviceUtils.getLanguage());
        Log.d(logTag,"SystemModel="+DeviceUtils.getModel());
        Log.d(logTag,"SystemVersion="+DeviceUtils.getOsVersion());
        Log.d(logTag,"SystemLanguageList="+DeviceUtils.getAvailableLocales().length);
    }

    private void initViews(){
        checkUpdateText = findViewById(R.id.tv_check_update);
        checkUpdateText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
       switch (v.getId()){
           case R.id.tv_check_update:
               // The tv_check_update case breaks at once, so tapping it has no effect.
               break;
       }
    }
}
