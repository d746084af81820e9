/*
 * Shows the progress of one after-sale return or exchange and hosts a different fragment for each
 * stage. onCreate reads status, type and record id from the launching intent. With a record id it
 * posts that id to the server and passes the returned service status to updateStatusView.
 * updateStatusView highlights one of five progress labels and swaps a matching fragment into the
 * content frame, tagged with its status number. With no record, status 0 fetches the goods to
 * submit and shows the commit fragment. Fragments and dialogs call back into the public methods,
 * which find the current fragment again by tag. Camera and album results end up as file paths
 * handed to the commit fragment.
 */
package com.dravozo.ygapp.yugongfang.activity.afterservice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.AddressBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AfterSaleLogBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ApplyLogisticsBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ApplyReturnBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.LogListBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.LogisticsBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ReasonBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ToCommitBean;
import com.dravozo.ygapp.yugongfang.fragment.aftersale.AfterSaleLogFragment;
import com.dravozo.ygapp.yugongfang.fragment.aftersale.ReturnGoodsCommitFragment;
import com.dravozo.ygapp.yugongfang.fragment.aftersale.AfterSaleCompleteFragment;
import com.dravozo.ygapp.yugongfang.fragment.aftersale.LogisticsSelectDialog;
import com.dravozo.ygapp.yugongfang.fragment.aftersale.AfterSaleReceiptFragment;
import com.dravozo.ygapp.yugongfang.fragment.aftersale.ReturnGoodsFragment;
import com.dravozo.ygapp.yugongfang.fragment.RefundTypeFragment;
import com.dravozo.ygapp.yugongfang.fragment.RefundReasonDialog;
import com.dravozo.ygapp.yugongfang.fragment.HeadImgDialogFragment;
import com.dravozo.ygapp.yugongfang.utils.BitmapUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.FileUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The activity is its own click listener, but only the toolbar back arrow is registered with it.
 */
