/*
 * Shows the card list and the application rules, and lets the user start an application. onCreate
 * binds the views and registers on the default EventBus before initView sends the card and rule
 * requests. Their responses arrive on the main thread at getCardList and getCardRule, in either
 * order. Both handlers feed the shared mCards list and call applyRuleToTasks, which appends at
 * most one task copy once both the cards and the rule are present. The two delegates then pick a
 * row layout by each item's isTask flag.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravozo.ygapp.api.request.charity.CardRequest;
import com.dravozo.ygapp.api.request.charity.CardRuleRequest;
import com.dravozo.ygapp.api.responseVo.charity.CardResponse;
import com.dravozo.ygapp.api.responseVo.charity.CardRuleResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardBean;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardOptionEnum;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardRuleBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡片介绍
 */
public class CardIntroduceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_card_details_description_title)
    TextView mTvCardDetailsDescriptionTitle;
    @BindView(R.id.tv_card_details_description_content)
    TextView mTvCardDetailsDescriptionContent;
    @BindView(R.id.rv_card)
    RecyclerView mRvCard;

    /**
     * The adapter holds the same list instance as mCards, so rows change by editing mCards and
     * then calling notifyDataSetChanged.
     */
    MultiItemTypeAdapter<CardBean> mCardAdapter;
    ArrayList<CardBean> mCards;
    /**
     * Null until the rule response succeeds; applyRuleToTasks does nothing while it is null.
     */
    CardRuleBean mCardRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_introduce);
        ButterKnife.bind(this);
        // Registered before initView sends the requests, so the response events can reach
        // getCardList and getCardRule.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mToolbarTitle.setText(R.string.card_application_qualification);

        mCards = new ArrayList<>();
        // An item goes to the delegate whose isForViewType matches: NonTaskItemDelegate when
        // isTask is false, TaskItemDelegate when it is true, so each item matches exactly one
        // delegate.
        mCardAdapter = new MultiItemTypeAdapter<>(this, mCards);
        mCardAdapter.addItemViewDelegate(new NonTaskItemDelegate());
        mCardAdapter.addItemViewDelegate(new TaskItemDelegate());
        mRvCard.setAdapter(mCardAdapter);
        mRvCard.setNestedScrollingEnabled(false);

        // Both requests post their responses to the default bus, and the handlers assume no order
        // between them.
        new CardRequest(EventBus.getDefault()).loadCard().doRequest();

        new CardRuleRequest(EventBus.getDefault()).loadCardRule().doRequest();
    }

    /**
     * 用户申请
     */
    @OnClick(R.id.bt_go_apply)
    public void onClick() {
        // When not logged in, this opens login and keeps this screen; when logged in, it opens the
        // application with NO_CARD and closes this screen.
        if (!UserUtils.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            CardApplyActivity.start(this, CardOptionEnum.NO_CARD);
            finish();
        }
    }

    /**
     * 获取卡片列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardList(CardResponse response) {
        // On failure nothing changes, so the list stays as it was.
        if (response.isSuccess()) {
            mCards.addAll(response.getList());
            // Called here as well because the rule may have arrived first, while mCards was still
            // empty.
            applyRuleToTasks();
            mCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 规则可领取时，为规则对应的卡片追加一条任务卡片
     */
    private void applyRuleToTasks() {
        // Whichever response arrives later does the work. Example: the rule arrives first and
        // returns here with an empty list; the cards arrive next, and the append happens then.
        if (mCards.isEmpty() || mCardRule == null) {
            return;
        }
        for (CardBean card : mCards) {
            // Only the first card whose id equals the rule's card id, and only when isGet is 1,
            // gets a task row; the return right after add ends the loop, so iteration never
            // continues over the changed list.
            if (mCardRule.getIsGet() == 1 && mCardRule.getYgfCardId() == card.getYgfCardId()) {
                // The Gson round trip builds a separate object, so setting the task flag and
                // description leaves the original card row unchanged.
                CardBean task = new Gson().fromJson(new Gson().toJson(card), CardBean.class);
                task.setTask(true);
                task.setCardDesc(mCardRule.getGetDesc());
                task.setYgfCardId(card.getYgfCardId());
                mCards.add(task);
                return;
            }
        }
    }

    /**
     * 获取卡片规则
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardRule(CardRuleResponse response) {
        if (response.isSuccess()) {
            mCardRule = response.getData();
            applyRuleToTasks();
            mCardAdapter.notifyDataSetChanged();
            // applyDesc is rendered as HTML markup, not shown as plain text.
            mTvCardDetailsDescriptionContent.setText(Html.fromHtml(mCardRule.getApplyDesc()));
        }
    }

    /**
     * Binds rows for plain cards, using layout item_card_introduce.
     */
    class NonTaskItemDelegate implements ItemViewDelegate<CardBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_introduce;
        }

        @Override
        public boolean isForViewType(CardBean item, int position) {
            return isNonTaskItem(item, position);
        }

        @Override
        public void convert(ViewHolder holder, CardBean cardBean, int position) {
            convertNonTaskItem(holder, cardBean, position);
        }

        public boolean isNonTaskItem(CardBean cardBean, int position) {
            return !cardBean.isTask();
        }

        public void convertNonTaskItem(ViewHolder holder, CardBean cardBean, int position) {
            bindCard(holder, cardBean);
        }
    }

    /**
     * Binds the appended task copy with its own layout; the fields filled are the same as for a
     * plain card.
     */
    class TaskItemDelegate implements ItemViewDelegate<CardBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_introduce_task;
        }

        @Override
        public boolean isForViewType(CardBean item, int position) {
            return isTaskItem(item, position);
        }

        @Override
        public void convert(ViewHolder holder, CardBean cardBean, int position) {
            convertTaskItem(holder, cardBean, position);
        }

        public boolean isTaskItem(CardBean cardBean, int position) {
            return cardBean.isTask();
        }

        public void convertTaskItem(ViewHolder holder, CardBean cardBean, int position) {
            bindCard(holder, cardBean);
        }
    }

    /**
     * Used by both delegates: fills name and description, and loads the picture through Glide tied
     * to this activity's lifecycle.
     */
    private void bindCard(ViewHolder holder, CardBean cardBean) {
        holder.setText(R.id.tv_card_name, cardBean.getCardName());
        holder.setText(R.id.tv_card_description, cardBean.getCardDesc());
        ImageView imageView = holder.getView(R.id.iv_card_icon);
        Glide.with(this)
                .load(cardBean.getCardPic())
                .into(imageView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering responses to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
