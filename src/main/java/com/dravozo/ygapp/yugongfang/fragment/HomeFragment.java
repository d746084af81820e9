/*
 * Builds the home feed. It posts one request, parses the reply into HomeDataBean and turns its
 * parts into rows for a multi-type RecyclerView adapter, where each row gets its own delegate.
 * Scrolling to the bottom fetches more "like" goods through EventBus, and those are appended as
 * one growing row. Header clicks open search, the scanner, customer service or messages, with
 * login checks where needed. Several EventBus subscribers update the unread badge and the card
 * status. onCreateView must bind the views and register with EventBus before onViewCreated starts
 * the first load. All subscribers run on the main thread.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.dravozo.ygapp.api.request.charity.CardStatusRequest;
import com.dravozo.ygapp.api.request.like.LikeRequest;
import com.dravozo.ygapp.api.request.message.MessageCheckRequest;
import com.dravozo.ygapp.api.request.message.MessageMarkAllReadRequest;
import com.dravozo.ygapp.api.responseVo.charity.CardStatusResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.api.responseVo.goods.GoodsLikeBean;
import com.dravozo.ygapp.api.responseVo.like.LikeResponse;
import com.dravozo.ygapp.api.responseVo.message.MessageCheckResponse;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.ScanCodeActivity;
import com.dravozo.ygapp.yugongfang.activity.SearchActivity;
import com.dravozo.ygapp.yugongfang.activity.customer.CustomerServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.activity.message.MessageActivity;
import com.dravozo.ygapp.yugongfang.adapter.home_adapter.BannerItemDelegate;
import com.dravozo.ygapp.yugongfang.adapter.home_adapter.FangItemDelegate;
import com.dravozo.ygapp.yugongfang.adapter.home_adapter.FangModuleDelegate;
import com.dravozo.ygapp.yugongfang.adapter.home_adapter.GoodsLikeDelegate;
import com.dravozo.ygapp.yugongfang.adapter.home_adapter.NewGoodsDelegate;
import com.dravozo.ygapp.yugongfang.adapter.home_adapter.SecKillDelegate;
import com.dravozo.ygapp.yugongfang.bean.home.ChannelAndItemsAndSpusBean;
import com.dravozo.ygapp.yugongfang.bean.home.HomeDataBean;
import com.dravozo.ygapp.yugongfang.bean.home.NewCustomServiceMessage;
import com.dravozo.ygapp.yugongfang.bean.home.ScanBean;
import com.dravozo.ygapp.yugongfang.bean.seckill.ActivityMsData;
import com.dravozo.ygapp.yugongfang.event.ToggleState;
import com.dravozo.ygapp.yugongfang.listener.ResultCallback;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.znq.zbarcode.CaptureActivity;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are filled by HomeFragment_ViewBinding and set back to null by its unbind,
     * which is why the network callbacks check them for null.
     */
    @BindView(R.id.reLoad)
    TextView mReLoad;
    @BindView(R.id.no_net)
    RelativeLayout mNoNet;
    @BindView(R.id.zltv)
    ZLoadingView mZltv;
    @BindView(R.id.yRecycleView)
    RecyclerView mYRecycleView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.tv_msg_num)
    TextView mTvMsgNum;
    Unbinder unbinder;

    /**
     * Number of empty GoodsLikeBean placeholders put into the single guess row.
     */
    private final int likeCount = 6;

    private MultiItemTypeAdapter<Object> adapter;

    /**
     * Set by loadMoreLikes and cleared by the LikeResponse or Exception subscriber; while it is
     * true the scroll listener sends no further like request.
     */
    private boolean loadingMore;
    /**
     * Starts empty and is replaced by each LikeResponse, then sent as the target id of the next
     * LikeRequest; a refresh does not reset it.
     */
    private String shownGoodsId = "";

    /**
     * Backing row list of the adapter, replaced on each bindHomeData; mixed element types pick the
     * delegate.
     */
    List<Object> items;
    /**
     * Gathers the spus from every LikeResponse and sits in items as one row once the first
     * response arrives.
     */
    List<GoodsBean> goodsList;
    /**
     * The same instance is handed to FangModuleDelegate; cardStatus writes into it instead of
     * replacing it.
     */
    CardApplyBean cardApply;
    /**
     * Built lazily on the first refreshMessages call, with the sid stored at that moment, and then
     * reused.
     */
    MessageCheckRequest messageRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for a recreated view while registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs only after ButterKnife has bound the views, because reload touches mZltv and
        // mNoNet.
        reload();
    }

    /**
     * Shared entry point for the first load, swipe-to-refresh and the retry button: shows the
     * loader, hides the offline panel, then requests.
     */
    private void reload() {
        mZltv.setVisibility(View.VISIBLE);
        mNoNet.setVisibility(View.GONE);

        requestHomeData();
    }

    private void requestHomeData() {

        String HOME_DATA = "https://app.shop.example/appIndexController/goIndexByAppUser";

        OkHttpUtils.post()
                .url(HOME_DATA)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // mSrl is null once unbind has cleared the views, so a reply that arrives
                        // after destruction is dropped.
                        if (mSrl == null) return;
                        handleResponse(response, id);
                    }

                    // If the JSON cannot be parsed, only the refresh spinner stops; the loader
                    // stays visible and the rows are left as they were.
                    public void handleResponse(String response, int id) {
                        HomeDataBean homeDataBean = JsonUtils.fromJson(response, HomeDataBean.class);
                        if (homeDataBean == null) {
                            mSrl.setRefreshing(false);
                            return;
                        }

                        mZltv.setVisibility(View.GONE);
                        mNoNet.setVisibility(View.GONE);

                        // 绑定数据
                        bindHomeData(homeDataBean);
                        // 关闭刷新
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same destroyed-view guard as onResponse, using mZltv.
                        if (mZltv == null) return;
                        mZltv.setVisibility(View.GONE);
                        mNoNet.setVisibility(View.VISIBLE);

                        // The retry listener is attached only after a failure, and it simply calls
                        // reload again.
                        mReLoad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reload();
                            }
                        });

                        // 关闭刷新
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * The result comes back on the bus to callBack(LikeResponse) or getLoginEvent(Exception), and
     * either one clears loadingMore.
     */
    private void loadMoreLikes() {
        loadingMore = true;
        new LikeRequest(EventBus.getDefault()).setTargetId(shownGoodsId).doRequest();
    }

    /**
     * Rebuilds the row list and a new adapter on every load, so a refresh drops appended like
     * goods and resets cardApply, whose status is asked anew with a stored session. The order of
     * items.add sets the row order: channel-1 items, the shown-channel list, seckill, new goods,
     * each shown channel, then the like placeholders. The adapter picks a delegate for each row by
     * its item.
     */
    private void bindHomeData(HomeDataBean homeDataBean) {

        // Collects channels whose isShow is 1; they later become one list row plus one row each.
        List<ChannelAndItemsAndSpusBean> channels = new ArrayList<>();
        items = new ArrayList<>();
        goodsList = new ArrayList<>();
        cardApply = new CardApplyBean();
        // The card status is asked only when logged in; the reply is handled by
        // cardStatus(CardStatusResponse).
        if (UserUtils.isLoggedIn()) new CardStatusRequest(EventBus.getDefault()).loadCardStatus().doRequest();

        // A channel with isShow 1 and ygfChannelId 1 contributes twice: its items list as a top
        // row and itself to channels.
        for (int i = 0; i < homeDataBean.getChannelAndItemsAndSpus().size(); i++) {
            ChannelAndItemsAndSpusBean channelBean = homeDataBean.getChannelAndItemsAndSpus().get(i);

            // 保存需要显示的频道
            if (channelBean.getIsShow() == 1)
                channels.add(channelBean);

            // 频道 1 的条目
            if (channelBean.getYgfChannelId() == 1) {
                // The whole items list of the channel is added as a single row object, not spread
                // out into separate rows.
                items.add(channelBean.getItems());
            }

        }
        // The full list of shown channels forms one row, even when it is empty.
        items.add(channels);

        // 秒杀项
        ActivityMsData msData = homeDataBean.getActivityMsData();
        // The seckill row exists only when the reply carries that data.
        if (msData != null) items.add(msData);

        // 好物推荐项
        homeDataBean.getYgfGoodsList();

        // IsNew 版块
        if (homeDataBean.getIsNew() != null) {
            items.add(homeDataBean.getIsNew());
        }

        // 中间频道块
        for (ChannelAndItemsAndSpusBean bean : channels) {
            items.add(bean);
        }

        // 猜你喜欢
        List<Object> guesses = new ArrayList<>();
        // With likeCount 6, this adds one row holding six empty beans.
        for (int i = 0; i < likeCount; i++) guesses.add(new GoodsLikeBean());
        items.add(guesses);

        // A new adapter on every load discards appended like goods; callBack(LikeResponse) then
        // re-adds the new goodsList.
        adapter = new MultiItemTypeAdapter<>(getContext(), items);
        adapter.addItemViewDelegate(new BannerItemDelegate(getContext()));
        adapter.addItemViewDelegate(new FangModuleDelegate(getContext(), cardApply));
        adapter.addItemViewDelegate(new SecKillDelegate(getContext(), new ResultCallback() {
            @Override
            public void onResult(Object object) {
                // Removes the row from the backing list and notifies the adapter.
                if (items.remove(object)) adapter.notifyDataSetChanged();
            }
        }));
        adapter.addItemViewDelegate(new NewGoodsDelegate(getContext()));
        adapter.addItemViewDelegate(new FangItemDelegate(getContext()));
        adapter.addItemViewDelegate(new GoodsLikeDelegate(getContext()));

        mYRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mYRecycleView.setAdapter(adapter);

        mYRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (loadingMore) return;

                // 到达底部时，加载更多
                if (!mYRecycleView.canScrollVertically(1)) loadMoreLikes();
            }
        });

        mSrl.setColorSchemeResources(R.color.pale_red, R.color.colorPrimary);
        // A pull runs the same reload path, and that path ends by rebuilding the adapter through
        // bindHomeData.
        mSrl.setOnRefreshListener(() -> reload());
    }


    /**
     * Search opens with no check; scan and customer service need ensureLoggedIn; messages need
     * UserUtils.isLoggedIn and otherwise open login.
     */
    @OnClick({R.id.rl_msg, R.id.rl_kefu, R.id.tv_scan, R.id.ll_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                Intent searchIntent = new Intent(getContext(), SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.tv_scan:
                if (ensureLoggedIn()) {
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    // 有信息返回
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.rl_kefu:
                if (ensureLoggedIn())
                    startActivity(new Intent(getContext(), CustomerServiceActivity.class));
                break;
            case R.id.rl_msg:
                if (UserUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                    // After opening messages, a request marks all messages read.
                    new MessageMarkAllReadRequest(null).markAllRead().doRequest();
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from onResume and from setUserVisibleHint(true); it does nothing when logged out, and
     * the response arrives in callBack(MessageCheckResponse).
     */
    private void refreshMessages() {
        if (UserUtils.isLoggedIn()) {
            if (messageRequest == null) {
                String sid  = AppUtils.getString("sid", "");
                messageRequest = new MessageCheckRequest(EventBus.getDefault()).setKeyword(sid);
            }
            messageRequest.doRequest();
        }
    }

    // 判读登录状态
    private boolean ensureLoggedIn() {
        String sessionId = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken", "");
        String openId = AppUtils.getString("oid", "");

        // 已登录
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(userToken)) return true;

        if (TextUtils.isEmpty(openId)) {
            ToastUtils.showToast("账户未登录");
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(loginIntent);
        } else {
            ToastUtils.showToast("账户未绑定");
            Intent intent = new Intent(getContext(), BindPhoneActivity.class);
            startActivityForResult(intent, 10);
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 is handled here; other codes, including 10, fall through.
        if (requestCode == 6) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            String result = bundle.getString("extra_string");

            Log.d("onActivityResult", result);
            ScanBean scan = JsonUtils.fromJson(result, ScanBean.class);
            // The payload must parse and its code must equal the literal "yugyg". Type "1" opens
            // ScanCodeActivity with the three signature fields, type "2" opens goods detail with
            // spu parsed to a long, and any other type is ignored.
            if (scan != null && TextUtils.equals("yugyg", scan.getCode())) {

                if (TextUtils.equals(scan.getType(), "1")) {
                    Intent scanCodeIntent = new Intent(getContext(), ScanCodeActivity.class);
                    scanCodeIntent.putExtra("timestamp", scan.getTimestamp());
                    scanCodeIntent.putExtra("noncestr", scan.getNoncestr());
                    scanCodeIntent.putExtra("sign", scan.getSign());
                    startActivity(scanCodeIntent);
                } else if (TextUtils.equals(scan.getType(), "2")) {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    intent.putExtra("spuId",Long.parseLong(scan.getSpu()));
                    startActivity(intent);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before unbinding, so no subscriber is called after the view fields are
        // cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Only hides the badge when the state is disabled; it never shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginEvent(ToggleState toggleState) {
        if (!toggleState.isEnabled()) {
            mTvMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) refreshMessages();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshMessages();
    }

    /**
     * The badge shows only when logged in, the chat SDK is initialised, and either count is above
     * zero. For example, data 0 with chat unread 2 shows it, while null data with unread 0 hides
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(MessageCheckResponse response) {
        if (UserUtils.isLoggedIn()) {
            if (KfStartHelper.INSTANCE.isInitSDK()) {
                int kefuUnreadCount = IMChatManager.getInstance().getMsgUnReadCount();
                mTvMsgNum.setVisibility(
                        (response.getData() != null && response.getData() > 0)
                                || kefuUnreadCount > 0 ? View.VISIBLE : View.GONE
                );
            } else {
                mTvMsgNum.setVisibility(View.GONE);
            }
        } else {
            mTvMsgNum.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(LikeResponse response) {
        // The next loadMoreLikes continues from this id.
        shownGoodsId = response.getShownGoodsId();

        boolean rowAdded = false;
        // goodsList is a fresh empty list after each bindHomeData, so the first response after a
        // load adds it as a new row.
        if (!items.contains(goodsList)) {
            items.add(goodsList);
            rowAdded = true;
        }
        goodsList.addAll(response.getSpuList());
        // Rebinds only the goods row once it is in the list, so its grid shows all the goods.
        // Otherwise the whole list is refreshed.
        if (!rowAdded) {
            adapter.notifyItemChanged(items.indexOf(goodsList));
        } else {
            adapter.notifyDataSetChanged();
        }

        // Clears the flag so that the next scroll to the bottom can request again.
        loadingMore = false;
    }

    /**
     * Any Exception posted on the bus clears the flag, which lets a failed like request be retried
     * by scrolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginEvent(Exception e) {
        loadingMore = false;
    }

    /**
     * Success copies the status from the data; failure sets it to null, and both write into the
     * instance shared with FangModuleDelegate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardStatus(CardStatusResponse response) {
        if (response.isSuccess())
            cardApply.setCardStatus(response.getData().getCardStatus());
        else cardApply.setCardStatus(null);
    }

    /**
     * Any NewCustomServiceMessage shows the badge without checking login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardStatus(NewCustomServiceMessage message) {
        mTvMsgNum.setVisibility(View.VISIBLE);
    }
}
