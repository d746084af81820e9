/*
 * Loads one goods item by the spuId and skuId intent extras through a POST request, then builds a
 * product screen from the parsed GoodsDetailBean: a three-page ViewPager of fragments, a
 * spec-selection panel, a quantity button, a cart badge and buy, cart, collect and share actions.
 * The raw response goes through responseHandler, which sets up the whole screen on the first
 * successful load. Picking a spec value in ShoppingSelectView calls onSelected, which posts the
 * chosen specs as JSON and swaps in the returned detail. goodsDetail, selectedSkuId, firstLoad,
 * transparency and currentTab are shared by these paths. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, and receives GoodsCardResponse events in between.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.api.responseVo.charity.GoodsCardResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.GoodsCardBean;
import com.dravozo.ygapp.yugongfang.HomeActivity;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.DravozoApp;
import com.dravozo.ygapp.yugongfang.activity.customer.CustomerServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.adapter.FragmentListAdapter;
import com.dravozo.ygapp.yugongfang.event.ValueHolder;
import com.dravozo.ygapp.yugongfang.event.EmptyState;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.AddToCartBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.AttentionBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.GoodsDetailBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.SpecBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.SpuDetailBean;
import com.dravozo.ygapp.yugongfang.fragment.EvaluateFragment;
import com.dravozo.ygapp.yugongfang.fragment.GoodsDetailFragment;
import com.dravozo.ygapp.yugongfang.fragment.GoodsReasonFragment;
import com.dravozo.ygapp.yugongfang.fragment.goodsdetail.ShareDialogFragment;
import com.dravozo.ygapp.yugongfang.fragment.goodsdetail.SpecSelectDialog;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.NumberBtn;
import com.dravozo.ygapp.yugongfang.view.shoppingselect.BigClassification;
import com.dravozo.ygapp.yugongfang.view.shoppingselect.OnSelectedListener;
import com.dravozo.ygapp.yugongfang.view.shoppingselect.ShoppingSelectView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own page-change, click and spec-selection listener, so one instance takes every
 * pager, button and ShoppingSelectView callback and dispatches them by view id or page index.
 */
public class GoodsDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, OnSelectedListener {
    private LinearLayout goodsLayout;
    private View transparentView;
    private ImageView cancelButton;
    private ImageView goodsImage;
    private TextView nameText;
    private TextView priceText;
    private TextView specText;
    private ShoppingSelectView shoppingSelectView;
    private TextView cardDiscountText;
    private NumberBtn numberButton;
    private LinearLayout specPanel;
    private LinearLayout specContainer;
    private ImageView serviceButton;
    private ImageView collectButton;
    private ImageView cartButton;
    private TextView cartNumText;
    private TextView addCartText;
    private TextView payNowText;
    /**
     * Stays true until showGoods reaches initSpecs; responseHandler reads it to choose between
     * full setup and a header refresh. The goodsStatus 2 return in showGoods leaves it true.
     */
    private boolean firstLoad = true;


    private EvaluateFragment evaluateFragment;
    private GoodsReasonFragment selectReasonFragment;
    /**
     * Read from the "skuId" extra with a default of -1; loadGoodsDetail sends it only when it is
     * greater than 0.
     */
    private int initialSkuId;
    private LinearLayout inStockLayout;
    private TextView outOfStockText;
    private RelativeLayout contentLayout;
    private LinearLayout bottomBar;
    private ImageView offShelfImage;
    private LinearLayout mainLayout;
    /**
     * The last alpha given to setTransparency, restored by onPageSelected when the user comes back
     * to page 0.
     */
    private float transparency;
    /**
     * Page 0 is shared by the goods and detail tabs, so this pair records which of the two to
     * highlight again when page 0 is selected.
     */
    private TextView currentTab;
    private View currentTabIndicator;
    /**
     * Request code for BindPhoneActivity; onActivityResult only handles code 17, so a result for
     * this code is ignored.
     */
    private int bindPhoneRequestCode = 10010;
    /**
     * SKU used by pay-now and addToCart; every successful load overwrites it with the response's
     * ygfGoodsSkuId.
     */
    private int selectedSkuId;
    /**
     * Defaults to -1 when the "spuId" extra is absent, and in that case loadGoodsDetail does not
     * send it.
     */
    private long spuId;
    private GoodsDetailBean goodsDetail;
    private GoodsDetailFragment goodsFragment;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView homeButton;
    private ViewPager contentPager;
    private TextView goodsTab;
    private View goodsTabIndicator;
    private RelativeLayout goodsTabLayout;
    private TextView detailTab;
    private View detailTabIndicator;
    private RelativeLayout detailTabLayout;
    private TextView evaluateTab;
    private View evaluateTabIndicator;
    private RelativeLayout evaluateTabLayout;
    private TextView selectReasonTab;
    private View selectReasonTabIndicator;
    private RelativeLayout selectReasonTabLayout;
    private LinearLayout navBar;

