/*
 * Builds the account screen, which switches between a logged-out header and a logged-in header and
 * fills the logged-in one with the profile, member level, sign-in state and pending-order counts.
 * When its view is created it binds the views, picks the header from the stored "sid" and "oid"
 * preferences, posts an account request and, if logged in, a card-status request. Results come
 * back through EventBus: the account callback posts the parsed ToVipCenterBean to onInitImg, card
 * status arrives in callBack, and a ToggleState event either reloads the account or shows the
 * logged-out header. Every click goes through onClick, which checks the stored credentials before
 * opening the matching screen. The EventBus subscription is added in onCreateView and removed in
 * onDestroyView.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.api.request.charity.CardStatusRequest;
import com.dravozo.ygapp.api.request.message.MessageMarkAllReadRequest;
import com.dravozo.ygapp.api.responseVo.charity.CardStatusResponse;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.DravozoApp;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.activity.AfterSaleServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.CollectionActivity;
import com.dravozo.ygapp.yugongfang.activity.CouponsActivity;
import com.dravozo.ygapp.yugongfang.activity.MyAddressActivity;
import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.SeenActivity;
import com.dravozo.ygapp.yugongfang.activity.SettingActivity;
import com.dravozo.ygapp.yugongfang.activity.VipCenterActivity;
import com.dravozo.ygapp.yugongfang.activity.YgbActivity;
import com.dravozo.ygapp.yugongfang.activity.card.CardActivity;
import com.dravozo.ygapp.yugongfang.activity.customer.CustomerServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.activity.message.MessageActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.SignInActivity;
import com.dravozo.ygapp.yugongfang.event.ToggleState;
import com.dravozo.ygapp.yugongfang.bean.ToVipCenterBean;
import com.dravozo.ygapp.yugongfang.bean.WaitNumData;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;
import com.dravozo.ygapp.yugongfang.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One listener instance serves every bound view, so onClick tells clicks apart only by view id.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once and kept for the fragment's lifetime, so later onCreateView calls return the
     * same tree with its current texts and visibilities.
     */
    private View rootView;
    private ImageView settingBtn, msgBtn;
    private CircleImageView headImage;
    private TextView loginOrRegisterText;

    private ImageView loginBgImage;
    private RelativeLayout noLoginLayout, loggedLayout;
    private CircleImageView loggedHeadImage;
    private TextView nickNameText, vipGradeText, cardText, signInText, unSignInText;
    private ImageView vipGradeIcon;

    private TextView allOrderText;
    private ImageView payIcon, shipIcon, receiveIcon, commentIcon, afterSaleIcon;
    private TextView payCountText, shipCountText, receiveCountText, commentCountText, afterSaleCountText;
    private RelativeLayout payLayout, shipLayout, receiveLayout, commentLayout, afterSaleLayout;
    private LinearLayout redPacketLayout, couponLayout, vipLayout, ygbLayout, addressLayout, serviceLayout, seenLayout, collectionLayout;

    /**
     * Written only from the login result in onActivityResult; the other paths read the stored
     * preferences through isLoggedIn instead.
     */
    private boolean loggedIn = false;
    /**
     * loginResultCode is compared with the returned result code, not used to start an activity.
     * The sign-in result is matched against result code 1 instead.
     */
    private int loginRequestCode = 10000, loginResultCode = 10001, bindPhoneRequestCode = 10010, signInRequestCode = 10009;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the @Subscribe methods receive events
        // only while a view exists.
        EventBus.getDefault().register(this);
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_me, null);
        // A View can have only one parent, so the reused rootView is detached from its previous
        // container before the framework attaches it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);
        // Must run before updateLoginView and isLoggedIn, because both of them touch the bound
        // view fields.
        bindViews();
        updateLoginView(isLoggedIn());
        loadUserInfo();
        // The response is not handled here; it reaches callBack through the default EventBus.
        if (isLoggedIn()) new CardStatusRequest(EventBus.getDefault()).loadCardStatus().doRequest();
        return rootView;
    }

    /**
     * Sends whatever "sid", "userToken" and "oid" are stored, with an empty string for any missing
     * key, and relays the result to the UI through EventBus instead of touching views in the
     * callback.
     */
    private void loadUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", AppUtils.getString("sid", ""));
        map.put("userToken", AppUtils.getString("userToken", ""));
        map.put("oid", AppUtils.getString("oid", ""));
        OkHttpUtils.post().url("https://app.mall.example/appUserController/accountByAppUser")
                .params(map)
                .build()
                .execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        Log.d("onResponse1", (String) response);
                        ToVipCenterBean bean = JsonUtils.fromJson((String) response, ToVipCenterBean.class);
                        // An unparseable body is dropped silently and leaves the screen as it was.
                        if (bean == null) return;
                        // Error codes 0 and 1 both count as usable. The bean is posted instead of
                        // applied directly so that onInitImg updates the views on the main thread.
                        if (bean.getErrorCode() == 0 || bean.getErrorCode() == 1) {
                            EventBus.getDefault().post(bean);
                            if (bean.getUserMessage() != null) {
                                // Overwrites the stored credentials with the server's values,
                                // which isLoggedIn and the onClick gate read afterwards.
                                AppUtils.saveString("sid", bean.getUserMessage().getYgfUserCode());
                                AppUtils.saveString("userToken", bean.getUserMessage().getUserToken());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("error", String.valueOf(e.getMessage()));
                        // The toast is posted to the main thread because this callback's thread is
                        // not guaranteed to be the UI thread.
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(DravozoApp.appContext.getResources().getString(R.string.error_net));
                            }
                        });
                    }
                });
    }

    /**
     * Only swaps the two header layouts. When logged in with an empty "sid" (only "oid" stored),
     * it shows the same icon and label as level 1 in updateVipLevel, because updateVipLevel
     * returns early without a "sid".
     */
    public void updateLoginView(boolean isLogin) {
        if (isLogin) {
            loggedLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            String oid = AppUtils.getString("sid", "");
            if (TextUtils.isEmpty(oid)) {
                vipGradeIcon.setImageResource(R.mipmap.tiepaihuiyuan);
                vipGradeText.setText("注册会员");
            }
        } else {
            loggedLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * true refetches the account, and the result arrives later in onInitImg. false only swaps the
     * header and leaves the order badges as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOutLogin(ToggleState event) {
        if (event.isEnabled()) {
            loadUserInfo();
        } else {
            updateLoginView(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(CardStatusResponse response) {
        // A successful response shows the card only for PASS, INVALID or STOP. Any other status
        // leaves cardText's visibility unchanged, while a failed response hides it.
        if (response.isSuccess()) {
            switch (response.getData().getCardStatus()) {
                case PASS:
                case INVALID:
                case STOP:
                    cardText.setVisibility(View.VISIBLE);
                    cardText.setText("愚公" + response.getData().getCardName());
                    // Reassigned on every response; the latest listener replaces the previous one.
                    cardText.setOnClickListener(view -> {
                        startActivity(new Intent(getActivity(), CardActivity.class));
                    });
                    break;
                default:
                    break;
            }
        } else {
            cardText.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitImg(ToVipCenterBean bean) throws UnsupportedEncodingException {
        // Recomputes the header from the preferences first. If neither key is stored, isLoggedIn
        // also hides the four order badges.
        updateLoginView(isLoggedIn());
        if (bean != null) {
            // Without a stored "sid" or "oid", the bean is ignored entirely.
            if (!TextUtils.isEmpty(AppUtils.getString("sid", ""))
                    || !TextUtils.isEmpty(AppUtils.getString("oid", ""))) {
                // Profile fields are filled only with a user message and error code 0 or 1. The
                // sign-in state and order counts below are applied regardless of the error code.
                if (bean.getUserMessage() != null && (bean.getErrorCode() == 0 || bean.getErrorCode() == 1)) {
                    if (!TextUtils.isEmpty(bean.getUserMessage().getNickName())) {
                        // The nickname arrives URL-encoded, for example "a+b%21" decodes to "a
                        // b!". An empty nickname falls back to the fixed label below.
                        String str = URLDecoder.decode(bean.getUserMessage().getNickName(), "utf-8");
                        nickNameText.setText(str);
                    } else {
                        nickNameText.setText("未设置");
                    }
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The placeholder shows until the image loads. DiskCacheStrategy.ALL caches
                    // both the source and the transformed image.
                    Glide.with(getContext()).load(bean.getUserMessage().getPicUrl()).apply(options).into(loggedHeadImage);
                    AppUtils.saveString("UserPic", bean.getUserMessage().getPicUrl());
                    // Has an effect only if "sid" is stored, because updateVipLevel returns early
                    // without it.
                    updateVipLevel(bean.getUserMessage().getYgfUserLevelId());
                }
                // 0 shows the not-signed-in label; any other value shows the signed-in one.
                if (bean.getSign() == 0) {
                    signInText.setVisibility(View.GONE);
                    unSignInText.setVisibility(View.VISIBLE);
                } else {
                    unSignInText.setVisibility(View.GONE);
                    signInText.setVisibility(View.VISIBLE);
                }

                WaitNumData data = bean.getWaitNumData();
                if (data != null) {
                    int waitPay = data.getWaitPay();
                    int waitComment = data.getWaitComment();
                    int waitReceive = data.getWaitReceive();
                    int waitSend = data.getWaitSend();

                    // A zero count hides its badge, and any other value is shown as text: waitPay
                    // 3 displays "3". The after-sale badge is never updated here.
                    if (waitPay != 0) {
                        payCountText.setText("" + waitPay);
                        payCountText.setVisibility(View.VISIBLE);
                    } else {
                        payCountText.setVisibility(View.GONE);
                    }
                    if (waitSend != 0) {
                        shipCountText.setText("" + waitSend);
                        shipCountText.setVisibility(View.VISIBLE);
                    } else {
                        shipCountText.setVisibility(View.GONE);
                    }
                    if (waitReceive != 0) {
                        receiveCountText.setText("" + waitReceive);
                        receiveCountText.setVisibility(View.VISIBLE);
                    } else {
                        receiveCountText.setVisibility(View.GONE);
                    }
                    if (waitComment != 0) {
                        commentCountText.setText("" + waitComment);
                        commentCountText.setVisibility(View.VISIBLE);
                    } else {
                        commentCountText.setVisibility(View.GONE);
                    }
                } else {
                    // Without count data, all four order badges are hidden, matching the
                    // logged-out state.
                    payCountText.setVisibility(View.GONE);
                    shipCountText.setVisibility(View.GONE);
                    receiveCountText.setVisibility(View.GONE);
                    commentCountText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Maps levels 1 to 5 to a fixed icon and label. Any other id, including -1 from a sign-in
     * result without "LevelId", leaves both unchanged. Nothing changes without a stored "sid".
     */
    private void updateVipLevel(int ygfUserLevelId) {
        String oid = AppUtils.getString("sid", "");
        if (TextUtils.isEmpty(oid)) return;
        switch (ygfUserLevelId) {
            case 1:
                Glide.with(this)
                        .load(R.mipmap.tiepaihuiyuan)
                        .into(vipGradeIcon);
                vipGradeText.setText("注册会员");
                break;
            case 2:
                Glide.with(this)
                        .load(R.mipmap.tongpaihuiyuan)
                        .into(vipGradeIcon);
                vipGradeText.setText("铜牌会员");
                break;
            case 3:
                Glide.with(this)
                        .load(R.mipmap.yinpaihuiyuan)
                        .into(vipGradeIcon);
                vipGradeText.setText("银牌会员");
                break;
            case 4:
                Glide.with(this)
                        .load(R.mipmap.jinpaihuiyuan)
                        .into(vipGradeIcon);
                vipGradeText.setText("金牌会员");
                break;
            case 5:
                Glide.with(this)
                        .load(R.mipmap.zuanshihuiyuan)
                        .into(vipGradeIcon);
                vipGradeText.setText("钻石会员");
                break;
            default:
                break;
        }
    }

    /**
     * Returns true if either "sid" or "oid" is non-empty. On false it also hides the four order
     * badges, so it needs bindViews to have run.
     */
    private boolean isLoggedIn() {
        String sid = AppUtils.getString("sid", "");
        if (!TextUtils.isEmpty(sid)) {
            return true;
        }

        String unionId = AppUtils.getString("oid", "");
        if (!TextUtils.isEmpty(unionId)) {
            return true;
        }
        payCountText.setVisibility(View.GONE);
        shipCountText.setVisibility(View.GONE);
        receiveCountText.setVisibility(View.GONE);
        commentCountText.setVisibility(View.GONE);
        return false;
    }

    /**
     * Looks up each view field and attaches this fragment as the click listener. The order icons,
     * the after-sale badge and the login background are bound without a listener, and ll_vip gets
     * a listener without being stored.
     */
    private void bindViews() {
        settingBtn = rootView.findViewById(R.id.setting);
        msgBtn = rootView.findViewById(R.id.msg);
        headImage = rootView.findViewById(R.id.head_img);
        loginOrRegisterText = rootView.findViewById(R.id.loginoOrRegist);

        loginBgImage = rootView.findViewById(R.id.imageView);
        noLoginLayout = rootView.findViewById(R.id.rl_noLogin);
        loggedHeadImage = rootView.findViewById(R.id.head_img2);
        vipGradeIcon = rootView.findViewById(R.id.iv_vip_grade);
        nickNameText = rootView.findViewById(R.id.nickName);
        vipGradeText = rootView.findViewById(R.id.vip_grade);
        cardText = rootView.findViewById(R.id.tv_card);
        signInText = rootView.findViewById(R.id.qiandao);
        unSignInText = rootView.findViewById(R.id.weiqiandao);
        loggedLayout = rootView.findViewById(R.id.rl_login);

        allOrderText = rootView.findViewById(R.id.tv_all_order);
        payIcon = rootView.findViewById(R.id.tv_daifukuan);
        payCountText = rootView.findViewById(R.id.num_daifukuan);
        payLayout = rootView.findViewById(R.id.ll_daifukuan);
        shipIcon = rootView.findViewById(R.id.tv_daifahuo);
        shipCountText = rootView.findViewById(R.id.num_daifahuo);
        shipLayout = rootView.findViewById(R.id.ll_daifahuo);
        receiveIcon = rootView.findViewById(R.id.tv_daishouhuo);
        receiveCountText = rootView.findViewById(R.id.num_daishouhuo);
        receiveLayout = rootView.findViewById(R.id.ll_daishouhuo);
        commentIcon = rootView.findViewById(R.id.tv_daipingjia);
        commentCountText = rootView.findViewById(R.id.num_daipingjia);
        commentLayout = rootView.findViewById(R.id.ll_daipingjia);
        afterSaleIcon = rootView.findViewById(R.id.tv_shouhou);
        afterSaleCountText = rootView.findViewById(R.id.num_shouhou);
        afterSaleLayout = rootView.findViewById(R.id.ll_shouhou);
        redPacketLayout = rootView.findViewById(R.id.ll_hongbao);
        couponLayout = rootView.findViewById(R.id.ll_youhuiquano);
        vipLayout = rootView.findViewById(R.id.ll_huiyuan);
        ygbLayout = rootView.findViewById(R.id.ll_yugongbi);
        addressLayout = rootView.findViewById(R.id.ll_dizhiguanli);
        serviceLayout = rootView.findViewById(R.id.ll_kefu);
        seenLayout = rootView.findViewById(R.id.ll_kanguo);
        collectionLayout = rootView.findViewById(R.id.ll_shoucang);

        settingBtn.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        headImage.setOnClickListener(this);
        loginOrRegisterText.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        shipLayout.setOnClickListener(this);
        receiveLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        afterSaleLayout.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        ygbLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        loggedHeadImage.setOnClickListener(this);
        signInText.setOnClickListener(this);
        unSignInText.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        allOrderText.setOnClickListener(this);
        seenLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        rootView.findViewById(R.id.ll_vip).setOnClickListener(this);
    }

    /**
     * Removes the subscription added in onCreateView, so events arriving while no view exists do
     * not touch stale views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Every view except the login text and settings needs both "sid" and "userToken". For
        // example, if only "oid" is stored, the user is sent to phone binding, and with nothing
        // stored, to login; the click is then consumed.
        if (v.getId() != R.id.loginoOrRegist && v.getId() != R.id.setting) {
            String sid = AppUtils.getString("sid", "");
            String token = AppUtils.getString("userToken", "");
            String unionId = AppUtils.getString("oid", "");
            if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(token)) {
                if (!TextUtils.isEmpty(unionId)) {
                    ToastUtils.showToast("账户未绑定");
                    startActivityForResult(new Intent(getContext(), BindPhoneActivity.class), bindPhoneRequestCode);
                } else {
                    ToastUtils.showToast("账户未登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                return;
            }
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.msg:
                // Adds a second check through UserUtils on top of the gate. After opening the
                // message screen it sends mark-all-read, passing null where CardStatusRequest
                // receives the EventBus.
                if (UserUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                    new MessageMarkAllReadRequest(null).markAllRead().doRequest();
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // Both sign-in labels open the same screen for a result, and the returned level is
            // applied in onActivityResult.
            case R.id.qiandao:
            case R.id.weiqiandao:
                startActivityForResult(new Intent(getContext(), SignInActivity.class), signInRequestCode);
                break;
            // Only this path starts login for a result. The gate in this method starts login
            // without a request code, so that path never reaches onActivityResult.
            case R.id.loginoOrRegist:
                startActivityForResult(new Intent(getContext(), LoginActivity.class), loginRequestCode);
                break;
            case R.id.tv_all_order:
                startActivity(new Intent(getContext(), MyOrderActivity.class));
                break;
            // States 1 to 4 select the pay, ship, receive and comment lists; the all-orders entry
            // passes no state.
            case R.id.ll_daifukuan:
                intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                break;
            case R.id.ll_daifahuo:
                intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case R.id.ll_daishouhuo:
                intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("state", 3);
                startActivity(intent);
                break;
            case R.id.ll_daipingjia:
                intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("state", 4);
                startActivity(intent);
                break;
            case R.id.ll_shouhou:
                startActivity(new Intent(getContext(), AfterSaleServiceActivity.class));
                break;
            case R.id.ll_youhuiquano:
                startActivity(new Intent(getContext(), CouponsActivity.class));
                break;
            case R.id.ll_huiyuan:
                startActivity(new Intent(getContext(), VipCenterActivity.class));
                break;
            // ll_vip and ll_huiyuan open the same VIP center screen.
            case R.id.ll_vip:
                startActivity(new Intent(getContext(), VipCenterActivity.class));
                break;
            case R.id.ll_yugongbi:
                startActivity(new Intent(getContext(), YgbActivity.class));
                break;
            case R.id.ll_dizhiguanli:
                startActivity(new Intent(getContext(), MyAddressActivity.class));
                break;
            case R.id.ll_kefu:
                startActivity(new Intent(getContext(), CustomerServiceActivity.class));
                break;
            case R.id.ll_kanguo:
                startActivity(new Intent(getContext(), SeenActivity.class));
                break;
            case R.id.ll_shoucang:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
        }
    }

    /**
     * A login result needs both loginRequestCode and loginResultCode, and the header follows the
     * "isLogin" extra (false if absent). A sign-in result with code 1 refreshes the level from
     * "LevelId".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == loginResultCode && requestCode == loginRequestCode) {
            // The nickname and picture extras are read but not stored. The header shows them only
            // after the next account load reaches onInitImg.
            data.getStringExtra("NickName");
            data.getStringExtra("picUrl");
            loggedIn = data.getBooleanExtra("isLogin", false);
            updateLoginView(loggedIn);
        }
        if (resultCode == 1 && requestCode == signInRequestCode) {
            // -1 when the extra is missing; updateVipLevel ignores that value, so the current
            // level stays.
            int levelId = data.getIntExtra("LevelId", -1);
            updateVipLevel(levelId);
        }
    }
}
