/*
 * Shows a message hub screen with four rows: customer service, activities, messages and logistics.
 * The activity registers itself as the click listener for each row and for the back button.
 * onClick only acts on the back button; row clicks fall to its default branch.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private ImageView searchButton;
    private TextView saveText;
    private ImageView customerServiceIcon;
    private TextView customerServiceText;
    private RelativeLayout serviceLayout;
    private ImageView activityIcon;
    private TextView activityText;
    private RelativeLayout activityLayout;
    private ImageView messageIcon;
    private TextView messageText;
    private RelativeLayout messageLayout;
    private ImageView logisticsIcon;
    private TextView logisticsText;
    private RelativeLayout logisticsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initViews();
        backButton.setOnClickListener(this);
        titleText.setText("消息中心");
        setClickListeners();
    }

    /**
     * This must run after initViews, because the layout fields are null until then.
     */
    private void setClickListeners() {
        serviceLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        logisticsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back finishes the screen. The four row ids reach the default branch, which does
        // nothing.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Binds every header and row view from the layout. onCreate calls it before setting the title
     * and registering listeners, which both use these fields.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        customerServiceIcon = findViewById(R.id.iv_customer_service);
        customerServiceText = findViewById(R.id.tv_kefu);
        serviceLayout = findViewById(R.id.rl_service);
        activityIcon = findViewById(R.id.iv_huodong);
        activityText = findViewById(R.id.tv_huodong);
        activityLayout = findViewById(R.id.rl_activity);
        messageIcon = findViewById(R.id.iv_msg);
        messageText = findViewById(R.id.tv_msg);
        messageLayout = findViewById(R.id.rl_msg);
        logisticsIcon = findViewById(R.id.iv_wuliu);
        logisticsText = findViewById(R.id.tv_wuliu);
        logisticsLayout = findViewById(R.id.rl_logistics);
    }
}
