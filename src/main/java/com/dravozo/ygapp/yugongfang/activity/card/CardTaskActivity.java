/*
 * Shows the user's card and its task state, with two tabs for the task list and the received
 * tasks. initView builds both fragments and the pager, has TaskListFragment call back onFinish
 * here, and sends the user card request. callBack receives the response on the main thread through
 * the default EventBus and fills the icon, expiry hint and description. It also tells
 * TaskReceiveFragment whether must-do tasks apply. The mCardApply it stores is read later by
 * onFinish when a task is claimed.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravozo.ygapp.api.request.charity.UserCardRequest;
import com.dravozo.ygapp.api.responseVo.charity.UserCardResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.FragmentModelAdapter;
import com.dravozo.ygapp.yugongfang.bean.FragmentModel;
import com.dravozo.ygapp.yugongfang.callback2.RefreshCallback;
import com.dravozo.ygapp.yugongfang.utils.DateType;
import com.dravozo.ygapp.yugongfang.utils.DateUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.dialog.CardExpireHintDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡片任务
 */
public class CardTaskActivity extends BaseActivity implements RefreshCallback {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_hint_expire)
    TextView mTvHintExpire;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_card_icon)
    ImageView mTvCardIcon;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    CardApplyBean mCardApply;
    CardExpireHintDialog mExpireDialog;
    TaskListFragment mTaskListFragment;
    TaskReceiveFragment mTaskReceiveFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_task);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mToolbarTitle.setText(R.string.task);
        // Hidden until a card response reports reOn equal to 1.
        mTvHintExpire.setVisibility(View.GONE);

        mExpireDialog = new CardExpireHintDialog();
        // The dialog's confirm button only closes it.
        mExpireDialog.setSureClick(v -> mExpireDialog.dismiss());

        mTaskListFragment = TaskListFragment.newInstance();
        // After a successful claim, the list fragment calls onFinish on this activity.
        mTaskListFragment.setTaskReceiveListener(this);

        mTaskReceiveFragment = TaskReceiveFragment.newInstance();

        List<FragmentModel> fragments = new ArrayList<>();
        fragments.add(new FragmentModel(mTaskListFragment, getString(R.string.task_list)));
        fragments.add(new FragmentModel(mTaskReceiveFragment, getString(R.string.task_receive)));

        mViewPager.setAdapter(new FragmentModelAdapter(getSupportFragmentManager(), fragments));
        mTabLayout.setupWithViewPager(mViewPager);

        new UserCardRequest(EventBus.getDefault()).loadUserCard().doRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(UserCardResponse response) {
        if (response.isSuccess()) {
            mCardApply = response.getData();
            Glide.with(this)
                    .load(mCardApply.getCardPic())
                    .into(mTvCardIcon);
            // The hint is only ever shown here, never hidden again, because it starts hidden.
            if (mCardApply.getReOn() == 1) {
                mTvHintExpire.setVisibility(View.VISIBLE);
            }
            mTaskReceiveFragment.setShowMustTask(mCardApply.isTask());
            if (mCardApply.isTask()) {
                // A negative monthly finish count is shown as 0: for example, -2 becomes 0 and 3
                // stays 3.
                mTvDesc.setText(getString(R.string.task_desc, (mCardApply.getFinishNumMonth() < 0 ? 0 : mCardApply.getFinishNumMonth())));
            } else {
                mTvDesc.setText("恭喜您，下月仍可享受折扣，任务不定期更新，每个月可能需完成任务才可享受折扣。");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFinish() {
        // mCardApply stays null until the card response succeeds, so until then, or whenever reOn
        // is not 1, a claim only shows a toast.
        if (mCardApply != null && mCardApply.getReOn() == 1) {
            // endTime is treated as seconds; multiplying by 1000L gives milliseconds for Date and
            // does the product in long arithmetic, so large values do not overflow int.
            mExpireDialog.setContent(getString(R.string.receive_success_expire_hint, DateUtils.formatDate(new Date(mCardApply.getEndTime() * 1000L), DateType.C_YMd)));
            mExpireDialog.show(getSupportFragmentManager(), CardExpireHintDialog.class.getSimpleName());
        } else {
            ToastUtils.showToast("任务领取成功");
        }
    }
}
