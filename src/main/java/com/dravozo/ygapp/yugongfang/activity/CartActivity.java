/*
 * Shows the shopping cart screen. Each onResume posts the session sid to the cart endpoint, and
 * the JSON reply passes through the handler into cartBean. refreshView then shows either the
 * grouped cart list or a two-column recommendation grid. Both shopCutList (read by CartAdapter in
 * normal mode) and editCutList (read by CartShopAdapter in edit mode) are refilled from the same
 * group objects, and isNormalMode picks which list is visible. Check, quantity and delete changes
 * are posted to the server first, and are patched into the local lists only when errorCode is 0.
 * cartNum follows quantity changes and is handed back with result code 18 when the screen closes.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.cart.CartNoGoodsAdapter;
import com.dravozo.ygapp.yugongfang.adapter.cart.CartAdapter;
import com.dravozo.ygapp.yugongfang.adapter.cart.CartShopAdapter;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.RecommendBean;
import com.dravozo.ygapp.yugongfang.bean.cart.CartBean;
import com.dravozo.ygapp.yugongfang.bean.cart.CartEditBean;
import com.dravozo.ygapp.yugongfang.bean.cart.SeeOrChangeGiftBean;
import com.dravozo.ygapp.yugongfang.bean.cart.ShopGoodsBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.NumberBtn;
import com.dravozo.ygapp.yugongfang.view.dialog.ChooseDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*
    购物车界面
 */
