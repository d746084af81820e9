/*
 * Shows the user's card screen: the nickname and avatar come from the login JSON stored under
 * "user_bean", and three requests then report back through EventBus on the main thread. The
 * user-card response sets the expiry text and which buttons are enabled or visible, based on the
 * card status combined with the re-examination status. The apply-data response is kept for the
 * renewal button, and the share-code response fills in the invitation number. The activity
 * registers with the bus in onCreate before sending the requests and unregisters in onDestroy.
 * Clicks open the renewal application, the card introduction, the task screen or the data screen.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dravozo.ygapp.api.request.charity.ApplyDataRequest;
import com.dravozo.ygapp.api.request.charity.ShareCodeRequest;
import com.dravozo.ygapp.api.request.charity.UserCardRequest;
import com.dravozo.ygapp.api.responseVo.charity.ApplyDataResponse;
import com.dravozo.ygapp.api.responseVo.charity.ShareCodeResponse;
import com.dravozo.ygapp.api.responseVo.charity.UserCardResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardOptionEnum;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.LoginBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.DateType;
import com.dravozo.ygapp.yugongfang.utils.DateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardActivity extends BaseActivity {

    @BindView(R.id.toolbar_title) TextView title;
    @BindView(R.id.toolbar)       Toolbar  mToolbar;
    @BindView(R.id.iv_head)       ImageView mIvHead;//用户头像
    @BindView(R.id.tv_name)       TextView mTvName;//用户姓名
    @BindView(R.id.tv_time)       TextView mTvTime;//用户到期时间

    @BindView(R.id.tv_invite_number)TextView  mTvInviteNumber;//邀请码编号
    @BindView(R.id.iv_card)         ImageView mIvCard;//公益卡
    @BindView(R.id.tv_card_desc)    TextView  mTvCardDesc;//描述
    @BindView(R.id.bt_apply)        Button    mBtApply;//申请
    @BindView(R.id.bt_change)       Button    mBtChange;//改变
    @BindView(R.id.tv_task)         TextView  mBtTask;
    @BindView(R.id.tv_data)         TextView  mBtData;

    /**
     * Holds the latest successful user-card response, read only inside callBack.
     */
    CardApplyBean userCard;
    /**
     * Passed unchanged to CardApplyActivity when renewing; stays null until an apply-data response
     * succeeds.
     */
    CardApplyBean applyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        // Registration comes before initView sends the requests, so a response posted to the bus
        // always finds this subscriber.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        title.setText("晨星卡");
        mToolbar.setNavigationOnClickListener(v -> finish());

        // 等用户卡请求回来确认是否启用续卡按钮
        mBtApply.setEnabled(false);
        // The change button stays hidden until a user-card response with an INVALID or STOP card
        // status shows it.
        mBtChange.setVisibility(View.GONE);

        // The stored login JSON is parsed with Gson into UserMessageBean to supply the nickname
        // and avatar URL.
        String userMessage = AppUtils.getString("user_bean", "");
        LoginBean.UserMessageBean userMessageBean = new Gson().fromJson(userMessage,
                LoginBean.UserMessageBean.class);

        try {
            // The nickname is stored URL-encoded and decoded as UTF-8, for example "a%20b" becomes
            // "a b".
            mTvName.setText(URLDecoder.decode(userMessageBean.getNickName(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // circleCrop makes the avatar round, and the placeholder shows while the image loads.
        Glide.with(this)
                .asBitmap()
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.yugongfang))
                .load(userMessageBean.getPicUrl())
                .into(mIvHead);

        // The three requests run independently, and their responses may arrive in any order.
        // EventBus picks the handler by the response's type.
        new UserCardRequest(EventBus.getDefault()).loadUserCard().doRequest();
        new ApplyDataRequest(EventBus.getDefault()).loadApplyData().doRequest();
        new ShareCodeRequest(EventBus.getDefault()).loadShareCode().doRequest();
    }

    @OnClick({R.id.bt_apply, R.id.tv_task, R.id.tv_data, R.id.bt_change})
    public void onClick(View view) {
        switch (view.getId()) {
            // 执行续卡
            case R.id.bt_apply:
                // Starts CardApplyActivity in RENEWAL mode with whatever applyData holds at the
                // time of the click.
                CardApplyActivity
                        .startWithBean(this, CardOptionEnum.RENEWAL, applyData);
                break;
            // 卡片介绍
            case R.id.bt_change:
                startActivity(new Intent(this, CardIntroduceActivity.class));
                break;
            // 任务中
            case R.id.tv_task:
                startActivity(new Intent(this, CardTaskActivity.class));
                break;
            // 资料中
            case R.id.tv_data:
                startActivity(new Intent(this, CardApplyResultActivity.class));
                break;
        }
    }

    /**
     * Only a successful response changes the screen. reOn equal to 1 enables the apply button
     * first, but the status switch below can override that; for example, PASS with EXAMINE_WAIT
     * disables it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(UserCardResponse userCardResponse) {
        if (userCardResponse.isSuccess()) {
            userCard = userCardResponse.getData();
            if(userCard.getReOn() == 1){
                mBtApply.setEnabled(true);
            }
            // A card status other than PASS, INVALID or STOP falls to default and leaves the
            // screen as initView set it, apart from the reOn check above.
            switch (userCard.getCardStatus()) {
                case PASS:
                    switch(userCard.getReStatus()){
                        case NO_APPLY:
                            // endTime is in seconds, and multiplying by 1000L converts it to
                            // milliseconds in long arithmetic; 86400 becomes 86,400,000 ms, one
                            // day after the epoch.
                            mTvTime.setText(getString(R.string.card_expire_data,
                                    DateUtils.formatDate(new Date(userCard.getEndTime() * 1000L), DateType.N_YMD)));
                            break;
                        case EXAMINE_WAIT:
                            mTvTime.setText("续卡审核中");
                            mBtApply.setEnabled(false);
                            break;
                        case EXAMINE_PASS:
                            mTvTime.setText(getString(R.string.card_expire_data,
                                    DateUtils.formatDate(new Date(userCard.getEndTime() * 1000L), DateType.N_YMD)));
                            break;
                        case EXAMINE_FAIL:
                            mTvTime.setText("续卡审核不通过，请前去我的资料-修改申请资料。");
                            mBtApply.setEnabled(true);
                            break;
                    }
                    break;
                // For an expired card, NO_APPLY and EXAMINE_PASS give the same result: a message
                // to apply again, the apply and change buttons active, and the task and data
                // entries hidden.
                case INVALID:
                    switch(userCard.getReStatus()){
                        case NO_APPLY:
                            mTvTime.setText("已过期，请重新申请晨星卡。");
                            mBtApply.setEnabled(true);
                            mBtChange.setVisibility(View.VISIBLE);
                            mBtTask.setVisibility(View.GONE);
                            mBtData.setVisibility(View.GONE);
                            break;
                        case EXAMINE_WAIT:
                            mTvTime.setText("续卡审核中");
                            mBtApply.setEnabled(false);
                            mBtTask.setVisibility(View.VISIBLE);
                            mBtData.setVisibility(View.VISIBLE);
                            break;
                        case EXAMINE_PASS:
                            mTvTime.setText("已过期，请重新申请晨星卡。");
                            mBtApply.setEnabled(true);
                            mBtChange.setVisibility(View.VISIBLE);
                            mBtTask.setVisibility(View.GONE);
                            mBtData.setVisibility(View.GONE);
                            break;
                        // A failed renewal review keeps the task and data entries visible so the
                        // user can reach and edit the application data.
                        case EXAMINE_FAIL:
                            mTvTime.setText("续卡审核不通过，请前去我的资料-修改申请资料。");
                            mBtApply.setEnabled(true);
                            mBtChange.setVisibility(View.VISIBLE);
                            mBtTask.setVisibility(View.VISIBLE);
                            mBtData.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                // STOP removes the apply button from the layout instead of just disabling it, and
                // also hides the task and data entries.
                case STOP:
                    mTvTime.setText("已停用");
                    mBtApply.setVisibility(View.GONE);
                    mBtChange.setVisibility(View.VISIBLE);
                    mBtTask.setVisibility(View.GONE);
                    mBtData.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // 加载用户卡图片
            Glide.with(this)
                    .load(userCard.getCardPic())
                    .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(mIvCard);
            // A missing description is shown as an empty string.
            mTvCardDesc.setText(userCard.getCardDesc() == null ? "" : userCard.getCardDesc());
        }
    }

    /**
     * Both handlers share a name and differ only by parameter type; EventBus delivers each
     * response type to the method that takes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInviteNumber(ApplyDataResponse response) {
        if (response.isSuccess()) {
            applyData = response.getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInviteNumber(ShareCodeResponse response) {
        if (response.isSuccess()) {
            // Fills the invitation_number format string with the invite code from the response.
            mTvInviteNumber.setText(getString(R.string.invitation_number, response.getData().getInviteCode()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops delivery to a destroyed activity and releases the bus's reference to
        // it.
        EventBus.getDefault().unregister(this);
    }
}