public class ReturnGoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveButton;//保存修改
    private TextView commitButton;//提交信息
    private TextView acceptanceButton;//审核提交信息
    private TextView returnButton;//退货退款审核
    private TextView receiptButton;//售后收货
    private TextView completeButton;//售后完成

    private FrameLayout contentLayout;
    private ZLoadingView loadingView;
    private ImageView noContentImage;

    /**
     * These are the service status codes carried under the "statu" extra and returned by the
     * server. The five progress steps group them: 0 is commit; 1, 2 and 4 are acceptance; 3 is
     * return; 5 and 6 are receipt; 7 and 8 are complete.
     */
    private final int STATUS_COMMIT = 0;
    private final int STATUS_EXCHANGE = 1;
    private final int STATUS_RETURN = 2;
    private final int STATUS_AUDIT = 3;
    private final int STATUS_PICKUP = 4;
    private final int STATUS_RECEIVE = 5;
    private final int STATUS_INSPECT = 6;
    private final int STATUS_REFUND = 7;
    private final int STATUS_COMPLETE = 8;
    /**
     * Set only in onCreate, and -1 when the extra is missing. Most fragment lookups use it as the
     * tag, so they only find a fragment that was switched in under this same number.
     */
    private int status;
    private int type;//1换货；2退货
    /**
     * Passed unchanged as the ygfOrderRefGoodsId request parameter and into the commit fragment's
     * arguments.
     */
    private String json;
    /**
     * -1 means no record exists yet. After a successful return application it is replaced by the
     * new record's id.
     */
    private int afterSaleId;
    /**
     * Null until a record request answers. Its nullness decides which branch updateStatusView
     * takes.
     */
    private AfterSaleLogBean afterSaleLog;

    /**
     * The camera result handler rebuilds the photo's Uri from this file, so it must be set through
     * setImageFile before the camera returns.
     */
    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods_detail);
        initViews();
        // Each missing extra defaults to -1. With type -1 the title falls through to the record
        // heading.
        status = getIntent().getIntExtra("statu", -1);
        type = getIntent().getIntExtra("type", -1);
        afterSaleId = getIntent().getIntExtra("ygfAfterSaleId", -1);//意外进入售后记录页面ygfAfterSaleId必须有值，否则无法加载售后记录
        if (type == 2) {
            titleView.setText("申请退货");
        } else if (type == 1) {
            titleView.setText("申请换货");
        } else {
            titleView.setText("售后记录");
        }
        json = getIntent().getStringExtra("json");
        // A record id takes priority: the view then waits for the server's status instead of using
        // the one from the intent.
        if (afterSaleId != -1) {
            loadAfterSaleLog();
        } else {
            updateStatusView(status);
        }

    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveButton = findViewById(R.id.tv_save);
        commitButton = findViewById(R.id.tv_commit);
        acceptanceButton = findViewById(R.id.tv_acceptance);
        returnButton = findViewById(R.id.tv_return);
        receiptButton = findViewById(R.id.tv_receipt);
        completeButton = findViewById(R.id.tv_complete);
        contentLayout = findViewById(R.id.fl_content);
        loadingView = findViewById(R.id.zltv);
        noContentImage = findViewById(R.id.iv_no_content);
        backButton.setOnClickListener(this);
    }

    /**
     * Posts the record id. On success it calls updateStatusView with the server's service status
     * on the main thread. On an error, or a non-zero error code, only the spinner is hidden and
     * the frame keeps what it showed before.
     */
    private void loadAfterSaleLog() {
        Map<String, String> map = new HashMap<>();
        map.put("afterSaleId", afterSaleId + "");
        OkHttpUtils.post()
                .url("https://app.example/appReturnAndExchangeController/orderAfterSaleRecode")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingView.setVisibility(View.GONE);
                        Log.d("ReturnGoodsDetail", response);
                        // The parse result is stored before the error code is checked, so an error
                        // response still replaces the previously loaded record.
                        afterSaleLog = JsonUtils.fromJson(response, AfterSaleLogBean.class);
                        if (afterSaleLog != null && afterSaleLog.getErrorCode() == 0) {
                            AppUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When the record has no date part, the progress view is left
                                    // untouched.
                                    if (afterSaleLog.getAfterSaleDate() != null) {
                                        updateStatusView(afterSaleLog.getAfterSaleDate().getServiceStatus());
                                    }
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Resets all five label colours, then highlights one label, sets step backgrounds and shows a
     * fragment. For example, status 3 on a normal record highlights the return label, gives commit
     * jindu3, acceptance jindu1 and return jindu2, and shows the return-goods fragment.
     * Backgrounds are not reset here, so those set by an earlier call remain. A status outside the
     * handled values only resets colours.
     */
    private void updateStatusView(int status) {
        commitButton.setTextColor(AppUtils.getColorById(R.color.major));
        acceptanceButton.setTextColor(AppUtils.getColorById(R.color.major));
        returnButton.setTextColor(AppUtils.getColorById(R.color.major));
        receiptButton.setTextColor(AppUtils.getColorById(R.color.major));
        completeButton.setTextColor(AppUtils.getColorById(R.color.major));
        // With no record, only status 0 does anything; any other status leaves the content frame
        // empty.
        if (afterSaleLog == null) {//如果残缺记录信息为空，那么一定是0状态，提交信息
            if (status == STATUS_COMMIT) {
                commitButton.setTextColor(AppUtils.getColorById(R.color.select));
                commitButton.setBackgroundResource(R.mipmap.jindu4);
                loadToCommit(status);
            }
        } else {
            // An abandoned record (flag 1) handles only two cases: status 6 is shown as the
            // acceptance step, and 7 or 8 as completion. Every other status does nothing.
            if (afterSaleLog.getAfterSaleDate().getIsAbandon() == 1) {
                if (status == STATUS_INSPECT) {
                    acceptanceButton.setTextColor(AppUtils.getColorById(R.color.select));
                    commitButton.setBackgroundResource(R.mipmap.jindu1);
                    acceptanceButton.setBackgroundResource(R.mipmap.jindu2);
                    // Each stage fragment receives the whole record and the status as arguments
                    // and reads its own data from them.
                    AfterSaleLogFragment afterSaleLogFragment = new AfterSaleLogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("AfterSaleLogBean", afterSaleLog);
                    bundle.putInt("statu", status);
                    afterSaleLogFragment.setArguments(bundle);
                    switchFragment(afterSaleLogFragment, status);
                } else if (status == STATUS_REFUND || status == STATUS_COMPLETE) {
                    completeButton.setTextColor(AppUtils.getColorById(R.color.select));
                    returnButton.setBackgroundResource(R.mipmap.jindu3);
                    receiptButton.setBackgroundResource(R.mipmap.jindu1);
                    completeButton.setBackgroundResource(R.mipmap.jindu5);
                    AfterSaleCompleteFragment afterSaleCompleteFragment = new AfterSaleCompleteFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("AfterSaleLogBean", afterSaleLog);
                    bundle.putInt("statu", status);
                    afterSaleCompleteFragment.setArguments(bundle);
                    switchFragment(afterSaleCompleteFragment, status);
                }
            } else {
                if (status == STATUS_COMMIT) {
                    commitButton.setTextColor(AppUtils.getColorById(R.color.select));
                    commitButton.setBackgroundResource(R.mipmap.jindu4);
                    loadToCommit(status);
                } else if (status == STATUS_EXCHANGE || status == STATUS_RETURN || status == STATUS_PICKUP) {
                    acceptanceButton.setTextColor(AppUtils.getColorById(R.color.select));
                    commitButton.setBackgroundResource(R.mipmap.jindu1);
                    acceptanceButton.setBackgroundResource(R.mipmap.jindu2);
                    AfterSaleLogFragment afterSaleLogFragment = new AfterSaleLogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("AfterSaleLogBean", afterSaleLog);
                    bundle.putInt("statu", status);
                    afterSaleLogFragment.setArguments(bundle);
                    switchFragment(afterSaleLogFragment, status);
                } else if (status == STATUS_AUDIT) {
                    returnButton.setTextColor(AppUtils.getColorById(R.color.select));
                    commitButton.setBackgroundResource(R.mipmap.jindu3);
                    acceptanceButton.setBackgroundResource(R.mipmap.jindu1);
                    returnButton.setBackgroundResource(R.mipmap.jindu2);
                    ReturnGoodsFragment returnGoodsFragment = new ReturnGoodsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("AfterSaleLogBean", afterSaleLog);
                    bundle.putInt("statu", status);
                    returnGoodsFragment.setArguments(bundle);
                    switchFragment(returnGoodsFragment, status);
                } else if (status == STATUS_RECEIVE || status == STATUS_INSPECT) {
                    receiptButton.setTextColor(AppUtils.getColorById(R.color.select));
                    acceptanceButton.setBackgroundResource(R.mipmap.jindu3);
                    returnButton.setBackgroundResource(R.mipmap.jindu1);
                    receiptButton.setBackgroundResource(R.mipmap.jindu2);
                    AfterSaleReceiptFragment afterSaleReceiptFragment = new AfterSaleReceiptFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("AfterSaleLogBean", afterSaleLog);
                    bundle.putInt("statu", status);
                    afterSaleReceiptFragment.setArguments(bundle);
                    switchFragment(afterSaleReceiptFragment, status);
                } else if (status == STATUS_REFUND || status == STATUS_COMPLETE) {
                    completeButton.setTextColor(AppUtils.getColorById(R.color.select));
                    returnButton.setBackgroundResource(R.mipmap.jindu3);
                    receiptButton.setBackgroundResource(R.mipmap.jindu1);
                    completeButton.setBackgroundResource(R.mipmap.jindu5);
                    AfterSaleCompleteFragment afterSaleCompleteFragment = new AfterSaleCompleteFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("AfterSaleLogBean", afterSaleLog);
                    bundle.putInt("statu", status);
                    afterSaleCompleteFragment.setArguments(bundle);
                    switchFragment(afterSaleCompleteFragment, status);
                }
            }
        }

    }

    /**
     * 加载提交售后信息页面
     */
    private void loadToCommit(final int status) {
        // Content is hidden and the spinner shown before the request, so onError leaves only the
        // network error visible.
        showContent(false);
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("ygfOrderRefGoodsId", json);
        // The session id comes from stored preferences and defaults to an empty string.
        map.put("sid", AppUtils.getString("sid", ""));
        map.put("type", type + "");
        OkHttpUtils.post()
                .url("https://app.example/appReturnAndExchangeController/selectAfterGoods")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    // On failure the spinner goes and the network error is shown; the content
                    // stays hidden.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showLoading(false);
                        showNetError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("CommitFragment", response);
                        showLoading(false);
                        // Content is made visible before the body is parsed. A non-zero error code
                        // therefore shows a toast over an empty but visible frame, and a null
                        // parse shows only that empty frame.
                        showContent(true);
                        final ToCommitBean commitBean = JsonUtils.fromJson(response, ToCommitBean.class);
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (commitBean != null) {
                                    if (commitBean.getErrorCode() == 0) {
                                        ReturnGoodsCommitFragment returnGoodsCommitFragment = new ReturnGoodsCommitFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", type);
                                        bundle.putString("json", json);
                                        bundle.putParcelable("ToCommitBean", commitBean);
                                        returnGoodsCommitFragment.setArguments(bundle);
                                        // Tagged with the activity's status field, which is the
                                        // key every commit-fragment lookup below uses.
                                        switchFragment(returnGoodsCommitFragment, ReturnGoodsDetailActivity.this.status);
                                    } else {
                                        ToastUtils.showToast(commitBean.getMessage());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Replaces whatever the content frame holds and tags the new fragment with the status as text,
     * e.g. "3". commit() runs asynchronously, so a tag lookup made straight afterwards may not see
     * the new fragment yet.
     */
    private void switchFragment(Fragment fragment, int status) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment, "" + status)
                .commit();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
     */
    public void showLoading(boolean isVisible) {
        if (isVisible)
            loadingView.setVisibility(View.VISIBLE);
        else
            loadingView.setVisibility(View.GONE);
    }

    public void showContent(boolean isVisible) {
        if (isVisible)
            contentLayout.setVisibility(View.VISIBLE);
        else
            contentLayout.setVisibility(View.GONE);
    }

    /**
     * Passes the commit fragment's current reason, which is empty when no commit fragment is
     * shown. The cast requires the caller's list to be an ArrayList, otherwise it throws
     * ClassCastException.
     */
    public void showReasonDialog(List<ReasonBean> reasonList) {
        RefundReasonDialog dialog = new RefundReasonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("reason", getReason());
        bundle.putParcelableArrayList("reasonList", (ArrayList<? extends Parcelable>) reasonList);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "ReturnReasonFragment");
    }

    /**
     * Reads the express list from the loaded record, so afterSaleLog must be set before this is
     * called. The preselected express is passed only when it is non-empty.
     */
    public void showLogisticsDialog(String express) {
        LogisticsSelectDialog dialog = new LogisticsSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ExpressList", (ArrayList<? extends Parcelable>) afterSaleLog.getExpressList());
        if (!TextUtils.isEmpty(express))
            bundle.putString("express", express);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "LogisticsFragment");
    }

    /**
     * The dialog opens with the commit fragment's current refund type, or an empty string when
     * none is shown.
     */
    public void showRefundTypeDialog() {
        RefundTypeFragment dialog = new RefundTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", getRefundType());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "RefundTypeFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case HeadImgDialogFragment.REQUEST_CAMERA://拍照
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = null;
                    // From Android 7 (N), file Uris cannot be shared, so the photo is addressed
                    // through the app's FileProvider authority. Older versions use a plain file
                    // Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri imageUri = FileProvider.getUriForFile(ReturnGoodsDetailActivity.this, "com.dravozo.ygapp.yugongfang.provider", imageFile);
                        if (imageUri != null) {
                            try {
                                bitmap = BitmapUtils.loadSampledBitmap(ReturnGoodsDetailActivity.this, imageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Uri imageUri = Uri.fromFile(imageFile);
                        if (imageUri != null) {
                            try {
                                bitmap = BitmapUtils.loadSampledBitmap(ReturnGoodsDetailActivity.this, imageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A load failure, including a caught IOException, ends up here. The toast is
                    // shown and break leaves the whole switch, so no image is added.
                    if (bitmap == null) {
                        ToastUtils.showToast("图片加载失败");
                        break;
                    }
                    // Copies the bitmap into the shared media store and gets back its content Uri
                    // as text, which FileUtils turns into a file path.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                    String url = FileUtils.getFilePath(ReturnGoodsDetailActivity.this, Uri.parse(path));

                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + status);
                    if (fragment instanceof ReturnGoodsCommitFragment) {
                        ((ReturnGoodsCommitFragment) fragment).addImage(url);
                    }
                }
                break;
            case HeadImgDialogFragment.REQUEST_ALBUM://相册
                if (resultCode == RESULT_OK) {
                    // The album picker returns the chosen image's Uri in the result intent's data.
                    Uri imageUri = data.getData();
                    Bitmap bitmap = null;
                    if (imageUri != null) {
                        try {
                            bitmap = BitmapUtils.loadSampledBitmap(ReturnGoodsDetailActivity.this, imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bitmap == null) {
                        ToastUtils.showToast("图片加载失败");
                        break;
                    }
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                    String url = FileUtils.getFilePath(ReturnGoodsDetailActivity.this, Uri.parse(path));

                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + status);
                    if (fragment instanceof ReturnGoodsCommitFragment) {
                        ((ReturnGoodsCommitFragment) fragment).addImage(url);
                    }
                }
                break;
        }
    }

    /**
     * Must be called before the camera is launched, so the result handler knows which file the
     * photo was written to.
     */
    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    /**
     * Shows the source dialog at once when camera and both storage permissions are held. Otherwise
     * it requests them and continues in onRequestPermissionsResult.
     */
    public void openImagePicker() {
        checkCameraPermission();
    }

    private void showImageSourceDialog() {
        HeadImgDialogFragment fragment = new HeadImgDialogFragment();
        fragment.show(getSupportFragmentManager(), "setHeadImgFragment");
    }

    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(ReturnGoodsDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ReturnGoodsDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ReturnGoodsDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            showImageSourceDialog();

        } else {
            // Request code 10 links the answer to the branch in onRequestPermissionsResult. All
            // three permissions are requested even if some are already granted.
            ActivityCompat.requestPermissions(ReturnGoodsDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10) {
            // Only the first result, the camera permission by array order, is checked before the
            // dialog opens. A denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImageSourceDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * These four accessors forward to the commit fragment found by the status-field tag. When any
     * other fragment, or none, is shown, the setters do nothing and the getters return an empty
     * string.
     */
    public void setReason(String reason) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + status);
        if (fragment instanceof ReturnGoodsCommitFragment) {
            ((ReturnGoodsCommitFragment) fragment).setReason(reason);
        }
    }

    public String getReason() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + status);
        if (fragment instanceof ReturnGoodsCommitFragment) {
            return ((ReturnGoodsCommitFragment) fragment).getReason();
        }
        return "";
    }

    public void setRefundType(String type) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + status);
        if (fragment instanceof ReturnGoodsCommitFragment) {
            ((ReturnGoodsCommitFragment) fragment).setReturnType(type);
        }
    }

    public String getRefundType() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + status);
        if (fragment instanceof ReturnGoodsCommitFragment) {
            return ((ReturnGoodsCommitFragment) fragment).getReturnType();
        }
        return "";
    }

    /**
     * Each flag is set to true when the matching application succeeds and is never cleared.
     */
    private boolean isReturnApplied = false;
    private boolean isLogisticsApplied = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(666);
            finish();
        }
        return false;
    }

    /**
     * Takes the new record id from the first log entry, so the list must be non-empty. It then
     * reloads the record, which moves the view on to whatever status the server now reports.
     */
    public void onApplyReturnSuccess(ApplyReturnBean returnBean) {
        afterSaleId = returnBean.getLogList().get(0).getYgfAfterSaleId();
        loadAfterSaleLog();
        isReturnApplied = true;
    }

    /**
     * The address reaches the commit fragment only when that fragment is the one under the
     * status-field tag.
     */
    public void onAddressSelected(AddressBean address) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + status);
        if (fragment instanceof ReturnGoodsCommitFragment)
            ((ReturnGoodsCommitFragment) fragment).setAddress(address);
    }

    /**
     * Unlike the other lookups, this one keys on the record's service status, which is the tag
     * updateStatusView gave the return-goods fragment (status 3). The record must already be
     * loaded.
     */
    public void onLogisticsSelected(LogisticsBean logistics) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + afterSaleLog.getAfterSaleDate().getServiceStatus());
        if (fragment instanceof ReturnGoodsFragment) {
            ((ReturnGoodsFragment) fragment).setLogistics(logistics);
        }
    }

    /**
     * Reloads the record so the view advances to the status the server reports after the logistics
     * submission.
     */
    public void onApplyLogisticsSuccess(ApplyLogisticsBean applyLogistics, long shippingAddressId) {
        loadAfterSaleLog();
        isLogisticsApplied = true;
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered, so only its id is handled. It finishes without
        // setting a result code.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
