/*
 * Settings screen with four jobs: opening the user-info and account-security screens, logging out,
 * checking for an app update, and downloading and installing a new package. Clicks pass through a
 * login gate that reads the stored "sid", "userToken" and "oid" values. The update check fetches
 * version JSON and hands it to a Handler, which compares version codes and opens an optional or a
 * forced update dialog. Optional updates are passed to UpdateService. Forced updates are
 * downloaded here into app-private storage, and progress is reported back through the dialog
 * builder until the user installs.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.api.okhttp.HttpConfig;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.bean.UpdateBean;
import com.dravozo.ygapp.yugongfang.event.ToggleState;
import com.dravozo.ygapp.yugongfang.service.UpdateService;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.VersionUtils;
import com.dravozo.ygapp.yugongfang.view.dialog.ChooseDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.EnforceUpdateDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.UpdateDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity itself is the click listener for every row and the back button, so onClick tells
 * them apart by view id.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView searchView;
    private TextView saveView;

    private RelativeLayout userInfoLayout;
    private RelativeLayout accountSecurityLayout;
    private RelativeLayout clearCacheLayout;
    private RelativeLayout updateLayout;
    /**
     * Both request codes exist only so that onActivityResult can spot a return from the login or
     * bind-phone screen and refresh the rows.
     */
    private int bindPhoneRequestCode = 10011;
    private int loginRequestCode = 12345;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
        backButton.setOnClickListener(this);
        titleView.setText("设置");
        updateLoginViews();
    }

    /**
     * Runs on create and again after login or bind-phone returns. The logout row shows when either
     * "sid" or "oid" is stored. For example, an empty sid with oid "x" still shows it. Only when
     * both are empty is it hidden.
     */
    private void updateLoginViews() {
        userInfoLayout.setOnClickListener(this);
        accountSecurityLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        String sid = AppUtils.getString("sid", "");
        String openid = AppUtils.getString("oid", "");
        // Unlike the gate in onClick, this check ignores userToken.
        if (TextUtils.isEmpty(sid) && TextUtils.isEmpty(openid)){
            clearCacheLayout.setVisibility(View.GONE);
        }else{
            clearCacheLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        //判断有没有登录
        String sid = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken", "");
        String oid = AppUtils.getString("oid", "");
        // The back, logout and update rows skip the gate. Any other row needs both sid and
        // userToken. If either is missing, the user goes to login when no oid is stored, or to
        // bind-phone when one is. For example, oid set with an empty userToken opens
        // BindPhoneActivity. The return keeps the switch from running.
        if (v.getId() != R.id.rl_clear_cache && v.getId() != R.id.iv_back && v.getId() != R.id.rl_update && (TextUtils.isEmpty(sid) || TextUtils.isEmpty(userToken))) {
            if (TextUtils.isEmpty(oid)){
                startActivityForResult(new Intent(this, LoginActivity.class),loginRequestCode);
                return;
            }else{
                startActivityForResult(new Intent(this, BindPhoneActivity.class),bindPhoneRequestCode);
                return;
            }
        }
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_userInfo:
                //用户信息
                startActivity(new Intent(this,UserInfoActivity.class));
                break;
            case R.id.rl_account_security:
                //账户安全
                startActivity(new Intent(this,AccountSecurityActivity.class));
                break;
            // Despite its id, this row logs the user out once confirmed.
            case R.id.rl_clear_cache:
                //退出登陆
                CustomDialog dialog = new ChooseDialog.Builder(this)
                        .setContent("是否退出登录,\n        立即退出?")
                        .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears every stored login and service key, re-initialises
                                // HttpConfig with empty values, and posts a disabled ToggleState
                                // on the default EventBus so subscribers can react before this
                                // screen closes.
                                AppUtils.removeConfig("sid");
                                AppUtils.removeConfig("userToken");
                                AppUtils.removeConfig("user_bean");
                                AppUtils.removeConfig("oid");
                                AppUtils.removeConfig("openId");
                                AppUtils.removeConfig("resource");
                                AppUtils.removeConfig("service_passw");
                                AppUtils.removeConfig("service_acc");
                                AppUtils.removeConfig("service_serviceAcc");
                                HttpConfig.init("","","");
                                ToggleState toggleState = new ToggleState(false);
                                toggleState.setEnabled(false);
                                EventBus.getDefault().post(toggleState);
                                finish();
                                dialog.dismiss();
                            }
                        }).create();
                // Non-cancelable, so only the two buttons can close the dialog.
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.rl_update:
                //检查更新
                checkUpdate();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes for either request code whatever the resultCode, so a cancelled login also
        // re-reads the stored values.
        if (requestCode == loginRequestCode || requestCode == bindPhoneRequestCode){
            updateLoginViews();
        }
    }

    /**
     * Must run before any listener or text is set, because onCreate and updateLoginViews use these
     * fields straight away.
     */
    private void initViews(){
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        userInfoLayout = findViewById(R.id.rl_userInfo);
        accountSecurityLayout = findViewById(R.id.rl_account_security);
        clearCacheLayout = findViewById(R.id.rl_clear_cache);
        updateLayout = findViewById(R.id.rl_update);
    }

    /**
     * Shows the loading indicator and hides it on both the error and the success path. On success
     * the raw body is wrapped in a Message with what = 2 and parsing continues in updateHandler.
     */
    private void checkUpdate() {
        showLoading();
        OkHttpUtils.get().url("https://api.example/appIndexController/getVersion")
                .addHeader("user-agent", "Android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleVersionResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }

                    public void handleVersionResponse(String response, int id) {
                        hideLoading();
                        Log.d("homeActivity", response);
                        // Sending through updateHandler runs parsing and dialog creation on the
                        // thread the Handler was built on, the main thread, because the field is
                        // set up when the activity is constructed.
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        updateHandler.sendMessage(message);
                    }

                });
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread. It
     * handles only what = 2 and ignores any other code.
     */
    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // If parsing gives null or the entity is absent, nothing is shown: no dialog
                    // and no toast.
                    UpdateBean versionBean = JsonUtils.fromJson((String) msg.obj, UpdateBean.class);
                    if (versionBean != null && versionBean.getYgfAppEntity() != null) {
                        int clientVersion = VersionUtils.getVersionCode(SettingActivity.this);
                        VersionUtils.getVersionName(SettingActivity.this);
                        int sevice_version = versionBean.getYgfAppEntity().getVersionCode();
                        String apkUrl = versionBean.getYgfAppEntity().getDownloadUrl();
                        String apkName = versionBean.getYgfAppEntity().getName();
                        String updateDesc = versionBean.getYgfAppEntity().getUpdateDesc();
                        int IsEnforce = versionBean.getYgfAppEntity().getIsEnforce();
                        // Plain integer comparison of version codes. Server 12 against client 11
                        // opens the update dialog, while equal or lower codes show the up-to-date
                        // toast.
                        if (sevice_version > clientVersion) {
                            showUpdateDialog(apkUrl, apkName, updateDesc, IsEnforce);
                        } else {
                            ToastUtils.showToast("当前已是最新版本");
                        }
                    }
                    break;
            }
        }
    };

    private void showUpdateDialog(final String apkUrl, final String apkName, String updateDesc, int IsEnforce) {
        // 0 means optional: the user may postpone and the download goes to UpdateService. Any
        // other value gives a forced dialog that has no negative button.
        if (IsEnforce == 0) {
            UpdateDialog dialog = new UpdateDialog.Builder(this)
                    .setTitle("发现新版本")
                    .setContent(Html.fromHtml(updateDesc).toString())
                    .setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // UpdateService receives the URL and file name as the "apkUrl" and
                            // "apkName" extras.
                            Intent intent = new Intent(SettingActivity.this, UpdateService.class);
                            intent.putExtra("apkUrl", apkUrl);
                            intent.putExtra("apkName", apkName);
                            startService(intent);
                            dialog.dismiss();

                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // The builder is kept and passed to downloadApk, so that download callbacks can change
            // the dialog's state after it is shown.
            EnforceUpdateDialog.Builder builder = new EnforceUpdateDialog.Builder(this);
            EnforceUpdateDialog dialog = builder.setContent(Html.fromHtml(updateDesc).toString())
                    .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadApk(apkUrl, apkName, builder);
                        }
                    }).setTitle("检测到新版本").create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Saves the file as fileName in the app's internal files directory. installApk later rebuilds
     * the same path, so both must use the same name.
     */
    private void downloadApk(String url, final String fileName, final EnforceUpdateDialog.Builder builder) {
        OkHttpUtils
                .get()
                .tag(this)
                .url(url)
                .build()
                .execute(new FileCallBack(getFilesDir().getPath(), fileName) {
                    // Holds the last whole percentage, so the finished state can show the final
                    // progress value.
                    private int progress;

                    @Override
                    public void onResponse(File response, int id) {
                        onDownloaded(response, id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // The fraction from 0 to 1 becomes a truncated percent. For example, 0.375
                        // becomes 37 and 0.999 becomes 99.
                        this.progress = (int) (100 * progress);
                        // 2: downloading
                        builder.setState(2, this.progress, null);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 4: download failed
                        builder.setState(4, 0, null);
                    }

                    public void onDownloaded(File response, int id) {
                        // 3: download finished, ready to install
                        builder.setState(3, this.progress, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                installApk(fileName);
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }

    private void installApk(String fileName) {
        // Same directory and name as the download target in downloadApk.
        File file = new File(getFilesDir(), fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority string must match the FileProvider declared for the app, and that
            // provider's paths must cover the internal files directory.
            Uri contentUri = FileProvider.getUriForFile(this, "com.dravozo.ygapp.yugongfang.provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // The installer reads a file:// package itself, so the private copy is made readable, not writable.
            file.setReadable(true, false);
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start as a separate task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

}
