/*
 * Shows the signed-in user's profile (avatar, nickname, sex, email and birthday) and lets each
 * field be changed. onCreate hides the content behind a loading view and posts the stored sid,
 * userToken and oid to the profile endpoint. A successful reply is kept in userInfo and rendered
 * by showUserInfo, and only then are the row click listeners attached. The avatar runs through a
 * permission check, a picker dialog, a camera or album result, a media-store save and a base64
 * upload. Nickname and email open child activities whose results return through onActivityResult,
 * and the birthday picker posts straight to the server.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.activity.usercenter.BindEmailActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.EmailByPhoneActivity;
import com.dravozo.ygapp.yugongfang.bean.BrithBean;
import com.dravozo.ygapp.yugongfang.bean.ChangePicBean;
import com.dravozo.ygapp.yugongfang.bean.UserInfoBean;
import com.dravozo.ygapp.yugongfang.fragment.SexChooseDialog;
import com.dravozo.ygapp.yugongfang.fragment.HeadImgDialogFragment;
import com.dravozo.ygapp.yugongfang.utils.BitmapUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.MediaFileUtils;
import com.dravozo.ygapp.yugongfang.utils.Base64BitmapUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.FileUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The activity is itself the click listener for every row, so onClick dispatches on the view id.
 * Back is wired in onCreate, but the profile rows stay inert until showUserInfo attaches this
 * listener after a successful load.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleView;
    private ImageView backButton;
    private ImageView searchButton;
    private TextView saveView;
    private CircleImageView headImage;
    private TextView nickNameView;
    private TextView sexView;
    private TextView emailView;
    private TextView birthView;
    private ZLoadingView loadingView;

    private RelativeLayout headImgLayout;
    private RelativeLayout nickNameLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout emailLayout;
    private RelativeLayout birthLayout;
    /**
     * Holds the last birthday the server accepted on this screen. The loaded birthday string is
     * only displayed and never parsed, so this stays null after loading and the picker opens on
     * today until a save succeeds.
     */
    private Date birthDate;

    /**
     * The frame holding the profile rows; it is hidden while loadingView shows and becomes visible
     * only after a reply with errorCode 0.
     */
    private FrameLayout contentLayout;

    //邮箱状态，1未设置邮箱，2未激活，3已激活
    private int emailStatus = 1;
    //邮箱页面请求码
    private int emailRequestCode = 10;
    /**
     * The last successful profile reply, and null until one arrives. Rows that read it get their
     * listeners only after it is set, and the email branch of onClick reads the phone number from
     * it.
     */
    private UserInfoBean userInfo;
    //拍照所保存的临时文件
    private File tempImageFile;
    //权限请求码
    private int permissionRequestCode = 66;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must run before anything below, because every view field stays null until findViewById
        // fills it.
        initViews();
        titleView.setText("个人资料");
        backButton.setOnClickListener(this);
        //初始化后隐藏
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        //1.向服务器请求用户信息
        loadUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo(){

        // Each credential falls back to an empty string, so a missing value is still sent as an
        // empty parameter rather than left out.
        String sid = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken", "");
        String oid = AppUtils.getString("oid", "");

        final Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("userToken",userToken);
        params.put("oid",oid);

        OkHttpUtils.post()
                .url("https://app.shop.example/appUserController/toSetPersonalByAppUser")
                .params(params)
                .build()
                .execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the spinner is hidden, but the content stays hidden as well,
                        // so only the network error is shown until the screen is reopened.
                        loadingView.setVisibility(View.GONE);
                        Log.e("ToSetPersonal",String.valueOf(e.getMessage()));
                        showNetError();
                    }
                    // A null parse shows a generic network toast and leaves the spinner up with
                    // the content hidden. errorCode 0 stores and renders the data, and any other
                    // code shows the server's message.
                    public void handleResponse(String response, int id) {
                        Log.e("ToSetPersonalonResponse", response);
                        final UserInfoBean userBean = JsonUtils.fromJson(response,UserInfoBean.class);
                        if (userBean == null) {
                            AppUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("网络异常，请稍后再试");
                                }
                            });
                            return;
                        }
                        if(userBean.getErrorCode() == 0){
                            // Assigned before showUserInfo runs, because that method reads every
                            // value from this field.
                            userInfo = userBean;
                            //初始化后设置
                            contentLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            // Only URLDecoder inside showUserInfo can throw here. The exception is
                            // printed and the remaining fields are skipped, while the content is
                            // already visible.
                            try {
                                //2.展示用户信息
                                showUserInfo();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }else{
                            AppUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(userBean.getMessage());
                                }
                            });
                        }
                    }
                });
    }


    /**
     * 显示用户信息在界面上
     */
    private void showUserInfo() throws UnsupportedEncodingException {

        //初始化所有按钮事件
        //头像
        headImgLayout.setOnClickListener(this);
        //昵称
        nickNameLayout.setOnClickListener(this);
        //性别
        sexLayout.setOnClickListener(this);
        //邮箱
        emailLayout.setOnClickListener(this);
        //生日
        birthLayout.setOnClickListener(this);

        // Each field is applied only when present, so an absent value leaves the view's existing
        // text and color in place.
        if(!TextUtils.isEmpty(userInfo.getUserMessage().getPicUrl())){
            //用户头像
            Glide.
                    with(this)
                    .load(userInfo.getUserMessage().getPicUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(headImage);
        }
        if(!TextUtils.isEmpty(userInfo.getUserMessage().getNickName())){
            // The nickname arrives URL-encoded and is decoded as UTF-8, so "a%20b" shows as "a b"
            // and a plus sign shows as a space.
            String nickName = URLDecoder.decode(userInfo.getUserMessage().getNickName(), "utf-8");
            //昵称
            nickNameView.setText(nickName);
            nickNameView.setTextColor(AppUtils.getColorById(R.color.major));
        }
        // Server emailStatus 0 maps to local status 2 and server 1 maps to local 3. Any other
        // server value keeps the previous local status and only recolors the text.
        if(!TextUtils.isEmpty(userInfo.getUserMessage().getEmail())){
            //设置邮箱
            if(userInfo.getUserMessage().getEmailStatus() == 0){
                //邮箱未激活
                emailStatus = 2;
                // maskEmail hides part of the address before display. The suffix marks the address
                // as not yet activated, the case where a tap leads to phone verification.
                emailView.setText(AppUtils.maskEmail(userInfo.getUserMessage().getEmail()) + "(未激活)");
            }else if(userInfo.getUserMessage().getEmailStatus() == 1){
                //邮箱已激活
                emailStatus = 3;
                emailView.setText(AppUtils.maskEmail(userInfo.getUserMessage().getEmail()));
            }
            emailView.setTextColor(AppUtils.getColorById(R.color.major));
        }else{
            //未设置邮箱
            emailStatus = 1;
            emailView.setText("未设置");
            emailView.setTextColor(AppUtils.getColorById(R.color.overdue));
        }

        // Sex codes 1, 2 and 3 map to labels. Any other number leaves the previous text but still
        // applies the major color.
        if (!TextUtils.isEmpty("" + userInfo.getUserMessage().getSex())) {
            //用户性别,1、男，2、女，3、保密
            sexView.setTextColor(AppUtils.getColorById(R.color.major));
            switch (userInfo.getUserMessage().getSex()) {
                case 1:
                    sexView.setText("男");
                    break;
                case 2:
                    sexView.setText("女");
                    break;
                case 3:
                    sexView.setText("保密");
                    break;
            }
        }
        //用户生日
        if (userInfo.getUserMessage().getBirthday() != null) {
            // Shown exactly as received; it is not parsed, so birthDate is untouched here.
            String birthday = userInfo.getUserMessage().getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                birthView.setText(birthday);
                birthView.setTextColor(AppUtils.getColorById(R.color.major));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_headimg:
                //检查上传照片权限
                requestPicPermission();
                break;
            case R.id.rl_email:
                // The local emailStatus picks the screen. Status 1 opens binding with emailType 0,
                // while 2 and 3 both open phone verification with emailType 1 and the phone
                // number. Every branch uses emailRequestCode, so onActivityResult reloads the
                // whole profile afterwards.
                switch (emailStatus){
                    case 1:
                        //未设置,绑定邮箱
                        Intent emailIntent = new Intent(this,BindEmailActivity.class);
                        emailIntent.putExtra("emailType",0);
                        startActivityForResult(emailIntent,emailRequestCode);
                        break;
                    case 2://未激活，手机验证码激活邮箱
                    case 3://已激活
                        //通过手机验证码激活邮箱
                        Intent intent = new Intent(this,EmailByPhoneActivity.class);
                        intent.putExtra("emailType",1);
                        intent.putExtra("phone",userInfo.getUserMessage().getPhoneNo());
                        startActivityForResult(intent,emailRequestCode);
                        break;
                }
                break;
            case R.id.rl_brithday:
                //用户点击生日栏，弹出生日选择器
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                // These are three separate Calendar instances: selectedDate is where the wheels
                // open, and startDate and endDate bound the selectable range from 1900-01-01 to
                // today.
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                //起始时间
                startDate.set(1900, 0, 1);
                //结束时间，当前系统时间
                endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
                        endDate.get(Calendar.DAY_OF_MONTH));
                // For example, after 1990-05-20 was saved, reopening the picker puts the wheels on
                // that date. Before any save in this screen, they open on today, the upper end of
                // the range.
                if (birthDate != null) {
                    //每次弹出，都要定位到用户之前所选的生日
                    selectedDate.setTime(birthDate);
                } else {
                    //如果第一次设置生日，默认定位到当前系统时间
                    selectedDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
                            endDate.get(Calendar.DAY_OF_MONTH));
                }
                // On confirm the date is formatted as yyyy-MM-dd, so 20 May 1990 becomes
                // 1990-05-20, and posted at once. The label and birthDate change only after
                // errorCode 0 comes back.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date date, View v) {
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String birthday = sdf.format(date);
                        Log.d("onTimeSelect", birthday);
                        //防止用户重复发起请求，在网络请求回来之前，设置Layout按钮不可点击
                        birthLayout.setEnabled(false);
                        OkHttpUtils.post().url("https://app.shop.example/appUserController/toSetBirthByAppUser")
                                .addParams("sid", AppUtils.getString("sid", ""))
                                .addParams("userToken", AppUtils.getString("userToken", ""))
                                .addParams("birth",birthday)
                                .build()
                                .execute(new ApiResponseCallback() {
                                    @Override
                                    public void onResponse(Object response, int id) {
                                        handleResponse((String) response, id);
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("Constants.BIRTH", String.valueOf(e.getMessage()));
                                        showNetError();
                                        //网络请求失败，生日按钮可点击
                                        birthLayout.setEnabled(true);
                                    }
                                    // A null parse or a nonzero errorCode keeps the old label and
                                    // birthDate without any toast. The layout is re-enabled first,
                                    // so another pick is possible either way.
                                    public void handleResponse(String response, int id) {
                                        //无论成功与否，都要设置生日按钮为可点击状态
                                        birthLayout.setEnabled(true);
                                        Log.e("Constants.BIRTH", response);
                                        final BrithBean bean = JsonUtils
                                                .fromJson(response, BrithBean.class);
                                        if(bean == null){
                                            return;
                                        }
                                        if(bean.getErrorCode() == 0){
                                            //选择成功
                                            birthDate = date;
                                            birthView.setText(birthday);
                                            birthView.setTextColor(AppUtils.getColorById(R.color.major));
                                        }
                                    }
                                });
                    }
                }).isCyclic(false)
                        .setSubmitColor(AppUtils.getColorById(R.color.login_press))
                        .setCancelColor(AppUtils.getColorById(R.color.overdue))
                        .setRangDate(startDate, endDate)
                        .setType(new boolean[] {true, true, true, false, false, false})// 年月日时分秒 的显示与否
                        .build();
                // Moves the wheels to the selectedDate computed above before the picker is shown.
                pvTime.setDate(selectedDate);
                pvTime.show();
                break;
            case R.id.rl_nickName:
                //用户点击昵称
                Intent intent = new Intent(this, ChangeNickActivity.class);
                intent.putExtra("nickname", nickNameView.getText().toString());
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_sex:
                //用户点击性别
                SexChooseDialog chooseSexFragment = new SexChooseDialog();
                // The dialog receives the current sex code under the key "sex"; nothing else about
                // the selection is handled in this method.
                if (!TextUtils.isEmpty("" + userInfo.getUserMessage().getSex())) {
                    //如果有性别
                    Bundle bundle = new Bundle();
                    bundle.putInt("sex", userInfo.getUserMessage().getSex());
                    chooseSexFragment.setArguments(bundle);
                }
                chooseSexFragment.show(getSupportFragmentManager(), "chooseSexFragment");
                break;
        }
    }

    /**
     * Reached only once all three permissions are confirmed, either directly in
     * requestPicPermission or from onRequestPermissionsResult.
     */
    private void showHeadImgDialog() {
        HeadImgDialogFragment fragment = new HeadImgDialogFragment();
        fragment.show(getSupportFragmentManager(), "setHeadImgFragment");
    }

    //每个Activity都有onActivityResult方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are independent ifs and switches, so one result passes through all of
        // them, and each acts only on its own request code. Request code 10 (emailRequestCode)
        // reloads the profile whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);

        //昵称
        if (requestCode == 100 && resultCode == 120) {
            // Result code 120 must carry the nickname extra, which is URL-decoded as UTF-8 in the
            // same way as the loaded one.
            String nickname = data.getStringExtra("nickname");
            try {
                nickNameView.setText(URLDecoder.decode(nickname, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        //邮件绑定后回调
        if (requestCode == emailRequestCode) {
            //更新界面
            loadUserInfo();
        }
        // Request code 101 with result code 121 shows the returned email as it is, without the
        // masking that showUserInfo applies.
        if (requestCode == 101 && resultCode == 121) {
            String email = data.getStringExtra("email");
            emailView.setText(email);
        }

        //////////////////////////////设置头像//////////////////////////////
        String picPath = null;
        // picPath stays null unless a branch produces a file path, and each branch that sets it
        // uploads right away.
        switch (requestCode) {
            //////////////////////////////拍照回调//////////////////////////////
            case HeadImgDialogFragment.REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // On Android N and later, the temp photo is read through a FileProvider
                    // content Uri with this authority; older versions read a plain file Uri. Both
                    // paths need tempImageFile to have been set earlier through setTempImageFile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //临时图片地址
                        final Uri fileUri = FileProvider.getUriForFile(this,
                                "com.dravozo.ygapp.yugongfang.provider",
                                tempImageFile);
                        Bitmap bitmap = null;
                        try {
                            // Loads the photo as a bitmap. An IOException is printed and then
                            // handled like the null result below.
                            bitmap = BitmapUtils.loadSampledBitmap(this, fileUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The bitmap is inserted into the media store, and the returned content
                        // Uri string is resolved back to a file path. That path is the file that
                        // is uploaded and later deleted once the upload reply arrives.
                        if (bitmap == null) {
                            ToastUtils.showToast("图片加载失败");
                            // This break leaves only the first switch and skips the upload; the
                            // crop switch below still runs and matches only request code 3.
                            break;
                        }
                        //保存到系统裁剪好的信息
                        String savedPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                        //得到真实文件目录
                        picPath = FileUtils.getPath(this, Uri.parse(savedPath));
                    } else {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapUtils.loadSampledBitmap(this, Uri.fromFile(tempImageFile));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (bitmap == null) {
                            ToastUtils.showToast("图片加载失败");
                            break;
                        }
                        //保存到系统裁剪好的信息
                        String savedPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                        //得到真实文件目录
                        picPath = FileUtils.getPath(this, Uri.parse(savedPath));
                    }
                    //上传到自己服务器
                    uploadHeadImg(picPath);
                }
                break;

            //////////////////////////////从返回的Uri读取图片//////////////////////////////
            case HeadImgDialogFragment.REQUEST_ALBUM:
                if (resultCode == RESULT_OK) {
                    // The album's chosen image comes back as the Uri in data. It goes through the
                    // same load, media-store insert and path lookup as the camera branch.
                    final Uri fileUri = data.getData();
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapUtils.loadSampledBitmap(this, fileUri);
                        if (bitmap == null) {
                            ToastUtils.showToast("图片加载失败");
                            break;
                        }
                        //保存到系统裁剪好的信息
                        String savedPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                        //得到真实文件目录
                        picPath = FileUtils.getPath(this, Uri.parse(savedPath));
                        uploadHeadImg(picPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }


        //////////////////////////////调用裁剪回调//////////////////////////////
        switch (requestCode) {
            // Request code 3 carries a bitmap in the extras under "data". It is reduced by
            // compressToLimit, written as crop.jpg in the external storage root and uploaded. A
            // null Intent ends the method.
            case 3:
                if (data == null) {
                    return;
                } else {
                    Bundle bundle = data.getExtras();
                    if(null != bundle){
                        Bitmap bitMap = bundle.getParcelable("data");
                        //压缩图片大小
                        Bitmap compressedBitmap = MediaFileUtils.compressToLimit(bitMap);
                        //保存裁剪后的图片
                        picPath = saveBitmap("crop", compressedBitmap);
                        uploadHeadImg(picPath);
                    }
                }
                break;
        }

    }

    /**
     * 上传头像图片
     */
    private void uploadHeadImg(final String savedPath) {
        //得到图片的base64编码
        String content = Base64BitmapUtils.encodeBitmapToBase64(savedPath, null, "image/*");

        // The image is sent base64-encoded in the imageData form field, together with sid and
        // userToken; oid is not included here.
        final Map<String, String> params = new HashMap<>();
        String sid = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken", "");
        params.put("sid", sid);
        params.put("userToken", userToken);

        //因为要上传图片，所以网络请求回来之前，设置点击事件不可用
        headImgLayout.setEnabled(false);
        // Disabling the row and showing the spinner block a second upload until a callback
        // returns. Both the error path and the response path undo both.
        loadingView.setVisibility(View.VISIBLE);

        OkHttpUtils.post()
                .url("https://app.shop.example/appUserController/toSetPicUrlByAppUser")
                .params(params)
                .addParams("imageData", content)
                .build()
                .execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //请求失败隐藏loading
                        loadingView.setVisibility(View.GONE);
                        showNetError();
                        //上传头像失败，设置点击事件可用
                        headImgLayout.setEnabled(true);
                    }

                    public void handleResponse(String response, int id) {
                        //成功后隐藏Loading
                        loadingView.setVisibility(View.GONE);
                        //更新头像成功，设置点击事件可用
                        headImgLayout.setEnabled(true);
                        Log.d("onResponse", response);
                        final ChangePicBean bean = JsonUtils
                                .fromJson(response, ChangePicBean.class);

                        // Cleanup and display run through postToMainThread. The local file is
                        // deleted before the null check, so it is removed even when the reply
                        // can't be parsed.
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                //请求返回后，删除上传的本地图片
                                MediaFileUtils.deleteImageFile(savedPath, UserInfoActivity.this);
                                if(bean == null){
                                    return;
                                }
                                // On success the server's new picture URL replaces the avatar. On
                                // failure the old avatar stays and the server's message is shown.
                                if(bean.getErrorCode() == 0){
                                    //修改头像成功，显示新头像
                                    Glide.with(UserInfoActivity.this)
                                            .load(bean.getPicUrl())
                                            .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL))
                                            .into(headImage);
                                }else {
                                    ToastUtils.showToast(bean.getMessage());
                                }
                            }
                        });
                    }
                });
    }



    /**
     * The only place in this class that assigns tempImageFile, which the camera branch of
     * onActivityResult reads.
     */
    public void setTempImageFile(File tempImageFile) {
        this.tempImageFile = tempImageFile;
    }

    /**
     * Writes the bitmap as PNG at quality 100 to the external storage root as bitName plus ".jpg",
     * replacing any earlier file of that name. It returns the path, or null when writing fails.
     * The first step creates the root directory only if it is missing.
     */
    public String saveBitmap(String bitName, Bitmap mBitmap) {
        File f = new File(Environment.getExternalStorageDirectory().getPath());
        if (!f.exists()) {
            f.mkdir();
        }
        f = new File(Environment.getExternalStorageDirectory().getPath(),bitName + ".jpg");
        try {
            FileOutputStream fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return f.getPath();
    }

    /**
     * 检查拍照和读写存储权限
     */
    private void requestPicPermission(){
        // The picker dialog opens only when camera, write and read storage permissions are all
        // granted. Otherwise all three are requested together, and the answer arrives in
        // onRequestPermissionsResult under code 66.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            //已经申请到权限
            showHeadImgDialog();
        }else{
            //尚未申请到权限
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},permissionRequestCode);
        }
    }

    //得到权限申请通过后的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == permissionRequestCode){
            //判断获取权限的结果，如果获取到权限（申请被中断时结果为空）
            if(grantResults.length > 0 && allGranted(grantResults)){
                //获取摄像头权限、读写权限
                showHeadImgDialog();
            }
        }else{
            // Other request codes go to the superclass, so only the code 66 result is handled
            // here.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns true only if every entry is granted. An empty array also yields true, which is why
     * the caller checks the length first.
     */
    private boolean allGranted(int[] results){
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Changes only the label. userInfo keeps its old sex code, so reopening the sex dialog still
     * passes the loaded value.
     */
    public void setSexText(String text){
        sexView.setText(text);
    }

    /**
     * Binds the header, loading view, row layouts and value labels by id from activity_user_info.
     * The ids here must match the cases in onClick, which dispatch on these same layouts.
     */
    private void initViews() {

        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        loadingView = findViewById(R.id.zltv);

        headImage = findViewById(R.id.iv_headimg);
        headImgLayout  = findViewById(R.id.rl_headimg);
        nickNameView = findViewById(R.id.tv_nick);
        nickNameLayout = findViewById(R.id.rl_nickName);
        sexView = findViewById(R.id.tv_sex);
        sexLayout = findViewById(R.id.rl_sex);
        emailView = findViewById(R.id.tv_email);
        emailLayout = findViewById(R.id.rl_email);
        birthView = findViewById(R.id.tv_brith);
        birthLayout = findViewById(R.id.rl_brithday);

        contentLayout = findViewById(R.id.fl);
    }
}
