/*
 * Shows the user's daily sign-in screen and lets the user sign in for today. The screen holds the
 * profile and growth progress, the sign streak, a reward hint, a month calendar with signed days
 * marked, and a recommendation list. onCreate fetches the sign page data, and the handler parses
 * it on the UI thread and calls bindSignData, then initCalendar. initCalendar fetches the signed
 * days of the shown month into the shared signedDates list, which marks the calendar. Signing in
 * posts a request, marks today locally, may show an award dialog, and then reloadSignPage fetches
 * and binds everything again. Leaving by the back button or back key returns the user's level id
 * as the result, but only once the page data has loaded.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.activity.SignLogActivity;
import com.dravozo.ygapp.yugongfang.adapter.RecommendAdapter;
import com.dravozo.ygapp.yugongfang.bean.GoToSignBean;
import com.dravozo.ygapp.yugongfang.bean.RecommendBean;
import com.dravozo.ygapp.yugongfang.bean.UserOneMonthSignBean;
import com.dravozo.ygapp.yugongfang.bean.UserSignBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.CircleImageView;
import com.dravozo.ygapp.yugongfang.view.dialog.AwardDialog;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.dravozo.ygapp.yugongfang.view.signview.KCalendar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements View.OnClickListener, so one onClick switch on view ids serves every button that
 * onCreate registers.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private ImageView searchButton;
    private TextView saveText;
    private ZLoadingView loadingView;
    private NestedScrollView scrollView;
    private TextView showRecordText;
    private CircleImageView headImage;
    private ImageView vipGradeImage;
    private TextView nickNameText;
    private TextView userLevelText;
    private ProgressBar expProgressBar;
    private TextView growthText;
    private TextView userExpText;
    private TextView needExpText;
    private TextView monthText;
    private TextView dateText;
    private TextView weekTextView;
    private LinearLayout continuousSignLayout;
    private TextView continuousSignTextView;
    private TextView preferentialPromptText;
    private ImageView showSignButton;
    private LinearLayout hideSignLayout;
    private ImageView lastMonthButton;
    private TextView yearMonthText;
    private ImageView nextMonthButton;
    private RelativeLayout currentDateLayout;
    private KCalendar calendar;
    private ImageView hideSignButton;
    private LinearLayout showSignLayout;
    private RecyclerView recyclerView;
    private ImageView signButton;
    private FrameLayout frameLayout;

    private String pendingDate = null;

    /**
     * The parsed sign page answer. It stays null until a response with error code 0 arrives, and
     * the handler, onClick and onKeyDown test it for null to tell whether the page has loaded.
     */
    private GoToSignBean signData;
    /**
     * Both are copied from signData on each bind, so they follow the latest reload.
     */
    private GoToSignBean.UserMessageBean userMessage;
    private GoToSignBean.NextLevelBean nextLevel;
    /**
     * Every signed day seen so far, as yyyy-MM-dd strings, across all months fetched. The whole
     * list is passed to calendar.addMarks each time, so days from earlier months stay in it.
     */
    private List<String> signedDates = new ArrayList<>();
    /**
     * The list the RecommendAdapter shows. bindSignData refills it in place rather than replacing
     * it.
     */
    private List<RecommendBean> recommendList;
    /**
     * The year and month the calendar shows. loadMonthSigns sends these fields, so they must hold
     * the wanted month before it is called.
     */
    private int currentYear;
    private int currentMonth;

    /**
     * Moves a view from one of its own heights above its place (Y from -1 to 0) down into place.
     * It is used on whichever layout is being shown.
     */
    private TranslateAnimation showAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0);

    /**
     * Moves a view from its place up by one of its own heights (Y from 0 to -1). It is used on the
     * layout being hidden, and the two layouts share both animation objects.
     */
    private TranslateAnimation hideAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, -1f);

    // Binds the first sign page response on the UI thread
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only loadSignPage sends a message, and it always uses what 1.
            if (msg.what == 1) {
                String result = (String) msg.obj;
                // The spinner is hidden and the content shown before parsing, so they switch even
                // when the answer turns out to be unusable.
                loadingView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                // Binding happens only while signData is null, so a message that arrives after
                // reloadSignPage has set signData is ignored; reloads bind through their own path.
                if (signData == null) {
                    signData = JsonUtils.fromJson(result, GoToSignBean.class);
                    // An answer with an error code (an ended session, which ApiResponseCallback
                    // already sent to login) has no user to bind.
                    if (signData == null || signData.getErrorCode() != 0) {
                        signData = null;
                        return;
                    }
                    try {
                        bindSignData();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Runs even when decoding the nickname threw, so the calendar still loads its
                    // month.
                    initCalendar();
                }
            }
        }
    };

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        Map<String, String> pData = new HashMap();
        // Reports a visit under the page key act_sign before any view work.
        pData.put("page", "act_sign");
        PageVisitUtils.recordPageVisit(pData);

        recommendList = new ArrayList<>();
        //获取控件
        initViews();

        //设置监听事件
        backButton.setOnClickListener(this);
        // Listeners need the views looked up by initViews, so that call must come first.
        showRecordText.setOnClickListener(this);
        signButton.setOnClickListener(this);
        showSignButton.setOnClickListener(this);
        lastMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        hideSignButton.setOnClickListener(this);

        // Until the handler binds the first answer, only the loading spinner shows.
        loadingView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        titleText.setText("签到");

        loadSignPage();
    }

    /**
     * Sends the stored sid, userToken and oid, each an empty string when absent. A response goes
     * to the handler as message 1; an error is handled in onError.
     */
    private void loadSignPage() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("userToken", AppUtils.getString("userToken", ""));
        params.put("oid", AppUtils.getString("oid", ""));
        OkHttpUtils
                .post()
                .url("https://app.shop.example/appUserController/goToSignPageByAppUser")
                .params(params)
                .build()
                .execute(new ApiResponseCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        Log.d("onError", String.valueOf(e.getMessage()));
                        // On failure the spinner is hidden but the content stays hidden too, so
                        // the screen shows only the net error.
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                showNetError();
                                loadingView.setVisibility(View.GONE);
                            }
                        });


                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    // Hands the raw text to the handler unparsed; parsing and binding happen in
                    // handleMessage on the UI thread.
                    public void handleResponse(String response, int id) {
                        Log.d("onResponse", response);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Fills the views from signData. The handler and reloadSignPage both call it, so running it
     * again must give the same result: list contents are replaced, the divider is added once and a
     * new adapter is set. If the nickname cannot be URL-decoded as UTF-8 it throws, and the views
     * after that step stay unfilled.
     */
    private void bindSignData() throws UnsupportedEncodingException {
        // The answer may come after the screen was left; a destroyed screen takes no more images.
        if (isDestroyed()) {
            return;
        }
        monthText.setText(signData.getMonth());
        dateText.setText(signData.getDay());
        weekTextView.setText(signData.getWeek());
        // Needs signData already set, since it reads the level id from it.
        loadVipBadge();
        userMessage = signData.getUserMessage();
        nextLevel = signData.getNextLevel();
        Glide
                .with(this)
                .load(userMessage.getPicUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(headImage);
        // The nickname arrives URL-encoded; decoding turns %XX byte sequences into UTF-8
        // characters and '+' into a space.
        nickNameText.setText(URLDecoder.decode(userMessage.getNickName(), "utf-8"));
        userExpText.setText(userMessage.getUserExp() + "");
        if (nextLevel != null) {
            // The gap is the next level's lower bound minus the current exp. For example, expLower
            // 500 and userExp 320 show 还差180成长值. A null next level shows the top-level message
            // instead.
            needExpText.setText("距离" + nextLevel.getLevelName() + "还差" + (nextLevel.getExpLower() - userMessage.getUserExp()) + "成长值");
        } else {
            needExpText.setText("恭喜您，你已到达最高等级");
        }
        // The bar runs from 0 to the current level's upper bound, so userExp 320 with expUpper 500
        // fills 64 percent of it.
        expProgressBar.setMax(userMessage.getExpUpper());
        expProgressBar.setProgress(userMessage.getUserExp());
        userLevelText.setText(userMessage.getLevelName());

        List<GoToSignBean.YgfSignAwardEntityListBean> ygfSignAwardEntityList = signData.getYgfSignAwardEntityList();
        // Only the first award rule is shown, and its type picks the amount in the prompt: type 1
        // uses ygfMoney, type 2 expAmount and type 3 the coupon money. Any other type, or an empty
        // list, leaves the previous prompt text.
        if (ygfSignAwardEntityList != null && ygfSignAwardEntityList.size() > 0) {
            GoToSignBean.YgfSignAwardEntityListBean bean = ygfSignAwardEntityList.get(0);
            switch (bean.getAwardType()) {
                case 1:
                    preferentialPromptText.setText("连续签到" + bean.getSignContinueDays() + "天，可获取" + bean.getYgfMoney() + "愚公币");
                    break;
                case 2:
                    preferentialPromptText.setText("连续签到" + bean.getSignContinueDays() + "天，可获取" + bean.getExpAmount() + "成长值");
                    break;
                case 3:
                    // The cast drops the fraction, so a coupon money of 9.9 shows as 9.
                    preferentialPromptText.setText("连续签到" + bean.getSignContinueDays() + "天，可获取" + ((int) bean.getCouponMoney()) + "优惠券");
                    break;
            }
        }

        // When the record entity is missing, the streak count keeps its previous text.
        if (signData.getYgfSignRecordExEntity() != null) {
            int signDays = signData.getYgfSignRecordExEntity().getSignDays();
            continuousSignTextView.setText(signDays + "");
        }

        // An isSign of 1 shows the signed image and disables the button. Any other value shows the
        // unsigned image and enables it, so the reload after signing sets the button from the
        // server's state.
        if (signData.getIsSign() == 1) {
            signButton.setImageResource(R.mipmap.sign);
            signButton.setEnabled(false);
        } else {
            signButton.setImageResource(R.mipmap.weiqandao);
            signButton.setEnabled(true);
        }

        List<RecommendBean> signRecommends = signData.getRecommendList();
        // A null list from the server keeps the previous recommendations instead of clearing them.
        if (signRecommends != null) {
            recommendList.clear();
            recommendList.addAll(signRecommends);
        }
        RecommendAdapter adapter = new RecommendAdapter(this, recommendList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // bindSignData runs again after each reload, and without this check every run would add
        // another divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 2, R.color.gray));
        }
        // A new adapter over the same shared list is set on every bind.
        recyclerView.setAdapter(adapter);
    }

    private void loadVipBadge() {
        // Picks a badge image from the user's level id, 1 to 5, only when a sid is stored. Other
        // ids, or an empty sid, leave the badge image unchanged.
        if (!TextUtils.isEmpty(AppUtils.getString("sid", ""))) {
            int ygfUserLevelId = signData.getUserMessage().getYgfUserLevelId();
            switch (ygfUserLevelId) {
                case 1:
                    Glide.with(this).load(R.mipmap.tiepaihuiyuan).into(vipGradeImage);
                    break;
                case 2:
                    Glide.with(this).load(R.mipmap.tongpaihuiyuan).into(vipGradeImage);
                    break;
                case 3:
                    Glide.with(this).load(R.mipmap.yinpaihuiyuan).into(vipGradeImage);
                    break;
                case 4:
                    Glide.with(this).load(R.mipmap.jinpaihuiyuan).into(vipGradeImage);
                    break;
                case 5:
                    Glide.with(this).load(R.mipmap.zuanshihuiyuan).into(vipGradeImage);
                    break;
            }
        }
    }

    /**
     * 获取签到日志
     *
     * @param year  年
     * @param month 月
     */
    private void loadMonthSigns(int year, int month) {

        // The request sends the fields currentYear and currentMonth rather than the parameters;
        // every call in this class passes those same fields anyway.
        Map params = new HashMap();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("userToken", AppUtils.getString("userToken", ""));
        params.put("year", currentYear + "");
        params.put("month", currentMonth + "");
        OkHttpUtils.post().url("https://app.shop.example/appUserController/userOneMonthSignByAppUser").params(params).build().execute(new ApiResponseCallback() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves the existing marks as they are.
                showNetError();
            }

            @SuppressLint("SimpleDateFormat")
            public void handleResponse(final String response, int id) {
                Log.d("initSignLog", response + currentYear + "......" + currentMonth);
                // Parsing runs in the callback, and only the view update is posted to the main
                // thread.
                final UserOneMonthSignBean signBean = JsonUtils.fromJson(response, UserOneMonthSignBean.class);
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (signBean == null) {
                            return;
                        }
                        if (signBean != null && signBean.getErrorCode() == 0) {
                            List<UserOneMonthSignBean.YgfSignRecordExEntityListBean> ygfSignRecordExEntityList = signBean.getYgfSignRecordExEntityList();
                            // Each record's sign time is formatted as yyyy-MM-dd and added only if
                            // not yet present, so fetching the same month twice adds no
                            // duplicates.
                            for (UserOneMonthSignBean.YgfSignRecordExEntityListBean bean : ygfSignRecordExEntityList) {
                                String date = bean.getSignYear() + "-" + bean.getSignMonth() + "-" + bean.getSignday();
                                String signDate = new SimpleDateFormat("yyyy-MM-dd").format(bean.getSignTime());
                                if (!signedDates.contains(signDate)) {
                                    signedDates.add(signDate);
                                }
                            }
                            // Marks every collected date, including dates from other months
                            // fetched earlier.
                            calendar.addMarks(signedDates, 0);
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化日历控件
     */
    private void initCalendar() {
        // Reads the month the calendar currently shows into the label and the fields, then fetches
        // that month's signed days.
        yearMonthText.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
        currentYear = calendar.getCalendarYear();
        currentMonth = calendar.getCalendarMonth();
        loadMonthSigns(currentYear, currentMonth);
        // The listener keeps the fields and label in step with the calendar. lastMonth and
        // nextMonth in onClick read the fields right after moving the calendar, so they fetch the
        // new month only if this listener has already run. Each reload calls initCalendar again
        // and sets a new listener.
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                currentYear = year;
                currentMonth = month;
                yearMonthText.setText(year + "年" + month + "月");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Returns result code 1 with the LevelId extra only once page data has loaded; before
            // that the screen finishes without setting a result.
            case R.id.iv_back:
                Intent intent = new Intent();
                if (signData != null) {
                    intent.putExtra("LevelId", signData.getUserMessage().getYgfUserLevelId());
                    setResult(1, intent);
                }
                finish();
                break;
            case R.id.showRecord:
                startActivity(new Intent(this, SignLogActivity.class));
                break;
            case R.id.sign:
                Map params = new HashMap();
                params.put("sid", AppUtils.getString("sid", ""));
                params.put("userToken", AppUtils.getString("userToken", ""));

                // The button shows the signed image and is disabled before the request, so further
                // taps send nothing while it runs.
                signButton.setImageResource(R.mipmap.sign);
                signButton.setEnabled(false);

                OkHttpUtils.post().url("https://app.shop.example/appUserController/userSignByAppUser").params(params).build().execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request enables the button again but keeps the signed image.
                        signButton.setEnabled(true);
                        showNetError();
                    }

                    public void handleResponse(final String response, int id) {
                        // Enabled on every answer; on success the reload's bindSignData then sets
                        // the button state from isSign again.
                        signButton.setEnabled(true);
                        Log.d("signOnResponse", response);
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                UserSignBean signBean = JsonUtils.fromJson(response, UserSignBean.class);
                                if (signBean == null) {
                                    return;
                                }
                                if (signBean.getErrorCode() == 0) {
                                    List<UserSignBean.SignLogBean> signLog = signBean.getSignLog();
                                    // Today's date on the device clock, as yyyy-MM-dd, is marked
                                    // at once rather than waiting for the reload.
                                    Date currentDate = new Date(System.currentTimeMillis());
                                    String currentDay = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
                                    Log.d("currentDay", currentDay);
                                    signedDates.add(currentDay);
                                    calendar.addMarks(signedDates, 0);
                                    // The award dialog appears only when the answer lists at least
                                    // one award. It cannot be cancelled, and its look button opens
                                    // the sign log.
                                    if (signLog.size() > 0) {
                                        AwardDialog dialog = new AwardDialog.Builder(SignInActivity.this)
                                                .setAward(signLog)
                                                .setOnClickLookListener(new AwardDialog.Builder.OnClickLookListener() {
                                                    @Override
                                                    public void onClick(int position) {
                                                        Log.d("awardDialog", "查看了" + position);
                                                        startActivity(new Intent(SignInActivity.this, SignLogActivity.class));
                                                    }
                                                })
                                                .create();
                                        dialog.setCancelable(false);
                                        dialog.show();

                                    }
                                    // Fetches the page again so exp, level, streak, reward hint
                                    // and button state reflect the new sign-in.
                                    reloadSignPage();
                                } else {
                                    // A refused sign-in restores the unsigned image, enables the
                                    // button and shows the server's message.
                                    signButton.setImageResource(R.mipmap.weiqandao);
                                    signButton.setEnabled(true);
                                    ToastUtils.showToast(signBean.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.showSignView:
                // Show and hide swap which of the two layouts is visible, sliding the incoming one
                // down into place and the outgoing one up.
                showSignLayout.setAnimation(showAnimation);
                showSignLayout.setVisibility(View.VISIBLE);
                hideSignLayout.setAnimation(hideAnimation);
                hideSignLayout.setVisibility(View.GONE);
                break;
            case R.id.hideSignView:
                hideSignLayout.setAnimation(showAnimation);
                hideSignLayout.setVisibility(View.VISIBLE);
                showSignLayout.setAnimation(hideAnimation);
                showSignLayout.setVisibility(View.GONE);
                break;
            case R.id.lastMonth:
                // The calendar moves first so the listener can update the fields before they are
                // sent.
                calendar.lastMonth();
                loadMonthSigns(currentYear, currentMonth);
                break;
            case R.id.nextMonth:
                calendar.nextMonth();
                loadMonthSigns(currentYear, currentMonth);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. It does the same as the back button and returns true
        // to consume the key.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent intent = new Intent();
        if (signData != null) {
            intent.putExtra("LevelId", signData.getUserMessage().getYgfUserLevelId());
            setResult(1, intent);
        }
        finish();
        return true;
    }

    /**
     * Sends the same request as loadSignPage, but parses the answer in the callback. Only an
     * answer with error code 0 replaces signData and is bound on the main thread; an error or
     * unusable answer keeps the old data and leaves the loading view alone.
     */
    private void reloadSignPage() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("userToken", AppUtils.getString("userToken", ""));
        params.put("oid", AppUtils.getString("oid", ""));
        OkHttpUtils
                .post()
                .url("https://app.shop.example/appUserController/goToSignPageByAppUser")
                .params(params)
                .build()
                .execute(new ApiResponseCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        Log.d("onError", String.valueOf(e.getMessage()));
                        showNetError();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, int id) {
                        Log.d("onResponse", response);
                        final GoToSignBean signBean = JsonUtils.fromJson(response, GoToSignBean.class);

                        if (signBean != null && signBean.getErrorCode() == 0) {
                            signData = signBean;
                            AppUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        bindSignData();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Runs initCalendar again, which fetches the shown month's
                                    // signed days and sets a new listener.
                                    initCalendar();
                                }
                            });
                        }
                    }
                });
    }

    private void initViews() {
        // Must run after setContentView has inflated the layout, and before onCreate registers the
        // click listeners on these views.
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        loadingView = findViewById(R.id.zltv);
        showRecordText = findViewById(R.id.showRecord);
        headImage = findViewById(R.id.headImg);
        vipGradeImage = findViewById(R.id.iv_vip_grade);
        nickNameText = findViewById(R.id.nickName);
        userLevelText = findViewById(R.id.userLevel);
        expProgressBar = findViewById(R.id.progressBar);
        growthText = findViewById(R.id.chengzhangzhi);
        userExpText = findViewById(R.id.userExp);
        needExpText = findViewById(R.id.needExp);
        signButton = findViewById(R.id.sign);
        frameLayout = findViewById(R.id.frameLayout);
        monthText = findViewById(R.id.month);
        dateText = findViewById(R.id.date);
        weekTextView = findViewById(R.id.weekday);
        continuousSignTextView = findViewById(R.id.continuousSign);
        continuousSignLayout = findViewById(R.id.ll_lianxuqiandao);
        preferentialPromptText = findViewById(R.id.preferential_prompt);
        showSignButton = findViewById(R.id.showSignView);
        hideSignLayout = findViewById(R.id.ll_hideSignView);
        yearMonthText = findViewById(R.id.tv_sign_year_month);
        lastMonthButton = findViewById(R.id.lastMonth);
        nextMonthButton = findViewById(R.id.nextMonth);
        currentDateLayout = findViewById(R.id.rl_current_date);
        calendar = findViewById(R.id.popupwindow_calendar);
        hideSignButton = findViewById(R.id.hideSignView);
        showSignLayout = findViewById(R.id.ll_showSignView);
        recyclerView = findViewById(R.id.recyclerView);
        scrollView = findViewById(R.id.sv);
    }
}
