/*
 * Customer-service screen. It has two phone entries that open DialogActivity with a phoneType
 * extra, a chat entry started through KfStartHelper, and a FAQ link in the title bar that opens
 * NormalQuestionActivity. A Baidu MapView is centred on a fixed point with a button-styled info
 * window there, and its lifecycle is forwarded from the activity. A storage-permission request is
 * made on create, and denying it closes the screen.
 */
package com.dravozo.ygapp.yugongfang.activity.customer;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.activity.dialog_activity.DialogActivity;
import com.dravozo.ygapp.yugongfang.event.EmptyState;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView phone1View;
    private TextView phone2View;

    private TextView customerServiceView;
    private MapView mapView;

    private TextView faqView;

    /**
     * 加载视图
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        initView();

        //动态申请权限
        if (PermissionUtils.hasAlwaysDeniedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Request code 0x11 and the permission list must match those passed in
            // onRequestPermissionsResult, so that PermissionUtils can route the answer back to
            // this listener.
            PermissionUtils.requestPermissions(this, 0x11, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                    new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                        }
                        @Override
                        public void onPermissionDenied(final String[] deniedPermissions) {
                            Toast.makeText(CustomerServiceActivity.this, R.string.notpermession, Toast.LENGTH_SHORT).show();
                            // Closes the screen 2000 ms after the denial toast.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomerServiceActivity.this.finish();
                                }
                            }, 2000);
                        }
                    });
        }



    }

    /**
     * 初始化视图并绑定事件
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView(){
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        phone1View = findViewById(R.id.tv_take_phone1);
        phone2View = findViewById(R.id.tv_take_phone2);
        customerServiceView = findViewById(R.id.tv_to_customer);
        mapView = findViewById(R.id.bmapView);
        // The title bar's tv_save view is reused here as the FAQ entry.
        faqView = findViewById(R.id.tv_save);


        backButton.setOnClickListener(this);
        faqView.setText("常见问题");
        faqView.setVisibility(View.VISIBLE);
        faqView.setOnClickListener(this);
        faqView.setTextColor(AppUtils.getColorById(R.color.sup));
        titleView.setText("客户服务");
        phone1View.setOnClickListener(this);
        phone2View.setOnClickListener(this);
        customerServiceView.setOnClickListener(this);


        // Moves the camera to centerPoint at zoom level 15.
        BaiduMap map = mapView.getMap();
        LatLng centerPoint = new LatLng(31.46036, 120.422035);
        MapStatus.Builder status = new MapStatus.Builder().target(centerPoint).zoom(15.0f);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status.build());
        map.setMapStatus(mapStatusUpdate);

        // 构造一个点
        LatLng markerPoint = new LatLng(31.46036, 120.422035);

        // 构造一个弹窗视图
        Button button = new Button(CustomerServiceActivity.this.getApplicationContext());
        button.setBackgroundResource(R.drawable.markdizhi);

        button.setText("示例大道88号");
        button.setTextColor(AppUtils.getColorById(R.color.major));
        // 构造 InfoWindow
        InfoWindow infoWindow = new InfoWindow(button, markerPoint, 0);
        // 显示 InfoWindow
        map.showInfoWindow(infoWindow);

    }

    /**
     * 监听事件
     */
    @Override
    public void onClick(View v) {

        // Built on every click, but used only by the two phone cases.
        Intent intent = new Intent(this, DialogActivity.class);
        //在新的任务中启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        switch (v.getId()){
            case R.id.tv_take_phone1:
                // The phoneType extra (1 or 2) tells the two phone entries apart in
                // DialogActivity.
                intent.putExtra("phoneType", 1);
                startActivity(intent);
                break;
            case R.id.tv_take_phone2:
                intent.putExtra("phoneType", 2);
                startActivity(intent);
                break;
            case R.id.tv_to_customer:

                 /*
                * 执行自定义的启动客服窗口的方法
                * */
                boolean reuslt = KfStartHelper.INSTANCE.startChat();
                // startChat returning false means no chat session was started, so the user is
                // shown a toast.
                if (!reuslt) {
                    ToastUtils.showToast("未获取到客服信息");
                }

                break;

            case R.id.tv_save://常见问题

                Intent saveIntent = new Intent(this, NormalQuestionActivity.class);
                startActivity(saveIntent);

                break;

            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts an EmptyState event every time the activity comes back from the stopped state.
        EventBus.getDefault().post(new EmptyState());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs the activity's destroy, resume and pause calls forwarded to it.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to PermissionUtils, which reports them to the listener
        // registered in onCreate.
        PermissionUtils.onRequestPermissionsResult(this, 0x11,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                grantResults);
    }
}