public class CartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Made visible in onCreate, on a retry tap and on result 666, and hidden again once a reply is
     * parsed or a request fails.
     */
    private ZLoadingView loadingView;//Loading 界面
    /**
     * Gets its click listener only after a cart load fails, so it does nothing before the first
     * failure.
     */
    private TextView reloadButton;
    /**
     * Shown only from the load failure callback, and hidden again by the next successful response.
     */
    private RelativeLayout noNetLayout;
    private RecyclerView hasGoodsRecycler;//有商品
    private RecyclerView emptyRecycler;//空购物车，也是推荐商品列表
    private RecyclerView editGoodsRecycler;//编辑商品
    private CartNoGoodsAdapter noGoodsAdapter;
    private SwipeRefreshLayout refreshLayout;//下拉刷新控件
    private ImageView backButton;
    /**
     * Swaps between the xuankuang image (not everything checked) and the xuanze image (everything
     * checked); what a tap on it does depends on isNormalMode.
     */
    private ImageView selectAllButton;
    private LinearLayout cartLayout;
    /**
     * Toggles between normal and edit mode; it is hidden whenever the empty-cart view is shown.
     */
    private TextView editCompleteButton;
    /**
     * Acts as checkout in normal mode and as "delete selected" in edit mode; in edit mode it is
     * disabled while nothing is checked.
     */
    private TextView commitButton;
    /**
     * Hidden when the reply carries an empty freight text.
     */
    private TextView freightText;
    /**
     * Payable total in normal mode.
     */
    private TextView totalPriceView;
    private TextView totalPriceView2;
    /**
     * Hidden on entering edit mode and shown again on leaving it.
     */
    private LinearLayout totalPriceLayout;
    /**
     * Shows the price before the cut, rebuilt as totalPrice + totalCut.
     */
    private TextView totalPriceView3;
    private TextView totalPriceView4;
    /**
     * Only visible when totalCut is non-zero.
     */
    private LinearLayout totalPriceLayout2;

    /**
     * Flipped only at the end of the edit-button click, after that click has already switched the
     * views, so later reloads in showCartList read the new mode.
     */
    private boolean isNormalMode = true;//正常模式是true，编辑模式是false
    /**
     * Time of the last accepted normal-mode check tap, used for a 500 ms debounce.
     */
    private long lastClickTime;

    /**
     * Shared by every startActivityForResult here; onActivityResult checks it together with the
     * result code.
     */
    private final int requestCode = 10;
    private CartAdapter cartAdapter;//正常显示
    private CartShopAdapter editAdapter;//编辑
    /**
     * Latest parsed cart reply, replaced on every load; when parsing yields null the previous
     * value and the views stay as they were.
     */
    private CartBean cartBean;
    /**
     * Seeded from shoppingCount on each load, then shifted by updateGoodsNum, and returned to the
     * caller on exit.
     */
    private int cartNum;

    /**
     * Receives what == 1 messages carrying the raw cart JSON, so parsing and every view update
     * happen on the thread that built this handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only loadCart sends messages, always with what set to 1.
            if (msg.what == 1) {
                String mCartBean = (String) msg.obj;
                Log.d("mCartBean", mCartBean);
                // On a null parse the loading view is still hidden, but the cart and empty views
                // keep their current visibility.
                cartBean = JsonUtils.fromJson(mCartBean, CartBean.class);
                loadingView.setVisibility(View.GONE);
                if (cartBean != null) {
                    cartNum = cartBean.getShoppingCount();
                    // The cart counts as empty only if both checks hold: a count of 0 with one
                    // group still listed, for example, still shows the list.
                    if (cartBean.getShoppingCount() == 0 &&
                            (cartBean.getShopGoodsCutList() == null || cartBean.getShopGoodsCutList().size() <= 0)) {
                        emptyRecycler.setVisibility(View.VISIBLE);
                        cartLayout.setVisibility(View.GONE);
                        hasCartGoods = false;
                    } else {
                        cartLayout.setVisibility(View.VISIBLE);
                        emptyRecycler.setVisibility(View.GONE);
                        hasCartGoods = true;
                    }
                    // Runs only for a parsed reply, so showCartList and showEmptyCart can rely on
                    // cartBean being non-null.
                    refreshView();
                }
            }
        }
    };

    /**
     * Written only by the handler; refreshView reads it to choose between the list and the empty
     * view.
     */
    private boolean hasCartGoods = false;

    /**
     * Owned by noGoodsAdapter, so it is cleared and refilled in place and never reassigned.
     */
    private List<RecommendBean> recommendList = new ArrayList<>();
    /**
     * Holds the same group objects as editCutList, because both are filled with addAll from one
     * source list; a change to a goods item through one list shows in the other.
     */
    private List<CartBean.ShopGoodsCutListBean> shopCutList = new ArrayList<>();
    private List<CartBean.ShopGoodsCutListBean> editCutList = new ArrayList<>();

    private Map<Integer, Boolean> checkedMap = new HashMap<>();
    /**
     * Keyed by shopping item id and filled by prepareEditState on entering edit mode; the
     * edit-mode quantity listener reads an entry here before posting.
     */
    private Map<Integer, CartEditBean> editBeanMap = new HashMap<>();

    /**
     * Only sets up the views and the loading state; the request itself is made in onResume, so
     * coming back from a child screen also reloads the cart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        initViews();
        loadingView.setVisibility(View.VISIBLE);
        cartLayout.setVisibility(View.GONE);
        emptyRecycler.setVisibility(View.GONE);
        Map<String,String> param=new HashMap<>();
        param.put("page","shopCart_");
        // Logs one page visit per activity creation, not per resume.
        PageVisitUtils.recordPageVisit(param);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen comes to the front, the cart is fetched again and the lists are
        // rebuilt from the reply.
        loadCart();
    }

    /**
     * Only the back button is wired here; the edit, commit and select-all buttons get their
     * listeners in showCartList once the cart has goods.
     */
    private void initViews() {
        editCompleteButton = findViewById(R.id.tv_edit_complete);

        emptyRecycler = findViewById(R.id.rv_empty);
        hasGoodsRecycler = findViewById(R.id.rv_cart_has_goods);
        editGoodsRecycler = findViewById(R.id.rv_cart_edit_goods);
        selectAllButton = findViewById(R.id.iv_all_select);
        totalPriceView2 = findViewById(R.id.tv_total_price2);
        totalPriceView = findViewById(R.id.tv_total_price);
        totalPriceLayout = findViewById(R.id.ll_total_price);

        totalPriceView3 = findViewById(R.id.tv_total_price3);
        totalPriceView4 = findViewById(R.id.tv_total_price4);
        totalPriceLayout2 = findViewById(R.id.ll_total_price2);
        reloadButton = findViewById(R.id.reLoad);
        noNetLayout = findViewById(R.id.no_net);

        freightText = findViewById(R.id.tv_freight);
        commitButton = findViewById(R.id.tv_commit);
        cartLayout = findViewById(R.id.ll_cart);
        loadingView = findViewById(R.id.zltv);
        refreshLayout = findViewById(R.id.srl);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }

    /**
     * Posts the stored sid to the cart endpoint. A reply is forwarded as handler message 1, and a
     * failure shows the no-network layout with a retry button.
     */
    private void loadCart() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        OkHttpUtils.post()
                .url("https://app.shop.example/appShoppingCartController/gotoShoppingCart")
                .params(params)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Stops the pull-to-refresh spinner for both swipe refreshes and
                        // programmatic reloads.
                        refreshLayout.setRefreshing(false);
                        noNetLayout.setVisibility(View.GONE);
                        Log.d("onResponse", response);
                        // The JSON is not parsed here; it goes through the handler, which does the
                        // parsing and updates the views.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure hides the list, the empty view and the loading view, so only
                        // the no-network layout remains.
                        refreshLayout.setRefreshing(false);
                        emptyRecycler.setVisibility(View.GONE);
                        cartLayout.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        noNetLayout.setVisibility(View.VISIBLE);
                        // Each failure sets a new retry listener, which replaces the previous one;
                        // a tap shows the loading view and loads again.
                        reloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadingView.setVisibility(View.VISIBLE);
                                loadCart();
                            }
                        });
                    }
                });
    }

    /**
     * Uses hasCartGoods, which the handler sets just before calling this.
     */
    private void refreshView() {
        if (hasCartGoods) {
            showCartList();
        } else {
            showEmptyCart();
        }
    }

    /**
     * Runs on every reload, in either mode. It refreshes the labels, totals and both lists from
     * cartBean, and sets all adapter listeners again, which replaces the earlier ones.
     */
    private void showCartList() {
        cartLayout.setVisibility(View.VISIBLE);
        emptyRecycler.setVisibility(View.GONE);
        editCompleteButton.setVisibility(View.VISIBLE);
        editCompleteButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        // The freight line is shown only when the reply's freight text is non-empty.
        if (TextUtils.isEmpty(cartBean.getFreight())) {
            freightText.setVisibility(View.GONE);
        } else {
            freightText.setVisibility(View.VISIBLE);
            freightText.setText(cartBean.getFreight());
        }
        List<CartBean.ShopGoodsCutListBean> shopGoodsCutList = cartBean.getShopGoodsCutList();
        // Both lists are cleared and refilled in place, because the adapters keep references to
        // these exact list objects.
        shopCutList.clear();
        shopCutList.addAll(shopGoodsCutList);
        editCutList.clear();
        editCutList.addAll(shopGoodsCutList);

        // Picks the normal-mode or edit-mode setup of the labels, the commit button and which list
        // is visible.
        if (isNormalMode) {
            editCompleteButton.setText("编辑");
            totalPriceView.setVisibility(View.VISIBLE);

            commitButton.setText("结算");
            commitButton.setBackground(getResources().getDrawable(R.drawable.btn_buy));
            // isAll of 0 shows the xuankuang image; any other value shows xuanze.
            if (cartBean.getIsAll() == 0) {
                selectAllButton.setImageResource(R.mipmap.xuankuang);
            } else {
                selectAllButton.setImageResource(R.mipmap.xuanze);
            }
            // With no cut, only the payable total is shown and the struck-through pair is hidden.
            if (cartBean.getTotalCut() == 0) {
                totalPriceView.setText("￥" + cartBean.getTotalPrice());
                totalPriceLayout2.setVisibility(View.GONE);

            } else {
                totalPriceLayout2.setVisibility(View.VISIBLE);
                totalPriceView.setText("￥" + cartBean.getTotalPrice());
                // The parentheses make this numeric addition before string concatenation: with a
                // total price of 80 and a cut of 20, it shows ￥100, while view4 shows ￥20.
                totalPriceView3.setText("￥" + (cartBean.getTotalPrice() + cartBean.getTotalCut()));
                totalPriceView4.setText("￥" + cartBean.getTotalCut());
            }
            hasGoodsRecycler.setVisibility(View.VISIBLE);
            editGoodsRecycler.setVisibility(View.GONE);
        } else {
            editCompleteButton.setText("完成");
            totalPriceView.setVisibility(View.GONE);
            selectAllButton.setImageResource(R.mipmap.xuankuang);
            commitButton.setText("删除所选");
            commitButton.setBackground(getResources().getDrawable(R.drawable.btn_join_shopcart));
            editGoodsRecycler.setVisibility(View.VISIBLE);
            hasGoodsRecycler.setVisibility(View.GONE);
        }

        // The adapter is created on the first load only; later reloads just notify it, since
        // shopCutList is the same object.
        if (cartAdapter == null) {
            cartAdapter = new CartAdapter(this, shopCutList);
            hasGoodsRecycler.setLayoutManager(new LinearLayoutManager(this));
            // The divider is added only when the adapter is created, so repeated reloads do not
            // stack extra decorations.
            hasGoodsRecycler.addItemDecoration(new DividerItemDecoration(this, 1, 20, R.color.gray));
            hasGoodsRecycler.setAdapter(cartAdapter);
        } else {
            cartAdapter.notifyDataSetChanged();
        }
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        // A pull-to-refresh runs the same loadCart path as onResume.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCart();
            }
        });
        cartAdapter.setCutClickListener(new CartAdapter.OnCutAddGoodsListener() {
            @Override
            public void onCutAddGoods(int cutId) {
                // Opens ListActivity with state 3 and the group's cutId; a result of 666 triggers
                // a reload.
                Intent intent = new Intent(CartActivity.this, ListActivity.class);
                intent.putExtra("state", 3);
                intent.putExtra("cutId", cutId);
                startActivityForResult(intent, requestCode);
            }
        });

        cartAdapter.setCheckListener(new CartAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(final int itemId, final int isCheck) {
                // Taps less than 500 ms after the last accepted tap are dropped and never retried.
                // With taps at 1000 and 1400 ms, the second one is ignored.
                if ((System.currentTimeMillis() - lastClickTime) <= 500) return;
                lastClickTime = System.currentTimeMillis();
                Map<String, String> params = new HashMap<>();
                params.put("ygfUserShoppingItemId", itemId + "");
                params.put("isCheck", isCheck + "");
                params.put("sid", AppUtils.getString("sid", ""));
                // The check state is sent to the server first; the local list is touched only
                // after an errorCode of 0.
                OkHttpUtils.post()
                        .url("https://app.shop.example/appShoppingCartController/modifyCheck")
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                Log.d("ModifyCheck", response);
                                MessageBean CheckBean = JsonUtils.fromJson(response, MessageBean.class);
                                if (CheckBean != null && CheckBean.getErrorCode() == 0) {
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The reload is started, and the local patch right
                                            // after it updates the row and the select-all icon at
                                            // once instead of waiting for the reply.
                                            loadCart();
                                            updateCheckState(itemId, isCheck, shopCutList, cartAdapter);
                                            // getAllCheckState skips items whose isDown is not 0,
                                            // so those items cannot block the "all checked" icon.
                                            if (getAllCheckState(shopCutList) == 0)
                                                selectAllButton.setImageResource(R.mipmap.xuankuang);
                                            else selectAllButton.setImageResource(R.mipmap.xuanze);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }
                        });

            }
        });
        cartAdapter.setNumberChangeListener(new CartAdapter.OnNumberChangeListener() {
            @Override
            public void onNumberChanged(final int itemId, final int num, final NumberBtn numBtn) {
                // modifyNum runs the callback only on an errorCode of 0. The callback reloads the
                // cart and patches the local number, which also moves cartNum by the difference.
                modifyNum(itemId, num, new Runnable() {
                    @Override
                    public void run() {
                        loadCart();
                        updateGoodsNum(itemId, num, shopCutList, cartAdapter);
                    }
                });
            }
        });

        cartAdapter.setGiftClickListener(new CartAdapter.OnGiftClickListener() {
            @Override
            public void onGiftClick(SeeOrChangeGiftBean giftBean) {
                // Passes the group's gift data to GiftActivity under the GiftBean key, using the
                // shared request code.
                Intent intent = new Intent(CartActivity.this, GiftActivity.class);
                intent.putExtra("GiftBean", giftBean);
                startActivityForResult(intent, requestCode);
            }
        });
        cartAdapter.setDeleteListener(new CartAdapter. OnDeleteListener() {
            @Override
            public void onDelete() {
                // Sends only the sid, so the server decides which goods to remove.
                Map<String,String> param=new HashMap<>();
                param.put("sid", AppUtils.getString("sid", ""));
                OkHttpUtils
                        .post()
                        .url("https://app.shop.example/appShoppingCartController/deleteLoseShopping")
                        .params(param)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                MessageBean deleteBean=JsonUtils.fromJson(response,MessageBean.class);
                                if(deleteBean!=null){
                                    if(deleteBean.getErrorCode()==0){
                                        // On success, the groups with activity type -1 are dropped
                                        // locally, and a reload is started to get fresh totals.
                                        AppUtils.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadCart();
                                                removeInvalidGoods();
                                            }
                                        });
                                    }
                                    // The server message is shown whenever the reply parses,
                                    // whether or not errorCode is 0.
                                    ToastUtils.showToast(deleteBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }
                        });
            }
        });
        // Same pattern as cartAdapter: created once, then notified on later reloads, with the
        // divider added only once.
        if (editAdapter == null) {
            editAdapter = new CartShopAdapter(this, editCutList);
            editGoodsRecycler.setLayoutManager(new LinearLayoutManager(this));
            editGoodsRecycler.addItemDecoration(new DividerItemDecoration(this, 1, 20, R.color.gray));
            editGoodsRecycler.setAdapter(editAdapter);
        } else {
            editAdapter.notifyDataSetChanged();
        }

        // In edit mode a check changes only local state, with no request. getCheckState then sets
        // the icon and the commit button: 0 disables it, while 1 and 2 enable it.
        editAdapter.setOnItemCheckListener(new CartShopAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int itemId, int isCheck) {
                updateCheckState(itemId, isCheck, editCutList, editAdapter);
                int state = getCheckState();
                if (state == 0) {
                    selectAllButton.setImageResource(R.mipmap.xuankuang);
                    commitButton.setBackgroundColor(AppUtils.getColorById(R.color.overdue));
                    commitButton.setEnabled(false);
                } else if (state == 1) {
                    selectAllButton.setImageResource(R.mipmap.xuanze);
                    commitButton.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
                    commitButton.setEnabled(true);
                } else if (state == 2) {
                    selectAllButton.setImageResource(R.mipmap.xuankuang);
                    commitButton.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
                    commitButton.setEnabled(true);
                }

            }
        });
        selectAllButton.setOnClickListener(this);
        editAdapter.setOnCartNumberListener(new CartShopAdapter.OnCartNumberListener() {
            @Override
            public void onNumberChanged(final int itemId, final int num) {
                // Needs the entry created by prepareEditState when edit mode was entered; the
                // local list is updated only after the server accepts the number.
                editBeanMap.get(itemId).setNum(num);
                modifyNum(itemId, num, new Runnable() {
                    @Override
                    public void run() {
                        updateGoodsNum(itemId, num, editCutList, editAdapter);
                    }
                });
            }
        });
    }

    /**
     * Sends an item's new number to the cart; onModified runs once the shop has taken it.
     */
    private void modifyNum(int itemId, int num, final Runnable onModified) {
        // onModified is called from inside the response callback. On a failed request or a
        // non-zero errorCode it never runs, so the local number stays as it was.
        Map<String, String> params = new HashMap<>();
        params.put("ygfUserShoppingItemId", itemId + "");
        params.put("num", num + "");
        params.put("sid", AppUtils.getString("sid", ""));
        OkHttpUtils.post()
                .url("https://app.shop.example/appShoppingCartController/modifyNum")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("ModifyNum", response);
                        MessageBean numBean = JsonUtils.fromJson(response, MessageBean.class);
                        if (numBean != null && numBean.getErrorCode() == 0) {
                            onModified.run();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Removes the groups with activity type -1 through the iterator, so removing during the loop
     * does not throw ConcurrentModificationException.
     */
    private void removeInvalidGoods() {
        for(Iterator<CartBean.ShopGoodsCutListBean> it=shopCutList.iterator();it.hasNext();){
            CartBean.ShopGoodsCutListBean cutBean=it.next();
            if(cutBean.getActivityType()==-1){
                it.remove();
            }
        }
        // If no group is left, the adapter is not notified; a reload runs instead so the handler
        // can switch to the empty-cart view.
        if(shopCutList.size()!=0){
            cartAdapter.notifyDataSetChanged();
        }else{
            loadCart();
        }
    }

    // 1: all checked, 0: none checked, 2: some checked
    private int getCheckState() {
        // The flags are folded with bitwise AND/OR, which assumes isCheck is 0 or 1. Checks of 1,
        // 0, 1 give checkAll 0 and checkAny 1, so the result is 2. With no eligible goods,
        // checkAll stays 1 and the method returns 1.
        int checkAll = 1;
        int checkAny = 0;
        for(CartBean.ShopGoodsCutListBean cutBean:editCutList){
            // Groups with activity type -1 are left out of the count, matching selectAllEdit and
            // deselectAllEdit.
            if(cutBean.getActivityType()==-1){
                continue;
            }
            for(ShopGoodsBean goodsBean:cutBean.getShopGoods()){
                int check=goodsBean.getIsCheck();
                checkAll&=check;
                checkAny|=check;
            }
        }
        if(checkAll==1) return 1;
        if(checkAny==0) return 0;
        return 2;
    }

    /**
     * Called on entering edit mode. It unchecks every goods item in every group and records its
     * number and price under its item id. Because the group objects are shared, the normal list's
     * copies are unchecked too until the next reload.
     */
    private void prepareEditState() {
        for(CartBean.ShopGoodsCutListBean cutBean:editCutList){
            for(ShopGoodsBean goodsBean:cutBean.getShopGoods()){
                CartEditBean editBean = new CartEditBean();
                editBean.setIsChecked(0);
                editBean.setNum(goodsBean.getGoodsNum());
                editBean.setPrice(goodsBean.getGoodsSellPrice());
                editBeanMap.put(goodsBean.getYgfUserShoppingItemId(), editBean);
                checkedMap.put(goodsBean.getYgfUserShoppingItemId(), false);
                goodsBean.setIsCheck(0);
            }
        }
    }

    /**
     * Skips groups with activity type -1. Each entry is replaced with a new CartEditBean that
     * carries only the checked flag, not the number or price that prepareEditState stored.
     */
    private void selectAllEdit() {
        for(CartBean.ShopGoodsCutListBean cutBean:editCutList){
            if(cutBean.getActivityType()==-1) continue;
            for(ShopGoodsBean goodsBean:cutBean.getShopGoods()){
                CartEditBean editBean = new CartEditBean();
                editBean.setIsChecked(1);
                editBeanMap.put(goodsBean.getYgfUserShoppingItemId(), editBean);
                checkedMap.put(goodsBean.getYgfUserShoppingItemId(), true);
                goodsBean.setIsCheck(1);
            }
        }
        editAdapter.notifyDataSetChanged();
        selectAllButton.setImageResource(R.mipmap.xuanze);
    }

    /**
     * The mirror of selectAllEdit: the same groups are skipped, and every eligible item is
     * unchecked.
     */
    private void deselectAllEdit() {
        for(CartBean.ShopGoodsCutListBean cutBean:editCutList){
            if(cutBean.getActivityType()==-1) continue;
            for(ShopGoodsBean goodsBean:cutBean.getShopGoods()){
                CartEditBean editBean = new CartEditBean();
                editBean.setIsChecked(0);
                editBeanMap.put(goodsBean.getYgfUserShoppingItemId(), editBean);
                checkedMap.put(goodsBean.getYgfUserShoppingItemId(), false);
                goodsBean.setIsCheck(0);
            }
        }
        editAdapter.notifyDataSetChanged();
        selectAllButton.setImageResource(R.mipmap.xuankuang);
    }

    /**
     * The recommendation grid is filled from goodsList; a null goodsList leaves it empty instead
     * of failing.
     */
    private void showEmptyCart() {
        editCompleteButton.setVisibility(View.GONE);
        cartLayout.setVisibility(View.GONE);
        emptyRecycler.setVisibility(View.VISIBLE);

        recommendList.clear();
        if (cartBean.getGoodsList() != null) {
            recommendList.addAll(cartBean.getGoodsList());
        }
        if (noGoodsAdapter == null) {
            noGoodsAdapter = new CartNoGoodsAdapter(this, recommendList);
            // Two columns, set only when the adapter is first created.
            emptyRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            emptyRecycler.setAdapter(noGoodsAdapter);
        } else {
            noGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Returns cartNum with result code 18 before closing, so the caller receives the
            // updated count.
            case R.id.iv_back:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("cartNum", cartNum);
                setResult(18, resultIntent);
                finish();
                break;
            case R.id.tv_edit_complete:
                // Entering edit mode clears all checks through prepareEditState, so the commit
                // button starts disabled until an item is checked.
                if (isNormalMode) {
                    editGoodsRecycler.setVisibility(View.VISIBLE);
                    hasGoodsRecycler.setVisibility(View.GONE);
                    prepareEditState();
                    editCompleteButton.setText("完成");
                    totalPriceLayout.setVisibility(View.GONE);
                    selectAllButton.setImageResource(R.mipmap.xuankuang);
                    commitButton.setEnabled(false);
                    commitButton.setText("删除所选");
                    commitButton.setBackgroundColor(AppUtils.getColorById(R.color.overdue));
                } else {
                    hasGoodsRecycler.setVisibility(View.VISIBLE);
                    editGoodsRecycler.setVisibility(View.GONE);
                    editCompleteButton.setText("编辑");
                    totalPriceLayout.setVisibility(View.VISIBLE);
                    commitButton.setEnabled(true);
                    commitButton.setText("结算");
                    commitButton.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
                    cartAdapter.notifyDataSetChanged();
                    // Leaving edit mode reloads the cart, so the server's check states replace the
                    // ones cleared for editing.
                    loadCart();
                }
                isNormalMode = !isNormalMode;
                break;
            case R.id.tv_commit:
                if (isNormalMode) {
                    // This listener exists only after showCartList has run, so cartBean is
                    // non-null here; a total of 0 or less means nothing is checked to buy.
                    if (cartBean.getTotalPrice() <= 0) {
                        ToastUtils.showToast("请选择要购买的商品");
                        return;
                    }
                    Intent writeOrderIntent = new Intent(CartActivity.this, WriteOrderActivity.class);
                    startActivityForResult(writeOrderIntent, requestCode);
                } else {
                    // getCheckedIds is empty when no goods item in editCutList is checked.
                    if(TextUtils.isEmpty(getCheckedIds())){
                        ToastUtils.showToast("请选择要删除的商品");
                        return;
                    }
                    // The dialog cannot be dismissed by tapping outside it, so the user has to
                    // cancel or delete.
                    CustomDialog dialog = new ChooseDialog.Builder(this)
                            .setContent("请确认删除该商品?")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Map<String, String> params = new HashMap<>();
                                    // Sends all checked ids as one comma-separated value.
                                    params.put("ygfUserShoppingItemId", getCheckedIds());
                                    params.put("sid", AppUtils.getString("sid", ""));
                                    // Disabled while the request is in flight to block a second
                                    // submission, and enabled again in both callbacks.
                                    commitButton.setEnabled(false);
                                    OkHttpUtils.post()
                                            .url("https://app.shop.example/appShoppingCartController/deleteShopping")
                                            .params(params)
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onResponse(String response, int id) {
                                                    commitButton.setEnabled(true);
                                                    Log.d("DeleteShopping", response);
                                                    MessageBean deleteBean = JsonUtils.fromJson(response, MessageBean.class);
                                                    if (deleteBean != null && deleteBean.getErrorCode() == 0) {
                                                        // Only the local edit list is pruned here; no reload
                                                        // is started unless the list ends up empty.
                                                        removeCheckedGoods();
                                                    }
                                                }

                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    commitButton.setEnabled(true);
                                                }
                                            });
                                    dialogInterface.dismiss();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            case R.id.iv_all_select:
                if (isNormalMode) {
                    Map<String, String> params = new HashMap<>();
                    // getAllCheckState returns only 1 or 0, so one branch always runs: all checked
                    // sends allN with 0, anything else sends allY with 1.
                    if (getAllCheckState(shopCutList) == 1) {
                        params.put("ygfUserShoppingItemId", "allN");
                        params.put("isCheck", "0");
                    } else if (getAllCheckState(shopCutList) == 0) {
                        params.put("ygfUserShoppingItemId", "allY");
                        params.put("isCheck", "1");
                    }
                    params.put("sid", AppUtils.getString("sid", ""));
                    // Disabled until the reply arrives, so repeated taps cannot send overlapping
                    // toggle requests.
                    selectAllButton.setEnabled(false);
                    OkHttpUtils.post()
                            .url("https://app.shop.example/appShoppingCartController/modifyCheck")
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    selectAllButton.setEnabled(true);
                                    Log.d("ModifyCheck", response);
                                    MessageBean CheckBean = JsonUtils.fromJson(response, MessageBean.class);
                                    if (CheckBean != null && CheckBean.getErrorCode() == 0) {
                                        loadCart();
                                        AppUtils.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // At this point the local state still shows the old
                                                // selection, so it is flipped: if all were checked,
                                                // every item is set to 0.
                                                if (getAllCheckState(shopCutList) == 1) {
                                                    //全选
                                                    setAllChecked(0);
                                                } else {
                                                    setAllChecked(1);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    selectAllButton.setEnabled(true);
                                }
                            });
                } else {
                    // In edit mode, a tap selects everything only when nothing is checked; with
                    // some or all checked, it clears everything.
                    if (getCheckState() == 0) {
                        selectAllEdit();
                        commitButton.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
                        commitButton.setEnabled(true);
                    } else {
                        deselectAllEdit();
                        commitButton.setBackgroundColor(AppUtils.getColorById(R.color.overdue));
                        commitButton.setEnabled(false);
                    }
                }
        }
    }

    /**
     * Removes the checked goods first and then any group left with no goods, both through
     * iterators. If no group is left, a reload lets the handler show the empty-cart view.
     */
    private void removeCheckedGoods() {
        for(Iterator<CartBean.ShopGoodsCutListBean> iterator=editCutList.iterator();iterator.hasNext();){
            CartBean.ShopGoodsCutListBean cutBean=iterator.next();
            for(Iterator<ShopGoodsBean> goodsIterator=cutBean.getShopGoods().iterator();goodsIterator.hasNext();){
                ShopGoodsBean goodsBean=goodsIterator.next();
                if(goodsBean.getIsCheck()==1){
                    goodsIterator.remove();
                }
            }
            if(cutBean.getShopGoods().size()==0){
                iterator.remove();
            }
        }
        if(editCutList.size()!=0){
            editAdapter.notifyDataSetChanged();
        }else{
            loadCart();
        }
    }

    /**
     * Walks every group, including those with activity type -1. For checked ids 12 and 15 it
     * returns "12,15", and with none checked it returns an empty string.
     */
    private String getCheckedIds() {
        StringBuffer buffer=new StringBuffer();
        for(CartBean.ShopGoodsCutListBean cutBean:editCutList){
            for(ShopGoodsBean goodsBean:cutBean.getShopGoods()){
                if(goodsBean.getIsCheck()==1){
                    if(TextUtils.isEmpty(buffer)){
                        buffer.append(goodsBean.getYgfUserShoppingItemId());
                    }else{
                        buffer.append(","+goodsBean.getYgfUserShoppingItemId());
                    }
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Only changes items whose isDown is 0, which matches what getAllCheckState counts; the icon
     * is then set to match isChecked.
     */
    private void setAllChecked(final int isChecked) {
        for(CartBean.ShopGoodsCutListBean cutBean:shopCutList){
            for(ShopGoodsBean goodsBean:cutBean.getShopGoods()){
                if (goodsBean.getIsDown() == 0) {
                    goodsBean.setIsCheck(isChecked);
                }
            }
        }
        cartAdapter.notifyDataSetChanged();
        if (isChecked == 0) {
            selectAllButton.setImageResource(R.mipmap.xuankuang);
        } else {
            selectAllButton.setImageResource(R.mipmap.xuanze);
        }
    }

    /**
     * Shifts cartNum by the difference: an item going from 2 to 5 adds 3. If no item has that id,
     * cartNum is unchanged but the adapter is still notified.
     */
    private void updateGoodsNum(int itemId, int num, List<CartBean.ShopGoodsCutListBean> cutList, RecyclerView.Adapter adapter) {
        for(CartBean.ShopGoodsCutListBean cutBean:cutList){
            for(ShopGoodsBean goodsBean:cutBean.getShopGoods()){
                if(goodsBean.getYgfUserShoppingItemId()==itemId){
                    int oldNum=goodsBean.getGoodsNum();
                    goodsBean.setGoodsNum(num);
                    cartNum+=num-oldNum;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets isCheck on every item with that id in the given list and then refreshes that list's
     * adapter.
     */
    private void updateCheckState(int itemId, int check, List<CartBean.ShopGoodsCutListBean> cutList, RecyclerView.Adapter adapter) {
        for(CartBean.ShopGoodsCutListBean cutBean:cutList){
            for(ShopGoodsBean goodsBean:cutBean.getShopGoods()){
                if(goodsBean.getYgfUserShoppingItemId()==itemId){
                    goodsBean.setIsCheck(check);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 1 if every goods item that is not taken down is checked, else 0
    private int getAllCheckState(List<CartBean.ShopGoodsCutListBean> cutList) {
        // Starts at 1 and ANDs in each eligible item's isCheck, so an empty list, or one where
        // every item has a non-zero isDown, returns 1.
        int checked=1;
        for(CartBean.ShopGoodsCutListBean cutBean:cutList){
            for(ShopGoodsBean goodsBean:cutBean.getShopGoods()){
                if(goodsBean.getIsDown()==0){
                    checked&=goodsBean.getIsCheck();
                }
            }
        }
        return checked;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 666 from any child started with this request code shows the loading view and
        // reloads; 555 is only logged.
        if(requestCode==this.requestCode&&resultCode==666){
            loadingView.setVisibility(View.VISIBLE);
            loadCart();
        }else if(requestCode==this.requestCode&&resultCode==555){
            Log.d("返回","返回");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Sets the result on every key press, not only on back, so the back key returns cartNum
        // with code 18 just like the back button does.
        Intent intent = new Intent();
        intent.putExtra("cartNum", cartNum);
        setResult(18, intent);
        return super.onKeyDown(keyCode, event);
    }
}