    /**
     * Holds the spec beans of the current selection; onSelected changes their value name and id in
     * place, and buildSpecsJson serializes them for reloadBySpecs.
     */
    private ArrayList<SpecBean> selectedSpecBeans = new ArrayList<>();
    /**
     * Page order is 0 goods, 1 evaluate, 2 select reason; the indices in onClick, showEvaluateTab,
     * showSelectReasonTab and onPageSelected depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * When non-null, it receives the new attention status after a collect request succeeds, so its
     * icon matches collectButton.
     */
    private SpecSelectDialog collectListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Needed for callBack to receive GoodsCardResponse events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        currentTabIndicator = goodsTabIndicator;
        currentTab = goodsTab;
        spuId = getIntent().getLongExtra("spuId", -1);
        initialSkuId = getIntent().getIntExtra("skuId", -1);
        backButton.setOnClickListener(this);
        navBar.setVisibility(View.GONE);
        showLoading();
        loadGoodsDetail();

    }

    /**
     * Binds every view, wires the listeners that work before data arrives and creates the three
     * fragments once. It also sets the quantity to 1.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);
        homeButton = findViewById(R.id.iv_home);
        contentPager = findViewById(R.id.vp_content);
        goodsTab = findViewById(R.id.tv_goods);
        goodsTabIndicator = findViewById(R.id.view_goods);
        goodsTabLayout = findViewById(R.id.rl_goods);
        detailTab = findViewById(R.id.tv_detail);
        detailTabIndicator = findViewById(R.id.view_detail);
        detailTabLayout = findViewById(R.id.rl_detail);
        evaluateTab = findViewById(R.id.tv_evaluate);
        evaluateTabIndicator = findViewById(R.id.view_evaluate);
        evaluateTabLayout = findViewById(R.id.rl_evaluate);
        selectReasonTab = findViewById(R.id.tv_select_reason);
        selectReasonTabIndicator = findViewById(R.id.view_select_reason);
        selectReasonTabLayout = findViewById(R.id.rl_select_reason);
        navBar = findViewById(R.id.ll_daohang);

        goodsLayout = findViewById(R.id.ll_goods);
        transparentView = findViewById(R.id.tran_view);
        cancelButton = findViewById(R.id.iv_cancel);
        goodsImage = findViewById(R.id.iv_goods);
        nameText = findViewById(R.id.tv_name);
        priceText = findViewById(R.id.tv_price);
        specText = findViewById(R.id.tv_spec);
        shoppingSelectView = findViewById(R.id.ssv);
        cardDiscountText = findViewById(R.id.tv_sku_card_discount_desc);
        numberButton = findViewById(R.id.number_button);
        specPanel = findViewById(R.id.ll_spec_view);
        specContainer = findViewById(R.id.ll_spec);
        serviceButton = findViewById(R.id.iv_service);
        collectButton = findViewById(R.id.iv_uncollection);
        cartButton = findViewById(R.id.iv_cart);
        cartNumText = findViewById(R.id.tv_cart_num);
        addCartText = findViewById(R.id.tv_add_cart);
        payNowText = findViewById(R.id.tv_pay_now);
        inStockLayout = findViewById(R.id.ll_has_store);
        outOfStockText = findViewById(R.id.tv_no_store);
        contentLayout = findViewById(R.id.rl_content);
        bottomBar = findViewById(R.id.ll_bottom);
        offShelfImage = findViewById(R.id.iv_xiajia);
        mainLayout = findViewById(R.id.ll_all);
        // The main layout stays hidden until a response reaches loadGoodsDetail's onResponse; if
        // the request fails it is never shown.
        mainLayout.setVisibility(View.GONE);
        serviceButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);

        specPanel.setOnClickListener(this);
        // The fragments are created without arguments; showGoods gives them the shared bundle
        // before the adapter attaches them.
        goodsFragment = new GoodsDetailFragment();

        evaluateFragment = new EvaluateFragment();
        selectReasonFragment = new GoodsReasonFragment();
        numberButton.setCurrentNumber("1");

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Runs on the first successful load. It either shows the off-shelf state, or wires the buy
     * controls, builds the pager and applies the purchase limit and stock that match the activity
     * type.
     */
    private void showGoods() {
        // A goodsStatus of 2 hides home, share, the bottom bar, the pager and the nav bar and
        // shows offShelfImage. It returns before any buy listener is set and before any fragment
        // is added, so the pager stays empty.
        if (goodsDetail.getSpuDatail().getGoodsStatus() == 2) {
            homeButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            contentPager.setVisibility(View.GONE);
            offShelfImage.setVisibility(View.VISIBLE);
            navBar.setVisibility(View.GONE);
            return;
        }

        payNowText.setOnClickListener(this);
        addCartText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        SpuDetailBean spuDetail = goodsDetail.getSpuDatail();
        // Starts from the SKU the server returned, which may differ from initialSkuId if the
        // server picked another one.
        setSelectedSkuId(spuDetail.getYgfGoodsSkuId());
        showCartCount(spuDetail.getShoppingCount());
        transparentView.setOnClickListener(this);
        updateCollectIcon(spuDetail.getIsAttention());

        // initSpecs fills the selector and the spec maps only once; later loads change just the
        // header and the fragment.
        if (firstLoad) {
            initSpecs();
            firstLoad = false;
        }
        // One bundle serves all three fragments, holding the spu id and the parcelable detail
        // itself.
        Bundle bundle = new Bundle();
        bundle.putInt("ygfGoodsSpuId", goodsDetail.getSpuDatail().getYgfGoodsSpuId());
        bundle.putParcelable("GoodsDetailBean", goodsDetail);
        goodsFragment.setArguments(bundle);

        evaluateFragment.setArguments(bundle);
        selectReasonFragment.setArguments(bundle);
        fragments.add(goodsFragment);
        fragments.add(evaluateFragment);
        fragments.add(selectReasonFragment);
        FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        contentPager.setAdapter(fragmentAdapter);
        contentPager.addOnPageChangeListener(this);
        // With three pages, a limit of 2 keeps both other pages alive from any page, so switching
        // tabs does not recreate fragments.
        contentPager.setOffscreenPageLimit(2);
        shareButton.setOnClickListener(this);
        goodsTabLayout.setOnClickListener(this);
        detailTabLayout.setOnClickListener(this);
        evaluateTabLayout.setOnClickListener(this);
        selectReasonTabLayout.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        // Activity type 3 takes its limit and stock from perNumLimit and remainderNum, and other
        // types from numMax and storeNum; getStock reads the same fields, so button guards and the
        // shown stock agree. For example, type 3 with remainderNum 0 shows outOfStockText and
        // hides inStockLayout.
        if (goodsDetail.getSpuDatail().getActivityType() == 3) {
            // The limit is only applied when it is positive, so a value of 0 leaves NumberBtn at
            // its own default.
            if (goodsDetail.getSpuDatail().getPerNumLimit() > 0) {
                numberButton.setBuyMax(goodsDetail.getSpuDatail().getPerNumLimit());
            }
            if (goodsDetail.getSpuDatail().getRemainderNum() > 0) {
                numberButton.setInventory(goodsDetail.getSpuDatail().getRemainderNum());
                inStockLayout.setVisibility(View.VISIBLE);
                outOfStockText.setVisibility(View.GONE);
            } else {
                inStockLayout.setVisibility(View.GONE);
                outOfStockText.setVisibility(View.VISIBLE);
            }
        } else {
            if (goodsDetail.getSpuDatail().getNumMax() > 0) {
                numberButton.setBuyMax(goodsDetail.getSpuDatail().getNumMax());
            }
            if (goodsDetail.getSpuDatail().getStoreNum() > 0) {
                numberButton.setInventory(goodsDetail.getSpuDatail().getStoreNum());
                inStockLayout.setVisibility(View.VISIBLE);
                outOfStockText.setVisibility(View.GONE);
            } else {
                // Out of stock outside type 3 still sets the inventory to 1; the type 3 branch
                // leaves the inventory unset when it is out of stock.
                numberButton.setInventory(1);
                inStockLayout.setVisibility(View.GONE);
                outOfStockText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The stock that showGoods shows: remainderNum for activity type 3, storeNum for the others.
     */
    private int getStock() {
        SpuDetailBean spuDetail = goodsDetail.getSpuDatail();
        return spuDetail.getActivityType() == 3 ? spuDetail.getRemainderNum() : spuDetail.getStoreNum();
    }

    /**
     * A count of 0 hides the badge. Any value from 1 up to 99 is shown as is, and 100 or more
     * becomes "99+"; for example, 150 shows "99+".
     */
    private void showCartCount(int cartNum) {
        if (cartNum == 0) {
            cartNumText.setVisibility(View.GONE);
        } else {
            cartNumText.setVisibility(View.VISIBLE);
            if (cartNum > 99) {
                cartNumText.setText("99+");
            } else {
                cartNumText.setText(cartNum + "");
            }
        }
    }

    /**
     * 0 shows the shoucang icon and every other status shows shoucang_press; the first load and
     * collect responses both call it.
     */
    public void updateCollectIcon(int status) {
        if (status == 0) {
            collectButton.setImageResource(R.mipmap.shoucang);
        } else {
            collectButton.setImageResource(R.mipmap.shoucang_press);
        }
    }

    /**
     * Created by the no-argument constructor while the activity is built, so handleMessage runs on
     * that thread's looper. Messages with what 1 carry the raw detail JSON.
     */
    @SuppressLint("HandlerLeak")
    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String goodsDetailJson = (String) msg.obj;
                Log.d("GoodsDetailActivity", goodsDetailJson);
                goodsDetail = JsonUtils.fromJson(goodsDetailJson, GoodsDetailBean.class);
                // Only a parsed bean with errorCode 0 changes the screen; a failed parse or any
                // other code leaves it as it is, with mainLayout already visible.
                if (goodsDetail != null && goodsDetail.getErrorCode() == 0) {
                    if (firstLoad) {
                        showGoods();
                    } else {
                        refreshHeader();
                        setSelectedSkuId(goodsDetail.getSpuDatail().getYgfGoodsSkuId());
                        setGoodsDetail(goodsDetail);
                    }
                    HashMap<String, String> params = new HashMap<>();
                    // Records a page key made from the spu and sku ids; spu 12 with sku 34 gives
                    // "goodsDetail_12_34".
                    params.put("page", "goodsDetail_" + goodsDetail.getSpuDatail().getYgfGoodsSpuId() + "_" + goodsDetail.getSpuDatail().getYgfGoodsSkuId());
                    PageVisitUtils.recordPageVisit(params);
                }

            }
        }
    };

    /**
     * Builds the request only from values that are present and posts it. The response is not
     * parsed here but handed to responseHandler as a what 1 message.
     */
    public void loadGoodsDetail() {
        String sid = AppUtils.getString("sid", "");
        Map<String, String> params = new HashMap<>();
        if (spuId != -1) {
            params.put("spuId", "" + spuId);
        }
        // The two checks differ: spuId is sent for any value other than -1, including 0, but the
        // sku only when it is positive, so a skuId of 0 is left out.
        if (initialSkuId > 0) {
            params.put("ygfGoodsSkuId", "" + initialSkuId);
        }
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        OkHttpUtils.post()
                .url("https://app.shop.example/appGoodsDetailController/getGoodsDetail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only hides the loading state; mainLayout stays GONE.
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        // Made visible for every response, whatever its errorCode, before
                        // responseHandler parses it.
                        mainLayout.setVisibility(View.VISIBLE);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = response;
                        responseHandler.sendMessage(message);
                    }
                });
    }

    /**
     * A positive alpha shows the nav bar at that opacity, while 0 or below hides it with GONE. The
     * value is kept so onPageSelected can apply it again.
     */
    public void setTransparency(float alpha) {
        Log.d("setTransparent", alpha + "");
        transparency = alpha;
        if (alpha > 0) {
            navBar.setVisibility(View.VISIBLE);
            navBar.setAlpha(alpha);
        } else {
            navBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Login values are read on every click, so a login finished in another screen counts
        // without reloading this one.
        String sid = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken", "");
        String openId = AppUtils.getString("oid", "");
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tran_view:
            case R.id.iv_cancel:
                hideSpecPanel();
                break;
            // The login check comes first, so stock is only checked for a logged-in user; getStock
            // reads the same field showGoods used for the activity type.
            case R.id.tv_add_cart://加入购物车
                if (checkLoggedIn()) {
                    if (getStock() != 0) {
                        addToCart();
                    } else {
                        ToastUtils.showToast("库存不足");
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Posts a ValueHolder with value 1 before starting HomeActivity, so EventBus
            // subscribers get it first.
            case R.id.iv_home: {
                ValueHolder homeEvent = new ValueHolder();
                homeEvent.setValue(1);
                EventBus.getDefault().post(homeEvent);
                intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                break;
            }
            // Repeats the three outcomes of checkLoggedIn inline. On success it sends
            // selectedSkuId as "SkuId" and the current quantity as "goodsNum" to
            // WriteOrderActivity.
            case R.id.tv_pay_now://立即购买
                if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(userToken)) {
                    if (getStock() != 0) {
                        intent = new Intent(GoodsDetailActivity.this, WriteOrderActivity.class);
                        intent.putExtra("SkuId", selectedSkuId);
                        intent.putExtra("goodsNum", numberButton.getNumber());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("库存不足");
                    }
                } else if (!TextUtils.isEmpty(openId)) {
                    ToastUtils.showToast("账户未绑定");
                    intent = new Intent(this, BindPhoneActivity.class);
                    startActivityForResult(intent, bindPhoneRequestCode);
                } else {
                    ToastUtils.showToast("账户未登录");
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_service:
                if (checkLoggedIn()) {
                    intent = new Intent(GoodsDetailActivity.this, CustomerServiceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_cart:
                if (checkLoggedIn()) {
                    if (getStock() != 0) {
                        intent = new Intent(this, CartActivity.class);
                        // Request code 17 pairs with result code 18 in onActivityResult, which
                        // reads the returned cartNum.
                        startActivityForResult(intent, 17);
                    } else {
                        ToastUtils.showToast("库存不足");
                    }
                }
                break;
            case R.id.iv_uncollection://收藏
                // collectGoods does its own login check, so the click passes straight through.
                collectGoods();
                break;
            // Logo, title and description each fall back to the SKU image, goods name and subhead
            // when the share field is empty; the URL fields are passed as they are.
            case R.id.iv_share://分享
                if (checkLoggedIn()) {
                    ShareDialogFragment shareDialog = new ShareDialogFragment();
                    SpuDetailBean spuDetail = goodsDetail.getSpuDatail();
                    String logo = spuDetail.getShareLogo();
                    String desc = spuDetail.getShareDesc();
                    String title = spuDetail.getShareTitle();
                    String subTitle = goodsDetail.getShare();
                    String shareUrl = goodsDetail.getShareUrl();
                    String remoteUrl = goodsDetail.getRequestUrl();
                    String pcUrl = goodsDetail.getQqWeiboUrl();
                    Bundle bundle = new Bundle();
                    if (TextUtils.isEmpty(logo)) {
                        bundle.putString("shareLogo", goodsDetail.getSpuDatail().getGoodsSkuImage());
                    } else {
                        bundle.putString("shareLogo", logo);
                    }
                    if (TextUtils.isEmpty(title)) {
                        bundle.putString("shareTitle", goodsDetail.getSpuDatail().getGoodsName());
                    } else {
                        bundle.putString("shareTitle", title);
                    }
                    if (TextUtils.isEmpty(desc)) {
                        bundle.putString("shareDesc", goodsDetail.getSpuDatail().getSubhead());
                    } else {
                        bundle.putString("shareDesc", desc);
                    }
                    bundle.putString("requestUrl", remoteUrl);
                    bundle.putString("shareUrl", shareUrl);
                    bundle.putString("share", subTitle);
                    bundle.putString("qqWeiboUrl", pcUrl);
                    shareDialog.setArguments(bundle);
                    shareDialog.show(getSupportFragmentManager(), "GoodsShareFragment");
                }
                break;
            // Goods and detail both live on page 0 and differ only by scroll position: goods
            // scrolls goodsFragment to the top, detail to the bottom. Each records its tab for
            // onPageSelected.
            case R.id.rl_goods:
                if (contentPager.getCurrentItem() != 0) {
                    contentPager.setCurrentItem(0);
                }
                switchTab(goodsTab, goodsTabIndicator);
                goodsFragment.scrollToTop();
                currentTab = goodsTab;
                currentTabIndicator = goodsTabIndicator;
                break;
            case R.id.rl_detail:
                if (contentPager.getCurrentItem() != 0) {
                    contentPager.setCurrentItem(0);
                }
                switchTab(detailTab, detailTabIndicator);
                goodsFragment.scrollToBottom();
                currentTab = detailTab;
                currentTabIndicator = detailTabIndicator;
                break;
            case R.id.rl_evaluate:
                // Evaluate and select reason each have a page of their own, so their helpers just
                // select the page and make the nav bar opaque.
                showEvaluateTab();
                break;
            case R.id.rl_select_reason:
                showSelectReasonTab();
                break;

        }
    }

    /**
     * Without a sid it calls checkLoggedIn only for its toast and redirect, ignoring the result.
     * Otherwise it posts the current SKU and SPU ids, and on errorCode 0 shows the server message
     * and sets both collect icons from the returned status.
     */
    public void collectGoods() {
        String sid = AppUtils.getString("sid", "");
        String openId = AppUtils.getString("oid", "");
        if (TextUtils.isEmpty(sid)) {
            checkLoggedIn();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("oid", openId);
        params.put("ygfGoodsSkuId", goodsDetail.getSpuDatail().getYgfGoodsSkuId() + "");
        params.put("ygfGoodsSpuId", goodsDetail.getSpuDatail().getYgfGoodsSpuId() + "");
        OkHttpUtils.post().url("https://app.shop.example/appGoodsDetailController/collectionGoods")
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("CollectionGoods", response);
                AttentionBean attentionBean = JsonUtils.fromJson(response, AttentionBean.class);
                if (attentionBean != null && attentionBean.getErrorCode() == 0) {
                    ToastUtils.showToast(attentionBean.getMessage());
                    updateCollectIcon(attentionBean.getIsAttention());
                    if (collectListener != null) {
                        collectListener.updateCollectIcon(attentionBean.getIsAttention());
                    }
                }
            }
        });
    }

    /**
     * Returns true only when both sid and userToken are non-empty. An oid without them sends the
     * user to BindPhoneActivity, and having none of them sends the user to LoginActivity; both of
     * those cases return false.
     */
    private boolean checkLoggedIn() {
        String sid = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken", "");
        String openId = AppUtils.getString("oid", "");
        Intent intent;
        if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(userToken)) {
            return true;
        } else if (!TextUtils.isEmpty(openId)) {
            ToastUtils.showToast("账户未绑定");
            intent = new Intent(this, BindPhoneActivity.class);
            startActivityForResult(intent, bindPhoneRequestCode);
            return false;
        } else {
            ToastUtils.showToast("账户未登录");
            intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return false;
        }
    }

    /**
     * Shows the container and the panel together and slides the panel in from the bottom.
     */
    public void showSpecPanel() {
        specContainer.setVisibility(View.VISIBLE);
        specPanel.setVisibility(View.VISIBLE);
        specPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in1));

    }

    /**
     * The out animation is set before the views are hidden; both views are hidden so that
     * showSpecPanel's pair stays in step.
     */
    public void hideSpecPanel() {
        specPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
        specPanel.setVisibility(View.GONE);
        specContainer.setVisibility(View.GONE);

    }

    public void showEvaluateTab() {
        switchTab(evaluateTab, evaluateTabIndicator);
        contentPager.setCurrentItem(1);
        navBar.setAlpha(1);
    }

    public void showSelectReasonTab() {
        switchTab(selectReasonTab, selectReasonTabIndicator);
        contentPager.setCurrentItem(2);
        navBar.setAlpha(1);
    }

    public void showDetailTab() {
        switchTab(detailTab, detailTabIndicator);
    }

    public void showGoodsTab() {
        switchTab(goodsTab, goodsTabIndicator);
    }

    /**
     * Resets all four tabs to the overdue color and hides their indicators, then highlights only
     * the given tab, so exactly one indicator is visible afterward.
     */
    private void switchTab(TextView tv, View view) {
        goodsTab.setTextColor(AppUtils.getColorById(R.color.overdue));
        goodsTabIndicator.setVisibility(View.INVISIBLE);
        detailTab.setTextColor(AppUtils.getColorById(R.color.overdue));
        detailTabIndicator.setVisibility(View.INVISIBLE);
        evaluateTab.setTextColor(AppUtils.getColorById(R.color.overdue));
        evaluateTabIndicator.setVisibility(View.INVISIBLE);
        selectReasonTab.setTextColor(AppUtils.getColorById(R.color.overdue));
        selectReasonTabIndicator.setVisibility(View.INVISIBLE);
        tv.setTextColor(AppUtils.getColorById(R.color.major));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page 0 restores the saved transparency and tab. Here an alpha of 0 hides the nav bar with
     * INVISIBLE, whereas setTransparency uses GONE. Pages 1 and 2 always show a fully opaque nav
     * bar.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            if (transparency == 0) {
                navBar.setVisibility(View.INVISIBLE);
            } else {
                navBar.setVisibility(View.VISIBLE);
            }
            navBar.setAlpha(transparency);
            switchTab(currentTab, currentTabIndicator);
        } else if (position == 1) {
            switchTab(evaluateTab, evaluateTabIndicator);
            navBar.setAlpha(1);
            navBar.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            switchTab(selectReasonTab, selectReasonTabIndicator);
            navBar.setAlpha(1);
            navBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Forwards only to goodsFragment; the evaluate and reason fragments keep the bundle from the
     * first load.
     */
    public void setGoodsDetail(GoodsDetailBean goodsDetailBean) {
        goodsFragment.setGoodsDetail(goodsDetailBean);
    }

    public int getSelectedSkuId() {
        return selectedSkuId;
    }

    public void setSelectedSkuId(int skuId) {
        this.selectedSkuId = skuId;
    }

    /**
     * The sid is sent even when empty, since the click path has already passed checkLoggedIn. The
     * server message is shown whether or not errorCode is 0; a failed parse shows internet_error
     * instead.
     */
    private void addToCart() {
        int skuId = getSelectedSkuId();
        int num = numberButton.getNumber();
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("num", "" + num);
        params.put("ygfGoodsSkuId", "" + skuId);
        OkHttpUtils.post().url("https://app.shop.example/appGoodsDetailController/addShopping")
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("addToCart", response);
                final AddToCartBean addToCartBean = JsonUtils.fromJson(response, AddToCartBean.class);
                if (addToCartBean != null) {
                    if (addToCartBean.getErrorCode() == 0) {
                        // On success an EmptyState event goes out, then the panel closes, the
                        // quantity resets to 1 and the badge takes the server's shoppingCount on
                        // the main thread.
                        EventBus.getDefault().post(new EmptyState());
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                hideSpecPanel();
                                numberButton.setCurrentNumber("1");
                                showCartCount(addToCartBean.getShoppingCount());

                            }
                        });

                    }
                    ToastUtils.showToast(addToCartBean.getMessage());
                } else {
                    ToastUtils.showToast(DravozoApp.appContext.getResources().getString(R.string.internet_error));
                }
            }
        });
    }

    /**
     * Fills the header, then seeds selectedSpecs from goodsSpecValue before building the selector,
     * so each BigClassification gets its default value. A null goodsSpecValue returns early and
     * leaves the selector without data.
     */
    private void initSpecs() {
        Glide.with(this).load(goodsDetail.getSpuDatail().getGoodsSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(goodsImage);
        nameText.setText(goodsDetail.getSpuDatail().getGoodsName());
        priceText.setText("￥" + goodsDetail.getSpuDatail().getGoodsAppPrice());

        List<SpecBean> specValue = goodsDetail.getSpuDatail().getGoodsSpecValue();
        if (specValue != null) {
            for (SpecBean specBean : specValue) {
                selectedSpecs.put(specBean.getSpecName(), specBean.getSpecValueName());
            }
            // The spec line joins the selected values with no separator, in buildSpecText's map
            // order.
            specText.setText(buildSpecText());
        }
        selectedSpecBeans.clear();

        if (goodsDetail.getSpuDatail().getGoodsSpecValue() == null) {
            return;
        }
        selectedSpecBeans.addAll(goodsDetail.getSpuDatail().getGoodsSpecValue());
        specNameIds.clear();
        specValueIds.clear();

        // specValueIds is keyed by value name only, so if two specs share a value name, the id of
        // the spec listed later wins.
        for (SpuDetailBean.GoodsSpecsBean goodsSpec : goodsDetail.getSpuDatail().getGoodsSpecs()) {
            for (SpuDetailBean.GoodsSpecsBean.SpecValuesBeanX specValue1 : goodsSpec.getSpecValues()) {
                specValueIds.put(specValue1.getSpecValueName(), specValue1.getSpecValueId());
            }
        }
        List<BigClassification> bigClassList = new ArrayList<>();
        for (SpuDetailBean.GoodsSpecsBean goodsSpecsBean : goodsDetail.getSpuDatail().getGoodsSpecs()) {
            BigClassification bigClassification = new BigClassification();
            String specName = goodsSpecsBean.getSpecName();
            bigClassification.setTitle(specName);
            List<BigClassification.SmallClassification> smallClassList = new ArrayList<>();
            for (SpuDetailBean.GoodsSpecsBean.SpecValuesBeanX specValue1 : goodsSpecsBean.getSpecValues()) {
                BigClassification.SmallClassification smallClassification = new BigClassification.SmallClassification();
                smallClassification.setName(specValue1.getSpecValueName());
                smallClassList.add(smallClassification);
            }
            bigClassification.setNormalSpec(selectedSpecs.get(specName));
            bigClassification.setList(smallClassList);
            bigClassList.add(bigClassification);
        }
        shoppingSelectView.setOnSelectedListener(this);
        shoppingSelectView.setData(bigClassList);
    }

    /**
     * selectedSpecs maps a spec name to its chosen value name, and specValueIds maps a value name
     * to its id; onSelected uses both.
     */
    Map<String, String> selectedSpecs = new HashMap<>();
    Map<String, Integer> specNameIds = new HashMap<>();
    Map<String, Integer> specValueIds = new HashMap<>();

    /**
     * Joins values in HashMap iteration order, which is not the spec order; {color: red, size: L}
     * can give "redL" or "Lred".
     */
    private String buildSpecText() {
        Set<String> specKeys = selectedSpecs.keySet();
        StringBuffer buffer = new StringBuffer();
        for (String specKey : specKeys) {
            buffer.append(selectedSpecs.get(specKey));
        }
        return buffer.toString();
    }

    @Override
    public void onSelected(String sign, String normalSpec) {
        selectedSpecs.put(sign, normalSpec);
        specText.setText(buildSpecText());
        for (SpecBean specBean : selectedSpecBeans) {
            if (TextUtils.equals(sign, specBean.getSpecName())) {
                specBean.setSpecValueName(normalSpec);
                specBean.setSpecValueId(specValueIds.get(normalSpec));
            }
        }
        reloadBySpecs();

    }

    /**
     * Sends the spu id and the full spec selection as paramsArr but no SKU, so the SKU comes from
     * the response. Any parsed bean is accepted without checking errorCode.
     */
    private void reloadBySpecs() {
        String paramsArr = buildSpecsJson();
        String sid = AppUtils.getString("sid", "");
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("spuId", "" + goodsDetail.getSpuDatail().getYgfGoodsSpuId());
        params.put("paramsArr", paramsArr);

        OkHttpUtils.post()
                .url("https://app.shop.example/appGoodsDetailController/getGoodsDetail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // The goods of the earlier selection stay; the user is told that the new one
                    // did not load.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNetError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("GetGoodsDetail", response);
                        final GoodsDetailBean detailBean = JsonUtils.fromJson(response, GoodsDetailBean.class);
                        if (detailBean != null) {
                            // goodsDetail is replaced at once, before the posted runnable runs, so
                            // a click in between already sees the new detail.
                            goodsDetail = detailBean;
                            AppUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshHeader();
                                    setSelectedSkuId(goodsDetail.getSpuDatail().getYgfGoodsSkuId());
                                    setGoodsDetail(detailBean);
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("page", "goodsDetail_" + goodsDetail.getSpuDatail().getYgfGoodsSpuId() + "_" + goodsDetail.getSpuDatail().getYgfGoodsSkuId());
                                    PageVisitUtils.recordPageVisit(params);
                                    Log.d("Skuid", selectedSkuId + "");
                                }
                            });

                        }

                    }
                });
    }

    /**
     * Produces an array of objects like
     * {"specId":1,"specName":"color","specValueId":5,"specValueName":"red"}, one per selected
     * bean. A JSONException skips only that bean's object.
     */
    private String buildSpecsJson() {
        JSONArray jsonArray = new JSONArray();
        for (SpecBean specBean : selectedSpecBeans) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("specId", specBean.getSpecId());
                jsonObject.put("specName", specBean.getSpecName());
                jsonObject.put("specValueId", specBean.getSpecValueId());
                jsonObject.put("specValueName", specBean.getSpecValueName());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("jsonArray", jsonArray.toString());
        return jsonArray.toString();
    }

    /**
     * Updates only the name, the price with its ￥ prefix and the image; the spec text and the
     * selector are left as they are.
     */
    private void refreshHeader() {
        nameText.setText(goodsDetail.getSpuDatail().getGoodsName());
        priceText.setText("￥" + goodsDetail.getSpuDatail().getGoodsAppPrice());
        Glide.with(this).load(goodsDetail.getSpuDatail().getGoodsSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(goodsImage);
    }

    /**
     * Delivered on the main thread. A successful response shows the discount line, with a fixed
     * text for one card name and a text built from card name and discount for every other name; a
     * failed one hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBack(GoodsCardResponse goodsCardResponse) {
        if (goodsCardResponse.isSuccess()) {
            GoodsCardBean goodsCardBean = goodsCardResponse.getData();
            cardDiscountText.setVisibility(View.VISIBLE);
            if ("紫卡".equals(goodsCardBean.getCardName())) {
                cardDiscountText.setText("紫卡用户可享受免费优惠券");
            } else {
                cardDiscountText.setText("星河" + goodsCardBean.getCardName() + "用户可以享受" + goodsCardBean.getDisCount() + "折");
            }
        } else {
            cardDiscountText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops callBack from being invoked once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == 18) {
            int cartNum = data.getIntExtra("cartNum", 0);
            showCartCount(cartNum);
        }
    }
}
