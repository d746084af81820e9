/*
 * Loads the signed-in user's member-center data and shows their growth value, grade and a chain of
 * per-tier progress bars. onCreate shows the loading view and starts two requests. The
 * member-center POST result is passed through the handler, which parses it, stores userMessage and
 * calls showUserInfo and then showVipLevel. The share-code request reports through EventBus to
 * getInviteNumber, so the activity stays registered from onCreate until onDestroy.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.api.request.charity.ShareCodeRequest;
import com.dravozo.ygapp.api.responseVo.charity.ShareCodeResponse;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.ToVipCenterBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the back button, every view is filled from data: userMessage for most of the screen and
 * a ShareCodeResponse event for inviteView.
 */
public class VipCenterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;
    private ImageView searchView;
    private TextView saveView;
    private ZLoadingView loadingView;
    private CircleImageView avatarView;
    private ImageView vipGradeIcon;
    private TextView userNameView;
    private TextView growthValueView;
    private TextView gradeNameView;
    private ProgressBar growthProgress;
    private TextView inviteView;
    private TextView needGrowthView;
    private ProgressBar tongpaiProgress;
    private ProgressBar yinpaiProgress;
    private ProgressBar jinpaiProgress;
    private ProgressBar zuanshiProgress;
    private ProgressBar moreZuanshiProgress;
    private ImageView tongpaiIcon;
    private ImageView yinpaiIcon;
    private ImageView jinpaiIcon;
    private ImageView zuanshiIcon;
    private FrameLayout contentLayout;
    /**
     * Set only by the handler on a zero error code. showUserInfo and showVipLevel read it, so they
     * must not run before a successful response.
     */
    private ToVipCenterBean.UserMessageBean userMessage;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled. handleMemberResponse is the only sender and always uses
            // 1.
            if (msg.what == 1) {
                String response = (String) msg.obj;
                ToVipCenterBean bean = JsonUtils.fromJson(response, ToVipCenterBean.class);
                if (bean == null) {
                    return;
                }
                if (bean != null) {
                    // A zero error code means success: the content is revealed and the loader
                    // hidden. Any other code only shows the server message in a toast, so the
                    // loading view stays visible and the content stays hidden.
                    if (bean.getErrorCode() == 0) {
                        userMessage = bean.getUserMessage();
                        contentLayout.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        Log.d("onResponse", response);
                        // showUserInfo declares UnsupportedEncodingException because of the
                        // URL-decoding of the nickname. It is caught here, so a failure only skips
                        // the rest of the rendering.
                        try {
                            showUserInfo();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        // Registering before loadMemberCenter means getInviteNumber is already subscribed when the
        // share-code request is issued.
        EventBus.getDefault().register(this);
        initViews();
        titleView.setText("会员中心");
        // The content stays hidden behind the loading view until a successful member-center
        // response arrives.
        loadingView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        loadMemberCenter();
    }

    private void initViews() {
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        loadingView = findViewById(R.id.zltv);
        avatarView = findViewById(R.id.iv_headimg);
        vipGradeIcon = findViewById(R.id.iv_vipGrade);
        userNameView = findViewById(R.id.tv_userName);
        growthValueView = findViewById(R.id.current_growth_value);
        gradeNameView = findViewById(R.id.vip_grade);
        growthProgress = findViewById(R.id.progressBar);
        inviteView = findViewById(R.id.tv_invite);
        needGrowthView = findViewById(R.id.need_growth_value);
        tongpaiProgress = findViewById(R.id.to_tongpai_progress);
        yinpaiProgress = findViewById(R.id.to_yinpai_progress);
        jinpaiProgress = findViewById(R.id.to_jinpai_progress);
        zuanshiProgress = findViewById(R.id.to_zuanshi_progress);
        moreZuanshiProgress = findViewById(R.id.more_zuanshi_progress);
        tongpaiIcon = findViewById(R.id.iv_tongpai);
        yinpaiIcon = findViewById(R.id.iv_yinpai);
        jinpaiIcon = findViewById(R.id.iv_jinpai);
        zuanshiIcon = findViewById(R.id.iv_zuanshi);
        contentLayout = findViewById(R.id.fl_vipCenter);
        // Only the back button gets a listener, so onClick sees no other view ids.
        backView.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("onTouchEvent", "onTouchEvent");
        return super.onTouchEvent(event);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d("dispatchTouchEvent", "dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The sid, oid and userToken values come from AppUtils.getString with an empty-string default,
     * so a missing value is still sent as an empty form field. The member-center request and the
     * share-code request are started together and finish independently.
     */
    private void loadMemberCenter() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("oid", AppUtils.getString("oid", ""));
        params.put("userToken", AppUtils.getString("userToken", ""));
        PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appUserController/toMemberCenterByAppUser").params(params);
        builder.build().execute(new ApiResponseCallback() {

            @Override
            public void onResponse(Object o, int i) {
                handleMemberResponse((String) o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("onError", String.valueOf(e.getMessage()));
                loadingView.setVisibility(View.GONE);
                showNetError();
            }

            // The raw body is wrapped in a Message with what = 1 instead of being parsed here, so
            // all parsing and view work goes through the handler.
            public void handleMemberResponse(String response, int i) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });

        // The request is given the default EventBus, and its result reaches getInviteNumber as a
        // ShareCodeResponse.
        ShareCodeRequest shareCodeRequest = new ShareCodeRequest(EventBus.getDefault());
        shareCodeRequest.loadShareCode().doRequest();
    }

    private void showUserInfo() throws UnsupportedEncodingException {
        // The nickname is URL-decoded as UTF-8, so %XX escapes become characters and '+' becomes a
        // space.
        userNameView.setText(URLDecoder.decode(userMessage.getNickName(), "utf-8"));
        Glide.with(this.getApplicationContext())
                .load(userMessage.getPicUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(avatarView);

        growthValueView.setText("" + userMessage.getUserExp());
        gradeNameView.setText(userMessage.getLevelName());
        // Above 30000 the bar's maximum is twice the progress, so it always shows half full. For
        // example, exp 32000 with lower 30000 gives max 4000 and progress 2000. At exactly 30000
        // the else branch applies and uses expUpper - expLower.
        if (userMessage.getUserExp() > 30000) {
            growthProgress.setMax((userMessage.getUserExp() - userMessage.getExpLower()) * 2);
        } else {
            growthProgress.setMax(userMessage.getExpUpper() - userMessage.getExpLower());
        }
        growthProgress.setProgress(userMessage.getUserExp() - userMessage.getExpLower());

        if (userMessage.getUserExp() >= 30000) {
            needGrowthView.setText("恭喜您");
        } else {
            // Example: exp 5000 with upper 14999 shows "5000/15000" and a remaining 14999 - 5000 +
            // 1 = 10000. The +1 makes the next threshold expUpper + 1.
            needGrowthView.setText(userMessage.getUserExp() + "/" + (userMessage.getExpUpper() + 1) + "成长值，升级还需" + (userMessage.getExpUpper() - userMessage.getUserExp() + 1) + "成长值");
        }

        showVipLevel();
    }

    private void showVipLevel() {
        // The switch keys on expLower to pick the current tier. Every earlier bar is filled (max
        // 1, progress 1) and its icon set to yellow_hollow_round. The current tier's bar shows
        // userExp - expLower out of expUpper - expLower, and vipGradeIcon is set. An expLower
        // matching no case leaves all bars and the grade icon untouched.
        switch (userMessage.getExpLower()) {
            case 0:
                // With max 1, any userExp of 1 or more fills this bar completely, and 0 leaves it
                // empty.
                tongpaiProgress.setMax(1);
                tongpaiProgress.setProgress(userMessage.getUserExp());
                vipGradeIcon.setImageResource(R.mipmap.tiepaihuiyuan);
                break;
            case 1:
                tongpaiProgress.setMax(1);
                tongpaiProgress.setProgress(1);
                tongpaiIcon.setImageResource(R.drawable.yellow_hollow_round);

                yinpaiProgress.setMax(userMessage.getExpUpper() - userMessage.getExpLower());
                yinpaiProgress.setProgress(userMessage.getUserExp() - userMessage.getExpLower());
                vipGradeIcon.setImageResource(R.mipmap.tongpaihuiyuan);
                break;
            case 3000:
                tongpaiProgress.setMax(1);
                tongpaiProgress.setProgress(1);
                tongpaiIcon.setImageResource(R.drawable.yellow_hollow_round);

                yinpaiProgress.setMax(1);
                yinpaiProgress.setProgress(1);
                yinpaiIcon.setImageResource(R.drawable.yellow_hollow_round);

                jinpaiProgress.setMax(userMessage.getExpUpper() - userMessage.getExpLower());
                jinpaiProgress.setProgress(userMessage.getUserExp() - userMessage.getExpLower());
                vipGradeIcon.setImageResource(R.mipmap.yinpaihuiyuan);
                break;
            case 15000:
                tongpaiProgress.setMax(1);
                tongpaiProgress.setProgress(1);
                tongpaiIcon.setImageResource(R.drawable.yellow_hollow_round);

                yinpaiProgress.setMax(1);
                yinpaiProgress.setProgress(1);
                yinpaiIcon.setImageResource(R.drawable.yellow_hollow_round);

                jinpaiProgress.setMax(1);
                jinpaiProgress.setProgress(1);
                jinpaiIcon.setImageResource(R.drawable.yellow_hollow_round);

                zuanshiProgress.setMax(userMessage.getExpUpper() - userMessage.getExpLower());
                zuanshiProgress.setProgress(userMessage.getUserExp() - userMessage.getExpLower());
                vipGradeIcon.setImageResource(R.mipmap.jinpaihuiyuan);
                break;
            case 30000:
                tongpaiProgress.setMax(1);
                tongpaiProgress.setProgress(1);
                tongpaiIcon.setImageResource(R.drawable.yellow_hollow_round);

                yinpaiProgress.setMax(1);
                yinpaiProgress.setProgress(1);
                yinpaiIcon.setImageResource(R.drawable.yellow_hollow_round);

                jinpaiProgress.setMax(1);
                jinpaiProgress.setProgress(1);
                jinpaiIcon.setImageResource(R.drawable.yellow_hollow_round);

                zuanshiProgress.setMax(1);
                zuanshiProgress.setProgress(1);
                zuanshiIcon.setImageResource(R.drawable.yellow_hollow_round);

                // The last bar uses a fixed span of 10000 above expLower, because it has no upper
                // bound to measure against.
                moreZuanshiProgress.setMax(10000);
                moreZuanshiProgress.setProgress(userMessage.getUserExp() - userMessage.getExpLower());
                vipGradeIcon.setImageResource(R.mipmap.zuanshihuiyuan);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can set the text directly. An
     * unsuccessful response leaves the invite text unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInviteNumber(ShareCodeResponse response) {
        if (response.isSuccess()) {
            inviteView.setText(getString(R.string.invitation_number, response.getData().getInviteCode()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate. Without it, EventBus would keep a reference
        // to this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
