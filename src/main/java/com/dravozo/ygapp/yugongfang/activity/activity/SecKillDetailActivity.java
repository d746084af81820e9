/*
 * Shows a flash-sale product in a three-page ViewPager, loading the product once and then
 * reloading it whenever the shopper picks a different spec. onCreate reads the spu id and asks for
 * the detail; the reply goes through the Handler to showGoodsDetail, which wires the listeners,
 * fills the pages and builds the spec picker. Picking a spec updates specValueMap and
 * selectedSpecs, and refreshGoodsDetail then sends them back and swaps in the new goodsDetail and
 * skuId. Cart, buy-now, share and favourite actions all read the stored login values first, and
 * the tab highlight is kept in step with both tab taps and page swipes.
 */
package com.dravozo.ygapp.yugongfang.activity.activity;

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
import com.dravozo.ygapp.yugongfang.HomeActivity;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.CartActivity;
import com.dravozo.ygapp.yugongfang.activity.WriteOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.adapter.FragmentListAdapter;
import com.dravozo.ygapp.yugongfang.event.EmptyState;
import com.dravozo.ygapp.yugongfang.event.ValueHolder;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.AddToCartBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.AttentionBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.GoodsDetailBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.SpecBean;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.SpuDetailBean;
import com.dravozo.ygapp.yugongfang.fragment.EvaluateFragment;
import com.dravozo.ygapp.yugongfang.fragment.GoodsReasonFragment;
import com.dravozo.ygapp.yugongfang.fragment.goodsdetail.ShareDialogFragment;
import com.dravozo.ygapp.yugongfang.fragment.goodsdetail.SpecSelectDialog;
import com.dravozo.ygapp.yugongfang.fragment.seckill.SecKillDetailFragment;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecKillDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, OnSelectedListener {
    /**
     * Lets renderGoodsDetail run only on the first successful load, so the spec picker and its
     * maps are built once.
     */
    private boolean firstLoad = true;
    /**
     * Last alpha given to setNavAlpha, kept so that onPageSelected can restore the nav bar when
     * the shopper swipes back to page 0; it starts at 0, which keeps the bar hidden.
     */
    private float scrollAlpha;

    private TextView priceView, specView;
    private ImageView backIcon, shareIcon, homeIcon, collectIcon, cartIcon, cancelIcon, serviceIcon, goodsImage;
    private TextView cartCountView, addCartButton, payNowButton;
    private TextView goodsTab, detailTab, evaluateTab, reasonTab;
    private RelativeLayout goodsTabLayout, detailTabLayout, evaluateTabLayout, reasonTabLayout;
    private View goodsTabLine, detailTabLine, evaluateTabLine, reasonTabLine, transparentView,selectedTabLine;
    private TextView nameView, selectedTabText;
    private LinearLayout navBar, goodsLayout, specPanel, specLayout;
    private ShoppingSelectView shoppingSelectView;
    private NumberBtn numberButton;

    /**
     * Pages are fixed by showGoodsDetail: 0 is goodsInfoFragment, which hosts both the goods and
     * detail tabs, 1 is the EvaluateFragment under the evaluate tab, and 2 is the reason fragment.
     */
    private ViewPager contentPager;//显示内容部分
    private long spuId;
    private SecKillDetailFragment goodsInfoFragment;
    private GoodsReasonFragment reasonFragment;
    private EvaluateFragment detailFragment;
    private GoodsDetailBean goodsDetail;//当前商品详情数据
    /**
     * Spec choices sent in refreshGoodsDetail; renderGoodsDetail fills it with the default spec
     * objects from goodsDetail, and onSelected changes those objects in place.
     */
    private ArrayList<SpecBean> selectedSpecs = new ArrayList<>();
    private SpecSelectDialog specDialog;//选择规格对话框
    /**
     * Sku sent by buy-now and add-to-cart; it is set from each detail response, so it always
     * follows the latest spec reload.
     */
    private int skuId;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Handler created on the activity's thread; the first detail request hands its JSON here as
     * message 1, and showGoodsDetail only runs when the parsed bean has error code 0.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String json = (String) msg.obj;
                Log.d("GoodsDetailActivity", json);
                goodsDetail = JsonUtils.fromJson(json, GoodsDetailBean.class);
                if (goodsDetail != null && goodsDetail.getErrorCode() == 0) {
                    //显示商品详情
                    showGoodsDetail();
                }
            }
        }
    };
    /**
     * Request code used when the bind-phone screen is opened for a result, from both checkLogin
     * and the buy-now branch.
     */
    private int bindPhoneRequestCode = 10010;
    /**
     * Maps each spec name to its currently chosen value name; buildSpecText joins these values for
     * the spec label.
     */
    Map<String, String> specValueMap = new HashMap<>();
    Map<String,Integer> specIdMap = new HashMap<>();
    /**
     * Maps a spec value name to its id across all specs; if two specs share a value name, the
     * entry from the spec visited later wins.
     */
    Map<String,Integer> specValueIdMap = new HashMap<>();

    /**
     * Only the back icon works before the detail arrives; every other listener is attached in
     * showGoodsDetail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec_kill_detail);
        initViews();
        // Page 0 starts with the goods tab selected, so onPageSelected(0) has a tab to restore
        // even before any tab has been tapped.
        selectedTabLine = goodsTabLine;
        selectedTabText = goodsTab;
        // A missing extra gives -1, which is still sent as the spuId parameter.
        spuId = getIntent().getLongExtra("spuId", -1);
        backIcon.setOnClickListener(this);
        // The nav bar stays hidden until setNavAlpha gets a value above 0 or a page other than 0
        // is shown.
        navBar.setVisibility(View.GONE);
        //向网络请求商品详情
        requestGoodsDetail();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Only looks up views and creates the three fragments; their arguments are set later in
        // showGoodsDetail, once the detail has loaded.
        backIcon = findViewById(R.id.iv_back);
        shareIcon = findViewById(R.id.iv_share);
        homeIcon = findViewById(R.id.iv_home);
        contentPager = findViewById(R.id.vp_content);

        goodsTab = findViewById(R.id.tv_goods);
        goodsTabLine = findViewById(R.id.view_goods);
        goodsTabLayout = findViewById(R.id.rl_goods);
        detailTab = findViewById(R.id.tv_detail);
        detailTabLine = findViewById(R.id.view_detail);
        detailTabLayout = findViewById(R.id.rl_detail);
        evaluateTab = findViewById(R.id.tv_evaluate);
        evaluateTabLine = findViewById(R.id.view_evaluate);
        evaluateTabLayout = findViewById(R.id.rl_evaluate);
        reasonTab = findViewById(R.id.tv_select_reason);
        reasonTabLine = findViewById(R.id.view_select_reason);
        reasonTabLayout = findViewById(R.id.rl_select_reason);
        navBar = findViewById(R.id.ll_daohang);
        goodsLayout = findViewById(R.id.ll_goods);

        transparentView = findViewById(R.id.tran_view);
        cancelIcon = findViewById(R.id.iv_cancel);
        goodsImage = findViewById(R.id.iv_goods);
        nameView = findViewById(R.id.tv_name);
        priceView = findViewById(R.id.tv_price);
        specView = findViewById(R.id.tv_spec);
        shoppingSelectView = findViewById(R.id.ssv);
        numberButton = findViewById(R.id.number_button);

        specPanel = findViewById(R.id.ll_spec_view);
        specLayout = findViewById(R.id.ll_spec);

        serviceIcon = findViewById(R.id.iv_service);
        collectIcon = findViewById(R.id.iv_uncollection);
        cartIcon = findViewById(R.id.iv_cart);
        cartCountView = findViewById(R.id.tv_cart_num);
        addCartButton = findViewById(R.id.tv_add_cart);
        payNowButton = findViewById(R.id.tv_pay_now);


        goodsInfoFragment = new SecKillDetailFragment();
        detailFragment = new EvaluateFragment();
        reasonFragment = new GoodsReasonFragment();
    }

    /**
     * 显示详情
     */
    private void showGoodsDetail() {
        payNowButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        // The default sku, the cart badge and the favourite icon come from the spu part of the
        // first response.
        SpuDetailBean spuDatail = goodsDetail.getSpuDatail();
        //获得默认skuID
        setSkuId(spuDatail.getYgfGoodsSkuId());
        //显示购物车数量
        updateCartCount(spuDatail.getShoppingCount());
        transparentView.setOnClickListener(this);
        //显示收藏状态
        setCollectionState(spuDatail.getIsAttention());
        // Name, price, image and the spec picker are drawn once here; later spec reloads only
        // update the header through updateHeaderInfo.
        if (firstLoad) {
            renderGoodsDetail();
            firstLoad = false;
        }
        // All three fragments get the same bundle, holding the spu id and the whole parcelable
        // detail bean.
        Bundle bundle = new Bundle();
        bundle.putInt("ygfGoodsSpuId", goodsDetail.getSpuDatail().getYgfGoodsSpuId());//传id
        bundle.putParcelable("GoodsDetailBean", goodsDetail);//传对象
        goodsInfoFragment.setArguments(bundle);
        detailFragment.setArguments(bundle);
        reasonFragment.setArguments(bundle);
        // The fragment list is filled here, and its order sets the page positions that the tab
        // handlers and onPageSelected depend on.
        fragments.add(goodsInfoFragment);
        fragments.add(detailFragment);
        fragments.add(reasonFragment);
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        contentPager.setAdapter(adapter);
        contentPager.addOnPageChangeListener(this);
        // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
        // created while the shopper moves between tabs.
        contentPager.setOffscreenPageLimit(2);
        shareIcon.setOnClickListener(this);
        //添加点击事件
        goodsTabLayout.setOnClickListener(this);
        detailTabLayout.setOnClickListener(this);
        evaluateTabLayout.setOnClickListener(this);
        reasonTabLayout.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
    }

    /**
     * 显示购物车数量
     * @param shoppingCount 购物车中的商品数量
     */
    private void updateCartCount(int shoppingCount) {
        // The badge is hidden at 0, shows "99+" above 99 (150 gives "99+") and otherwise shows the
        // number itself (42 gives "42").
        if (shoppingCount == 0) {
            cartCountView.setVisibility(View.GONE);
        } else {
            cartCountView.setVisibility(View.VISIBLE);
            if (shoppingCount > 99) {
                cartCountView.setText("99+");
            } else {
                cartCountView.setText(shoppingCount + "");
            }
        }
    }
    /**
     * 0 shows the plain icon; any other value, as returned by the server, shows the pressed icon.
     */
    public void setCollectionState(int isAttention) {
        if (isAttention == 0) {
            collectIcon.setImageResource(R.mipmap.shoucang);
        } else {
            collectIcon.setImageResource(R.mipmap.shoucang_press);
        }
    }

    /**
     * 获取商品详情
     */
    private void requestGoodsDetail() {
        // Builds the first detail request from the spu id and the stored sid; the empty onError
        // means a failed request leaves the screen without detail.
        String sId = AppUtils.getString("sid", "");
        Map<String, String> params = new HashMap<>();
        params.put("spuId", spuId + "");
        params.put("sid", AppUtils.getString("sid", ""));
        if (!TextUtils.isEmpty(sId)) {
            params.put("sid", sId);
        }
        OkHttpUtils.post().url("https://app.shop.example/appGoodsDetailController/getGoodsDetail").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Passes the raw JSON to the Handler as message 1, so parsing and the UI update
                // happen in handleMessage.
                Message message = new Message();
                message.what = 1;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * setNavigationAlpha
     */
    public void setNavAlpha(float alpha) {
        Log.d("setTransparent", "" + alpha);
        // The value is saved before the visibility check, so even 0 is remembered and restores a
        // hidden bar on return to page 0.
        scrollAlpha = alpha;
        if (alpha > 0) {
            navBar.setVisibility(View.VISIBLE);
            navBar.setAlpha(alpha);
        } else {
            navBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Login values are read once per click; only the buy-now branch uses them directly, while
        // the other branches call checkLogin.
        String sId = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken", "");
        String openId = AppUtils.getString("oid", "");
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_home: {
                // Posts a ValueHolder carrying 1 on the EventBus before opening HomeActivity.
                ValueHolder holder = new ValueHolder();
                holder.setValue(1);
                EventBus.getDefault().post(holder);
                startActivity(new Intent(this, HomeActivity.class));
                break;
            }
            // Goods and detail are two views of page 0: goods scrolls that fragment to the top,
            // detail scrolls it to the bottom, and both record the tab so that swiping back to
            // page 0 re-highlights it.
            case R.id.rl_goods: {
                if (contentPager.getCurrentItem() != 0) {
                    contentPager.setCurrentItem(0);
                }
                switchTab(goodsTab, goodsTabLine);
                goodsInfoFragment.scrollAllToTop();
                //标记选中的对象
                selectedTabText= goodsTab;
                selectedTabLine= goodsTabLine;
                break;
            }
            case R.id.rl_detail: {
                if (contentPager.getCurrentItem() != 0) {
                    contentPager.setCurrentItem(0);
                }
                switchTab(detailTab, detailTabLine);
                //滚动到底部
                goodsInfoFragment.scrollAllToBottom();
                selectedTabText= detailTab;
                selectedTabLine= detailTabLine;
                break;
            }
            case R.id.rl_evaluate: {
                showEvaluate();
                break;
            }
            case R.id.rl_select_reason: {
                showSelectReason();
                break;
            }
            case R.id.tran_view: {
                hideSpecPanel();
                break;
            }
            case R.id.iv_cancel: {
                hideSpecPanel();
                break;
            }
            // Share needs a login; the dialog gets the share texts, logo and links from both the
            // spu detail and the top-level bean.
            case R.id.iv_share: {
                if (checkLogin()) {
                    ShareDialogFragment dialog = new ShareDialogFragment();
                    SpuDetailBean spuDatail = goodsDetail.getSpuDatail();
                    String shareLogo = spuDatail.getShareLogo();
                    String shareDesc = spuDatail.getShareDesc();
                    String shareTitle = spuDatail.getShareTitle();
                    String shareString = goodsDetail.getShare();
                    String shareUrl= goodsDetail.getShareUrl();
                    String qShareUrl= goodsDetail.getRequestUrl();
                    String qqWeiboUrl= goodsDetail.getQqWeiboUrl();
                    Bundle args = new Bundle();
                    args.putString("shareLogo",shareLogo);
                    args.putString("shareDesc",shareDesc);
                    args.putString("shareTitle", shareTitle);
                    args.putString("requestUrl",qShareUrl);
                    args.putString("shareUrl",shareUrl);
                    args.putString("share",shareString);
                    args.putString("qqWeiboUrl",qqWeiboUrl);
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), "GoodsShareFragment");
                }
                break;
            }
            case R.id.iv_uncollection: {
                collectGoods();
                break;
            }
            // Opening the cart is refused with a "库存不足" toast when the product's stock is 0, the
            // same check used by add-to-cart and buy-now.
            case R.id.iv_cart: {
                if (checkLogin()) {
                    if (goodsDetail.getSpuDatail().getStoreNum() == 0) {
                        ToastUtils.showToast("库存不足");
                        return;
                    }
                    startActivity(new Intent(this, CartActivity.class));
                }
                break;
            }
            case R.id.tv_add_cart: {
                if (checkLogin()) {
                    if (goodsDetail.getSpuDatail().getStoreNum() == 0) {
                        ToastUtils.showToast("库存不足");
                        return;
                    }
                    addToCart();
                }
                break;
            }
            case R.id.tv_pay_now: {
                // Same check as checkLogin, written inline: sid and token are both required, a
                // stored oid leads to the bind-phone screen, otherwise to login.
                if (TextUtils.isEmpty(sId) || TextUtils.isEmpty(userToken)) {
                    if (!TextUtils.isEmpty(openId)) {
                        ToastUtils.showToast("账户未绑定");
                        startActivityForResult(new Intent(this, BindPhoneActivity.class), bindPhoneRequestCode);
                    } else {
                        ToastUtils.showToast("账户未登录");
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                    return;
                }
                if (goodsDetail.getSpuDatail().getStoreNum() == 0) {
                    ToastUtils.showToast("库存不足");
                    return;
                }
                // Passes the current skuId and the chosen quantity from the number button to the
                // order screen.
                Intent intent = new Intent(this, WriteOrderActivity.class);
                intent.putExtra("SkuId", skuId);
                intent.putExtra("goodsNum", numberButton.getNumber());
                startActivity(intent);
                break;
            }
            default: {
                break;
            }
        }
    }

    public void collectGoods() {
        String sId = AppUtils.getString("sid", "");
        String oId = AppUtils.getString("oid", "");
        // Without a sid, checkLogin is called only to show the login or bind prompt, and no
        // request is sent.
        if (TextUtils.isEmpty(sId)) {
            checkLogin();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sid", sId);
        params.put("oid", oId);
        params.put("ygfGoodsSkuId", goodsDetail.getSpuDatail().getYgfGoodsSkuId() + "");
        params.put("ygfGoodsSpuId", goodsDetail.getSpuDatail().getYgfGoodsSpuId() + "");
        OkHttpUtils.post().url("https://app.shop.example/appGoodsDetailController/collectionGoods").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("CollectionGoods", response);
                // On success the server's isAttention sets both this icon and the spec dialog's
                // icon, if that dialog exists, so they always match the server state.
                AttentionBean bean = JsonUtils.fromJson(response, AttentionBean.class);
                if (bean != null && bean.getErrorCode() == 0) {
                    ToastUtils.showToast(bean.getMessage());
                    setCollectionState(bean.getIsAttention());
                    if (specDialog != null) {
                        specDialog.updateCollectIcon(bean.getIsAttention());
                    }
                }
            }
        });
    }

    /**
     * Returns true only when both sid and userToken are stored; otherwise it opens the bind-phone
     * screen when an oid exists, or the login screen, and returns false.
     */
    private boolean checkLogin() {
        String sId = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken", "");
        String openId = AppUtils.getString("oid", "");
        if (TextUtils.isEmpty(sId) || TextUtils.isEmpty(userToken)) {
            if (!TextUtils.isEmpty(openId)) {
                ToastUtils.showToast("账户未绑定");
                startActivityForResult(new Intent(this, BindPhoneActivity.class), bindPhoneRequestCode);
            } else {
                ToastUtils.showToast("账户未登录");
                startActivity(new Intent(this, LoginActivity.class));
            }
            return false;
        }
        return true;
    }

    /**
     * The outer layout is made visible before the panel, so the slide-in animation plays on a view
     * that can be seen.
     */
    public void showSpecPanel() {
        specLayout.setVisibility(View.VISIBLE);
        specPanel.setVisibility(View.VISIBLE);
        specPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in1));
    }

    /**
     * The slide-out animation is set before the views are hidden; the same call closes the panel
     * from the transparent overlay, the cancel icon and a successful add-to-cart.
     */
    public void hideSpecPanel() {
        specPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
        specPanel.setVisibility(View.GONE);
        specLayout.setVisibility(View.GONE);
    }

    /**
     * Switches to page 1 and makes the nav bar opaque; onPageSelected also does this when the page
     * change fires.
     */
    public void showEvaluate() {
        switchTab(evaluateTab, evaluateTabLine);
        contentPager.setCurrentItem(1);
        navBar.setAlpha(1);
    }

    public void showSelectReason() {
        switchTab(reasonTab, reasonTabLine);
        contentPager.setCurrentItem(2);
        navBar.setAlpha(1);
    }

    /**
     * Resets all four tabs to the plain colour with a hidden underline, then marks only the given
     * one; for example, a tap on evaluate leaves just its text in the major colour and its line
     * showing.
     */
    private void switchTab(TextView title, View line) {
        goodsTab.setTextColor(AppUtils.getColorById(R.color.overdue));
        goodsTabLine.setVisibility(View.INVISIBLE);
        detailTab.setTextColor(AppUtils.getColorById(R.color.overdue));
        detailTabLine.setVisibility(View.INVISIBLE);
        evaluateTab.setTextColor(AppUtils.getColorById(R.color.overdue));
        evaluateTabLine.setVisibility(View.INVISIBLE);
        reasonTab.setTextColor(AppUtils.getColorById(R.color.overdue));
        reasonTabLine.setVisibility(View.INVISIBLE);

        title.setTextColor(AppUtils.getColorById(R.color.major));
        line.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // On page 0 the nav bar goes back to its saved scroll alpha and is invisible when that
        // alpha is 0, and the saved goods or detail tab is re-highlighted; pages 1 and 2 always
        // show a fully opaque bar.
        if (position == 0) {
            if (scrollAlpha == 0) {
                navBar.setVisibility(View.INVISIBLE);
            } else {
                navBar.setVisibility(View.VISIBLE);
            }
            navBar.setAlpha(scrollAlpha);
            switchTab(selectedTabText, selectedTabLine);
        } else if (position == 1) {
            switchTab(evaluateTab, evaluateTabLine);
            navBar.setAlpha(1);
            navBar.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            switchTab(reasonTab, reasonTabLine);
            navBar.setAlpha(1);
            navBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Forwards a fresh detail to the page-0 fragment; refreshGoodsDetail calls it after each spec
     * reload.
     */
    public void setGoodsDetail(GoodsDetailBean goodsDetail) {
        goodsInfoFragment.setGoodsDetail(goodsDetail);
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    /**
     * 添加到购物车
     */
    private void addToCart() {
        // Sends the current skuId and the number button's quantity with the stored sid.
        int skuId = getSkuId();
        int number = numberButton.getNumber();
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("num", number + "");
        params.put("ygfGoodsSkuId", skuId + "");

        OkHttpUtils.post().url("https://app.shop.example/appGoodsDetailController/addShopping").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Log.d("addToCart", response);
                final AddToCartBean bean = JsonUtils.fromJson(response, AddToCartBean.class);
                // On error code 0 an EmptyState event is posted, then on the main thread the panel
                // is closed, the quantity is reset to 1 and the badge shows the server's new cart
                // count.
                if (bean != null) {
                    if (bean.getErrorCode() == 0) {
                        EventBus.getDefault().post(new EmptyState());
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                hideSpecPanel();
                                numberButton.setCurrentNumber("1");
                                updateCartCount(bean.getShoppingCount());
                            }
                        });
                    }
                    // The server message is shown whenever the response parses, on success and on
                    // failure alike.
                    ToastUtils.showToast(bean.getMessage());
                }
            }
        });
    }

    /**
     * Builds the header and the spec picker from the first loaded detail; the spec data below all
     * comes from the spu part of goodsDetail.
     */
    private void renderGoodsDetail() {
        //显示商品图片
        Glide.with(this).load(goodsDetail.getSpuDatail().getGoodsSkuImage())
                .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(goodsImage);
        //显示商品名字
        nameView.setText(goodsDetail.getSpuDatail().getGoodsName());
        priceView.setText("￥" + goodsDetail.getSpuDatail().getGoodsAppPrice());
        //显示商品规格
        List<SpecBean> goodsSpecValue = goodsDetail.getSpuDatail().getGoodsSpecValue();
        // Seeds specValueMap with the default value of each spec, so the label shows the defaults
        // before any choice; with no default list the label and picker are left unset.
        if (goodsSpecValue!=null) {
            for (SpecBean specBean : goodsSpecValue) {
                specValueMap.put(specBean.getSpecName(), specBean.getSpecValueName());
            }
            specView.setText(buildSpecText());
        }

        //完成规格区域,规格选择器
        selectedSpecs.clear();
        if (goodsDetail.getSpuDatail().getGoodsSpecValue() != null) {
            // addAll copies references, so later edits in onSelected also change the SpecBean
            // objects held by goodsDetail.
            selectedSpecs.addAll(goodsDetail.getSpuDatail().getGoodsSpecValue());//默认的规格显示数据
            specIdMap.clear();
            specValueIdMap.clear();
            List<SpuDetailBean.GoodsSpecsBean> goodsSpecs = goodsDetail.getSpuDatail().getGoodsSpecs();
            // Fills specValueIdMap from every value of every spec, so onSelected can turn a picked
            // name back into an id.
            for (SpuDetailBean.GoodsSpecsBean goodsSpecsBean : goodsSpecs) {
                List<SpuDetailBean.GoodsSpecsBean.SpecValuesBeanX> specValues = goodsSpecsBean.getSpecValues();
                for(SpuDetailBean.GoodsSpecsBean.SpecValuesBeanX specValuesBeanX:specValues){
                    specValueIdMap.put(specValuesBeanX.getSpecValueName(),specValuesBeanX.getSpecValueId());
                }
            }
            // Each spec becomes one group titled with the spec name, with one option per value
            // name and the default value preselected from specValueMap.
            List<BigClassification> bigClassifications = new ArrayList<>();
            List<SpuDetailBean.GoodsSpecsBean> specs = goodsDetail.getSpuDatail().getGoodsSpecs();
            for (SpuDetailBean.GoodsSpecsBean bean : specs) {
                BigClassification big = new BigClassification();
                String specName = bean.getSpecName();
                big.setTitle(specName);
                List<BigClassification.SmallClassification> smallList = new ArrayList<>();
                List<SpuDetailBean.GoodsSpecsBean.SpecValuesBeanX> specValues = bean.getSpecValues();
                for (SpuDetailBean.GoodsSpecsBean.SpecValuesBeanX specValuesBeanX : specValues) {
                    BigClassification.SmallClassification small = new BigClassification.SmallClassification();
                    small.setName(specValuesBeanX.getSpecValueName());
                    smallList.add(small);
                }
                big.setNormalSpec(specValueMap.get(specName));
                big.setList(smallList);
                bigClassifications.add(big);
            }
            // The listener is set before the data, so selections made by the view route to
            // onSelected.
            shoppingSelectView.setOnSelectedListener(this);
            shoppingSelectView.setData(bigClassifications);
        }
    }

    /**
     * Joins the chosen values with no separator, in the HashMap's key order; for example, values
     * "Red" and "L" give "RedL" or "LRed".
     */
    private String buildSpecText() {
        Set<String> strings = specValueMap.keySet();
        StringBuffer buffer = new StringBuffer();
        for (String key : strings) {
            buffer.append(specValueMap.get(key));
        }
        return buffer.toString();
    }

    @Override
    public void onSelected(String title, String smallCsTile) {
        // A new value replaces the old one for that spec name, so the label always shows one value
        // per spec.
        specValueMap.put(title, smallCsTile);
        specView.setText(buildSpecText());

        // Only the default entry whose spec name matches the picked group is changed; its id is
        // found by value name through specValueIdMap.
        for(SpecBean bean:selectedSpecs){
            if(TextUtils.equals(title,bean.getSpecName())){
                bean.setSpecValueName(smallCsTile);
                bean.setSpecValueId(specValueIdMap.get(smallCsTile));
            }
        }
        // Every pick starts a full detail reload for the new spec combination.
        refreshGoodsDetail();
    }

    private void refreshGoodsDetail() {
        // Sends the spu id, the optional sid and the current specs as a JSON array so that the
        // server can resolve the matching sku.
        String paramsArr = buildSpecParamsJson();
        String sId = AppUtils.getString("sid", "");
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sId)) {
            params.put("sid", sId);
        }
        params.put("spuId", goodsDetail.getSpuDatail().getYgfGoodsSpuId() + "");
        params.put("paramsArr", paramsArr);

        OkHttpUtils.post().url("https://app.shop.example/appGoodsDetailController/getGoodsDetail").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("GetGoodsDetail", response);
                final GoodsDetailBean detail = JsonUtils.fromJson(response, GoodsDetailBean.class);
                if (detail != null && detail.getErrorCode() == 0) {
                    // The new bean replaces goodsDetail at once, and the header, skuId and page-0
                    // fragment are then updated together on the main thread.
                    goodsDetail = detail;
                    AppUtils.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            //更新商品详情界面
                            updateHeaderInfo();
                            // skuId follows the reloaded detail, so cart and buy-now act on the
                            // sku for the chosen specs.
                            setSkuId(goodsDetail.getSpuDatail().getYgfGoodsSkuId());
                            setGoodsDetail(detail);
                            Log.d("Skuid", "" + skuId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns each entry of selectedSpecs into an object with specId, specName, specValueId and
     * specValueName, in list order; an entry that throws JSONException is left out of the array.
     */
    private String buildSpecParamsJson() {
        JSONArray jsonArray = new JSONArray();
        for (SpecBean bean : selectedSpecs) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("specId", bean.getSpecId());
                obj.put("specName", bean.getSpecName());
                obj.put("specValueId", bean.getSpecValueId());
                obj.put("specValueName", bean.getSpecValueName());
                jsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("jsonArray",jsonArray.toString());
        return jsonArray.toString();
    }


    /**
     * 更新购买区域的显示
     */
    private void updateHeaderInfo() {
        // Redraws only the name, the "￥" price and the image; the spec label was already set in
        // onSelected and the picker is left as it was.
        nameView.setText(goodsDetail.getSpuDatail().getGoodsName());
        priceView.setText("￥" + goodsDetail.getSpuDatail().getGoodsAppPrice());
        Glide.with(this).load(goodsDetail.getSpuDatail().getGoodsSkuImage())
                .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(goodsImage);
    }
}
