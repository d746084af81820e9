/*
 * Shows the user's shopping cart. It loads the cart from the server and switches among a loading
 * spinner, a no-network panel, a grid of recommended goods when the cart is empty, and the cart
 * itself. Each load hands the raw JSON to messageHandler on the main thread, which parses it into
 * cartBean and decides whether the cart is empty. refreshView then fills either the checkout list
 * or the delete-edit list, and isNormalMode picks which of the two is visible. Both lists are
 * refilled from the same server groups on every load. Edits go to the server first and are applied
 * locally only after an error code of 0, usually alongside a full reload.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.HomeActivity;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.CouponCenterActivity;
import com.dravozo.ygapp.yugongfang.activity.GiftActivity;
import com.dravozo.ygapp.yugongfang.activity.ListActivity;
import com.dravozo.ygapp.yugongfang.activity.WriteOrderActivity;
import com.dravozo.ygapp.yugongfang.adapter.cart.CartNoGoodsAdapter;
import com.dravozo.ygapp.yugongfang.adapter.cart.CartAdapter;
import com.dravozo.ygapp.yugongfang.adapter.cart.CartShopAdapter;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.RecommendBean;
import com.dravozo.ygapp.yugongfang.bean.cart.CartBean;
import com.dravozo.ygapp.yugongfang.bean.cart.CartEditBean;
import com.dravozo.ygapp.yugongfang.bean.cart.SeeOrChangeGiftBean;
import com.dravozo.ygapp.yugongfang.bean.cart.ShopGoodsBean;
import com.dravozo.ygapp.yugongfang.event.EmptyState;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.NumberBtn;
import com.dravozo.ygapp.yugongfang.view.dialog.ChooseDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for every activity this fragment starts for a result; onActivityResult only
     * reacts when the returned code matches it.
     */
    private final int requestCode = 10;
    private View rootView;
    private RecyclerView goodsRecycler;
    private RecyclerView emptyRecycler;
    private RecyclerView editRecycler;
    private TextView editButton;
    private ImageView selectAllIcon;
    private TextView totalPriceView;
    private TextView totalPrice2View;
    private TextView commitButton;
    private TextView fullCutView;
    private LinearLayout totalPriceLayout;
    private LinearLayout cartLayout;
    private ZLoadingView loadingView;
    /**
     * True shows goodsRecycler with checkout controls; false shows editRecycler with delete
     * controls. The edit button flips it, hiding the fragment clears it, and showing it again or
     * an EmptyState event sets it back.
     */
    private boolean isNormalMode = true;
    private SwipeRefreshLayout refreshLayout;
    private boolean isAttached;
    private RelativeLayout noNetLayout;
    private boolean isHidden = false;
    private TextView reloadButton;
    private LinearLayout totalPrice2Layout;
    private TextView totalPrice3View;
    private TextView totalPrice4View;
    private boolean hasLoaded;
    private boolean hasPendingLoad = false;
    /**
     * Time of the last check toggle that was accepted; onCheckChanged drops any toggle within 500
     * ms of it.
     */
    private long lastClickTime;
    TextView couponCenterView;
    private FrameLayout contentLayout;


    /**
     * Created without an explicit looper, so it is bound to the thread that constructs the
     * fragment. A message with what 1 carries the raw cart JSON from loadCartData.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A cart answered after the fragment left its activity is not shown.
            if (msg.what == 1 && getActivity() != null) {
                String result = (String) msg.obj;
                Log.d("mCartBean", result);
                cartBean = JsonUtils.fromJson(result, CartBean.class);
                loadingView.setVisibility(View.GONE);
                //更新布局
                if (cartBean != null) {
                    shoppingCount = cartBean.getShoppingCount();
                    // The cart counts as empty only when the count is 0 and there are no groups.
                    // For example, a count of 0 with one group in the list still shows the cart
                    // layout.
                    if (cartBean.getShoppingCount() == 0 &&
                            (cartBean.getShopGoodsCutList() == null || cartBean.getShopGoodsCutList().size() <= 0)) {
                        emptyRecycler.setVisibility(View.VISIBLE);
                        cartLayout.setVisibility(View.GONE);
                        hasGoods = false;
                    } else {
                        cartLayout.setVisibility(View.VISIBLE);
                        emptyRecycler.setVisibility(View.GONE);
                        hasGoods = true;
                    }
                    // refreshView branches on the hasGoods value set just above.
                    refreshView();
                }
            }
        }

    };
    /**
     * Backing list of noGoodsAdapter; it is cleared and refilled in place because the adapter
     * keeps this same list.
     */
    private List<RecommendBean> recommendList = new ArrayList<>();
    private int shoppingCount;
    private CartNoGoodsAdapter noGoodsAdapter;
    /**
     * Backing list of shopGoodsAdapter (checkout mode); refilled in place on each load, and
     * trimmed locally by removeInvalidItems.
     */
    private List<CartBean.ShopGoodsCutListBean> displayCutList = new ArrayList<>();
    private CartAdapter shopGoodsAdapter;
    private CartBean cartBean;
    /**
     * Backing list of editGoodsAdapter (edit mode); it holds the same group objects as
     * displayCutList after each load, and removeCheckedGoods trims it locally.
     */
    private List<CartBean.ShopGoodsCutListBean> editCutList = new ArrayList<>();
    private CartShopAdapter editGoodsAdapter;
    private boolean hasGoods = false;
    /**
     * Both maps are keyed by cart item id. enterEditMode, selectAllItems and deselectAllItems fill
     * them, and the edit-mode quantity listener reads editBeanMap.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>();
    private Map<Integer, CartEditBean> editBeanMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. It is detached from any previous
        // parent before being returned, because Android refuses to add a view that already has a
        // parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        initViews();
        // Registration here is paired with the unregister in onDestroyView, so each create/destroy
        // cycle balances.
        EventBus.getDefault().register(this);

        // Starts in the loading state; the cart or empty view appears only once messageHandler
        // processes a response.
        loadingView.setVisibility(View.VISIBLE);
        cartLayout.setVisibility(View.GONE);
        emptyRecycler.setVisibility(View.GONE);


        couponCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CouponCenterActivity.class));
            }
        });

        return rootView;
    }

    private void initViews() {
        editButton = rootView.findViewById(R.id.tv_edit_complete);
        emptyRecycler = rootView.findViewById(R.id.rv_empty);
        goodsRecycler = rootView.findViewById(R.id.rv_cart_has_goods);
        editRecycler = rootView.findViewById(R.id.rv_cart_edit_goods);
        selectAllIcon = rootView.findViewById(R.id.iv_all_select);
        totalPrice2View = rootView.findViewById(R.id.tv_total_price2);
        totalPriceView = rootView.findViewById(R.id.tv_total_price);
        totalPriceLayout = rootView.findViewById(R.id.ll_total_price);
        totalPrice3View = rootView.findViewById(R.id.tv_total_price3);
        totalPrice4View = rootView.findViewById(R.id.tv_total_price4);
        totalPrice2Layout = rootView.findViewById(R.id.ll_total_price2);
        reloadButton = rootView.findViewById(R.id.reLoad);
        noNetLayout = rootView.findViewById(R.id.no_net);
        commitButton = rootView.findViewById(R.id.tv_commit);
        fullCutView = rootView.findViewById(R.id.tv_full_cut);
        cartLayout = rootView.findViewById(R.id.ll_cart);
        loadingView = rootView.findViewById(R.id.zltv);
        contentLayout = rootView.findViewById(R.id.fl_content);
        refreshLayout = rootView.findViewById(R.id.srl);
        couponCenterView = rootView.findViewById(R.id.tv_coupon_center);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onResume also loads, so the first display of the fragment sends two cart requests.
        loadCartData();

    }

    @Override
    public void onResume() {
        super.onResume();
        loadCartData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("isVisibleToUser", isVisibleToUser + "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("hidden", hidden + "");
        isHidden = hidden;
        if (hidden) {
            // Hiding the fragment clears isNormalMode; showing it again restores checkout mode and
            // reloads with the spinner visible.
            isNormalMode = false;
        } else {
            isNormalMode = true;
            loadingView.setVisibility(View.VISIBLE);
            loadCartData();
        }

    }

    /**
     * Posts the session value stored under sid to fetch the whole cart. Both callbacks move their
     * UI work to the main thread through AppUtils.postToMainThread. Success reaches
     * messageHandler, and failure shows the no-network panel.
     */
    private void loadCartData() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        OkHttpUtils.post().url("https://api.cart-app.example/appShoppingCartController/gotoShoppingCart").params(params).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        loadingView.setVisibility(View.GONE);
                        emptyRecycler.setVisibility(View.GONE);
                        cartLayout.setVisibility(View.GONE);
                        noNetLayout.setVisibility(View.VISIBLE);
                        // The retry listener is reinstalled on every failure, which replaces the
                        // previous one; retry shows the spinner and calls this method again.
                        reloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingView.setVisibility(View.VISIBLE);
                                loadCartData();
                            }
                        });
                    }
                });
            }

            public void handleResponse(final String response, int id) {
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        noNetLayout.setVisibility(View.GONE);
                        Log.d("onResponse", response);
                        // Hands the response to messageHandler, so parsing and the view switch run
                        // in a later main-loop pass.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = response;
                        messageHandler.sendMessage(msg);
                    }
                });
            }
        });
    }

    /**
     * 刷新界面.
     */
    private void refreshView() {
        // Relies on hasGoods and cartBean having been set by messageHandler beforehand.
        if (hasGoods) {
            showCartGoods();
        } else {
            showEmptyView();
        }
    }

    /**
     * 显示购物车的界面.
     */
    private void showCartGoods() {
        // Reinstalls every click and adapter listener on each load. Each setter replaces the
        // previous listener, so listeners do not pile up.
        cartLayout.setVisibility(View.VISIBLE);
        emptyRecycler.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        selectAllIcon.setOnClickListener(this);
        if (TextUtils.isEmpty(cartBean.getFreight())) {
            fullCutView.setVisibility(View.GONE);
        } else {
            fullCutView.setVisibility(View.VISIBLE);
            fullCutView.setText(cartBean.getFreight());
        }

        // Both mode lists are rebuilt from the same server groups, which discards any local edits
        // such as removals or check changes since the last load.
        List<CartBean.ShopGoodsCutListBean> shopGoodsCutList = cartBean.getShopGoodsCutList();
        displayCutList.clear();
        displayCutList.addAll(shopGoodsCutList);

        editCutList.clear();
        editCutList.addAll(shopGoodsCutList);
        if (isNormalMode) {
            editButton.setText("编辑");
            totalPriceView.setVisibility(View.VISIBLE);
            commitButton.setText("结算");
            commitButton.setBackground(getResources().getDrawable(R.drawable.btn_buy));
            // Any isAll value other than 0 shows the all-selected icon.
            if (cartBean.getIsAll() == 0) {
                selectAllIcon.setImageResource(R.mipmap.xuankuang);
            } else {
                selectAllIcon.setImageResource(R.mipmap.xuanze);
            }
            ((HomeActivity) getActivity()).setCartBadge(cartBean.getShoppingCount());
            // With a discount, the original price is rebuilt as total plus cut. For example,
            // totalPrice 80 and totalCut 20 show ¥80 as the payable total, ¥100 as the original
            // and ¥20 as the saving.
            if (cartBean.getTotalCut() == 0) {
                totalPriceView.setText("￥" + cartBean.getTotalPrice());
                totalPrice2Layout.setVisibility(View.GONE);
            } else {
                totalPrice2Layout.setVisibility(View.VISIBLE);
                totalPriceView.setText("￥" + cartBean.getTotalPrice());
                totalPrice3View.setText("￥" + (cartBean.getTotalPrice() + cartBean.getTotalCut()));
                totalPrice4View.setText("￥" + cartBean.getTotalCut());
            }
            goodsRecycler.setVisibility(View.VISIBLE);
            editRecycler.setVisibility(View.GONE);
        } else {
            editButton.setText("完成");
            totalPriceView.setVisibility(View.GONE);
            selectAllIcon.setImageResource(R.mipmap.xuankuang);
            commitButton.setText("删除所选");
            commitButton.setBackground(getResources().getDrawable(R.drawable.btn_join_shopcart));
            editRecycler.setVisibility(View.VISIBLE);
            goodsRecycler.setVisibility(View.GONE);
        }

        // The adapter and its divider decoration are created only once. Later loads just notify,
        // so decorations are not stacked on every refresh.
        if (shopGoodsAdapter == null) {
            shopGoodsAdapter = new CartAdapter(getContext(), displayCutList);
            goodsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            goodsRecycler.addItemDecoration(new DividerItemDecoration(getContext(), 1, 20, R.color.gray));
            goodsRecycler.setAdapter(shopGoodsAdapter);
        } else {
            shopGoodsAdapter.notifyDataSetChanged();
        }

        refreshLayout.setColorSchemeResources(R.color.pale_red, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCartData();
            }
        });

        shopGoodsAdapter.setCutClickListener(new CartAdapter.OnCutAddGoodsListener() {
            @Override
            public void onCutAddGoods(int cutId) {
                // Opens ListActivity with state 3 for the tapped cut group; the returned result
                // goes through onActivityResult under the same request code.
                Intent intent = new Intent(getContext(), ListActivity.class);
                intent.putExtra("state", 3);
                intent.putExtra("cutId", cutId);
                startActivityForResult(intent, requestCode);
            }
        });

        shopGoodsAdapter.setCheckListener(new CartAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(final int itemId, final int isChecked) {

                // Debounce: after a toggle is accepted at t=1000 ms, one at t=1400 is dropped and
                // one at t=1600 goes through. A dropped toggle sends nothing to the server.
                if (System.currentTimeMillis() - lastClickTime <= 500) {
                    return;
                }

                lastClickTime = System.currentTimeMillis();

                Map<String, String> params = new HashMap<>();
                params.put("ygfUserShoppingItemId", itemId + "");
                params.put("isCheck", isChecked + "");
                params.put("sid", AppUtils.getString("sid", ""));
                OkHttpUtils.post().url("https://api.cart-app.example/appShoppingCartController/modifyCheck").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    // Runs on the HTTP callback thread, so all view work is posted to the main
                    // thread. The local update gives the select-all icon an immediate state until
                    // the reload's response arrives.
                    public void handleResponse(final String response, int id) {
                        Log.d("ModifyCheck", response);
                        final MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                        if (messageBean != null) {
                            if (messageBean.getErrorCode() == 0) {
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadCartData();
                                        updateCheckState(itemId, isChecked, displayCutList, shopGoodsAdapter);
                                        // The commit button is enabled in both branches; only the
                                        // select-all icon differs.
                                        if (isAllChecked(displayCutList) == 0) {
                                            selectAllIcon.setImageResource(R.mipmap.xuankuang);
                                            commitButton.setEnabled(true);
                                        } else {
                                            selectAllIcon.setImageResource(R.mipmap.xuanze);
                                            commitButton.setEnabled(true);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
        // The quantity is sent to the server first. On error code 0 the cart reloads and the count
        // is patched locally; any other code shows the server's message.
        shopGoodsAdapter.setNumberChangeListener(new CartAdapter.OnNumberChangeListener() {
            @Override
            public void onNumberChanged(final int itemId, final int num, NumberBtn numberBtn) {
                Map<String, String> params = new HashMap<>();
                params.put("ygfUserShoppingItemId", itemId + "");
                params.put("num", num + "");
                params.put("sid", AppUtils.getString("sid", ""));
                OkHttpUtils.post().url("https://api.cart-app.example/appShoppingCartController/modifyNum").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void handleResponse(String response, int id) {
                        Log.d("ModifyNum", response);
                        MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                        if (messageBean != null) {
                            if (messageBean.getErrorCode() == 0) {
                                loadCartData();
                                // updateGoodsNum also shifts the badge by the quantity difference
                                // before the reload corrects it.
                                updateGoodsNum(itemId, num, displayCutList, shopGoodsAdapter);
                            } else {
                                ToastUtils.showToast(messageBean.getMessage());
                            }
                        }
                    }
                });
            }
        });

        shopGoodsAdapter.setGiftClickListener(new CartAdapter.OnGiftClickListener() {
            @Override
            public void onGiftClick(SeeOrChangeGiftBean giftBean) {
                Intent intent = new Intent(getContext(), GiftActivity.class);
                intent.putExtra("GiftBean", giftBean);
                startActivityForResult(intent, requestCode);
            }
        });

        shopGoodsAdapter.setDeleteListener(new CartAdapter.OnDeleteListener() {
            @Override
            public void onDelete() { //删除失效商品
                Map<String, String> params = new HashMap<>();
                params.put("sid", AppUtils.getString("sid", ""));
                OkHttpUtils.post().url("https://api.cart-app.example/appShoppingCartController/deleteLoseShopping").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void handleResponse(String response, int id) {
                        MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                        if (messageBean != null) {
                            if (messageBean.getErrorCode() == 0) {
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadCartData();
                                        removeInvalidItems();
                                    }
                                });
                            }
                            ToastUtils.showToast(messageBean.getMessage());
                        }
                    }
                });
            }
        });


        // Created once, like the checkout adapter, so the decoration is added only once.
        if (editGoodsAdapter == null) {
            editGoodsAdapter = new CartShopAdapter(getContext(), editCutList);
            editRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            editRecycler.addItemDecoration(new DividerItemDecoration(getContext(), 1, 20, R.color.gray));
            editRecycler.setAdapter(editGoodsAdapter);
        } else {
            editGoodsAdapter.notifyDataSetChanged();
        }

        // Edit-mode checks are local only and never sent to the server. getCheckState then decides
        // the icon and whether deletion is allowed: 0 disables commit, while 1 or 2 enables it.
        editGoodsAdapter.setOnItemCheckListener(new CartShopAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int itemId, int isChecked) {
                updateCheckState(itemId, isChecked, editCutList, editGoodsAdapter);
                int state = getCheckState();
                if (state == 0) { // 全部为false
                    selectAllIcon.setImageResource(R.mipmap.xuankuang);
                    commitButton.setBackground(getResources().getDrawable(R.drawable.theme_btn_gray_border));
                    commitButton.setEnabled(false);
                } else if (state == 1) { // 全部为true
                    selectAllIcon.setImageResource(R.mipmap.xuanze);
                    commitButton.setBackground(getResources().getDrawable(R.drawable.theme_btn_border));
                    commitButton.setEnabled(true);
                } else if (state == 2) { // 部分为true
                    selectAllIcon.setImageResource(R.mipmap.xuankuang);
                    commitButton.setBackground(getResources().getDrawable(R.drawable.theme_btn_border));
                    commitButton.setEnabled(true);
                }
            }
        });

        selectAllIcon.setOnClickListener(this);

        editGoodsAdapter.setOnCartNumberListener(new CartShopAdapter.OnCartNumberListener() {
            @Override
            public void onNumberChanged(final int itemId, final int num) {
                // Assumes enterEditMode has already put an entry for this item id; the local count
                // is recorded before the server confirms it.
                editBeanMap.get(itemId).setNum(num);
                Map<String, String> params = new HashMap<>();
                params.put("ygfUserShoppingItemId", itemId + "");
                params.put("num", num + "");
                params.put("sid", AppUtils.getString("sid", ""));
                OkHttpUtils.post().url("https://api.cart-app.example/appShoppingCartController/modifyNum").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("ModifyNum", response);
                        MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                        if (messageBean != null && messageBean.getErrorCode() == 0) {
                            // Applied only when the reply parses with error code 0; a failed
                            // request leaves the list unchanged.
                            updateGoodsNum(itemId, num, editCutList, editGoodsAdapter);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
            }
        });
    }

    /**
     * Removes whole groups marked activityType -1 from the checkout list. If nothing is left, it
     * reloads instead, so the server decides whether the empty view appears.
     */
    private void removeInvalidItems() {
        Iterator<CartBean.ShopGoodsCutListBean> iterator = displayCutList.iterator();
        while (iterator.hasNext()) {
            CartBean.ShopGoodsCutListBean next = iterator.next();
            if (next.getActivityType() == -1) {
                iterator.remove();
            }
        }
        if (displayCutList.size() != 0) {
            shopGoodsAdapter.notifyDataSetChanged();
        } else {
            loadCartData();
        }
    }

    /**
     * Combines the 0/1 check flags of every item outside the invalid groups: OR tells whether any
     * item is checked, and AND tells whether all are. For example, flags 1 and 0 give OR 1 and AND
     * 0, so it returns 2. With no eligible items, AND stays 1 and the result is 1.
     */
    private int getCheckState() {
        int checkCount = 0;
        int allChecked = 1;
        for (CartBean.ShopGoodsCutListBean shopGoodsCutListBean : editCutList) {
            if (shopGoodsCutListBean.getActivityType() == -1) {
                continue;
            }
            for (ShopGoodsBean shopGoodsBean : shopGoodsCutListBean.getShopGoods()) {
                checkCount |= shopGoodsBean.getIsCheck();
                allChecked &= shopGoodsBean.getIsCheck();
            }
        }
        if (allChecked == 1) { // 全部为true
            return 1;
        }
        if (checkCount == 0) { // 全部为false
            return 0;
        }
        return 2;  // 部分为true
    }

    /**
     * Starts edit mode with every item unchecked, including items in invalid groups. Each item id
     * gets a fresh edit record holding its current quantity, plus a false entry in checkedMap.
     */
    private void enterEditMode() {
        for (CartBean.ShopGoodsCutListBean shopGoodsCutListBean : editCutList) {
            for (ShopGoodsBean shopGoodsBean : shopGoodsCutListBean.getShopGoods()) {
                CartEditBean cartEditBean = new CartEditBean();
                cartEditBean.setIsChecked(0);
                cartEditBean.setNum(shopGoodsBean.getGoodsNum());
                editBeanMap.put(shopGoodsBean.getYgfUserShoppingItemId(), cartEditBean);
                checkedMap.put(shopGoodsBean.getYgfUserShoppingItemId(), false);
                shopGoodsBean.setIsCheck(0);
            }
        }
    }

    /**
     * Checks every item outside the invalid groups. Each edit record is replaced by a new one that
     * carries only the checked flag.
     */
    private void selectAllItems() {
        for (CartBean.ShopGoodsCutListBean shopGoodsCutListBean : editCutList) {
            if (shopGoodsCutListBean.getActivityType() == -1) {
                continue;
            }
            for (ShopGoodsBean shopGoodsBean : shopGoodsCutListBean.getShopGoods()) {
                CartEditBean cartEditBean = new CartEditBean();
                cartEditBean.setIsChecked(1);
                editBeanMap.put(shopGoodsBean.getYgfUserShoppingItemId(), cartEditBean);
                checkedMap.put(shopGoodsBean.getYgfUserShoppingItemId(), true);
                shopGoodsBean.setIsCheck(1);
            }
        }
        editGoodsAdapter.notifyDataSetChanged();
        selectAllIcon.setImageResource(R.mipmap.xuanze);
    }

    /**
     * Mirror of selectAllItems: unchecks the same items and replaces their edit records with
     * unchecked ones.
     */
    private void deselectAllItems() {
        for (CartBean.ShopGoodsCutListBean shopGoodsCutListBean : editCutList) {
            if (shopGoodsCutListBean.getActivityType() == -1) {
                continue;
            }
            for (ShopGoodsBean shopGoodsBean : shopGoodsCutListBean.getShopGoods()) {
                CartEditBean cartEditBean = new CartEditBean();
                cartEditBean.setIsChecked(0);
                editBeanMap.put(shopGoodsBean.getYgfUserShoppingItemId(), cartEditBean);
                checkedMap.put(shopGoodsBean.getYgfUserShoppingItemId(), false);
                shopGoodsBean.setIsCheck(0);
            }
        }
        editGoodsAdapter.notifyDataSetChanged();
        selectAllIcon.setImageResource(R.mipmap.xuankuang);
    }

    /**
     * 显示空的界面
     */
    private void showEmptyView() {
        // The empty view shows the server's recommended goods in a two-column grid and resets the
        // badge to 0.
        editButton.setVisibility(View.GONE);
        cartLayout.setVisibility(View.GONE);
        emptyRecycler.setVisibility(View.VISIBLE);
        recommendList.clear();
        // A missing goods list leaves the recommendation grid empty rather than failing.
        if (cartBean.getGoodsList() != null) {
            recommendList.addAll(cartBean.getGoodsList());
        }
        ((HomeActivity) getActivity()).setCartBadge(0);
        if (noGoodsAdapter == null) {
            noGoodsAdapter = new CartNoGoodsAdapter(getContext(), recommendList);
            emptyRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            emptyRecycler.setAdapter(noGoodsAdapter);
        } else {
            noGoodsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Delivered on the main thread; any EmptyState event returns the cart to checkout mode and
     * reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataCart(EmptyState event) {
        isNormalMode = true;
        loadCartData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters to match the registration in onCreateView, so events are not delivered while
        // the fragment has no view.
        EventBus.getDefault().unregister(this);
        isAttached = false;
        hasLoaded = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_complete:
                // Entering edit mode clears all check flags, so deletion stays disabled until at
                // least one item is picked.
                if (isNormalMode) { // 现在是普通模式，点击之后就进入完成态
                    editRecycler.setVisibility(View.VISIBLE);
                    goodsRecycler.setVisibility(View.GONE);
                    enterEditMode();
                    editButton.setText("完成");
                    totalPriceLayout.setVisibility(View.GONE);
                    selectAllIcon.setImageResource(R.mipmap.xuankuang);
                    commitButton.setEnabled(false);
                    commitButton.setText("删除所选");
                    commitButton.setBackground(getResources().getDrawable(R.drawable.theme_btn_gray_border));
                } else { // 如果现在是完成态，点击之后就进入普通模式
                    // Leaving edit mode reloads the cart, which restores the server's check flags
                    // that enterEditMode cleared locally.
                    goodsRecycler.setVisibility(View.VISIBLE);
                    editRecycler.setVisibility(View.GONE);
                    editButton.setText("编辑");
                    totalPriceLayout.setVisibility(View.VISIBLE);
                    commitButton.setText("结算");
                    commitButton.setEnabled(true);
                    commitButton.setBackground(getResources().getDrawable(R.drawable.theme_btn_border));
                    shopGoodsAdapter.notifyDataSetChanged();
                    loadCartData();
                }
                // The mode flag flips only after the branch, so each branch reads the mode that
                // was active before the tap.
                isNormalMode = !isNormalMode;
                break;
            case R.id.iv_all_select:
                if (isNormalMode) { //全选按钮普通态
                    final Map<String, String> params = new HashMap<>();
                    // isAllChecked ignores goods whose isDown is not 0. If every eligible item is
                    // checked the request unchecks everything ("allN", 0); otherwise it checks
                    // everything ("allY", 1).
                    if (isAllChecked(displayCutList) == 1) { // 全部已选
                        params.put("ygfUserShoppingItemId", "allN");
                        params.put("isCheck", "0");
                    } else if (isAllChecked(displayCutList) == 0) { // 未全部选择
                        params.put("ygfUserShoppingItemId", "allY");
                        params.put("isCheck", "1");
                    }
                    params.put("sid", AppUtils.getString("sid", ""));
                    // The icon is disabled until the request answers or fails, so repeated taps
                    // cannot stack requests.
                    selectAllIcon.setEnabled(false);
                    OkHttpUtils.post().url("https://api.cart-app.example/appShoppingCartController/modifyCheck").params(params).build().execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            selectAllIcon.setEnabled(true);
                        }

                        public void handleResponse(String response, int id) {
                            selectAllIcon.setEnabled(true);
                            Log.d("ModifyCheck", response);
                            MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                            if (messageBean != null) {
                                if (messageBean.getErrorCode() == 0) {
                                    loadCartData();
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // After success, the local flags are flipped from the
                                            // current state: all checked becomes all cleared, and
                                            // anything else becomes all checked. This runs before
                                            // the reload's response arrives.
                                            if (isAllChecked(displayCutList) == 1) {
                                                setAllSelected(0);
                                            } else {
                                                setAllSelected(1);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else { // 全选按钮编辑态
                    // In edit mode, a tap with nothing selected selects everything; with some or
                    // all selected, it clears everything.
                    if (getCheckState() == 0) { // 如果全部未选，也就是都没选的时候，点击全选
                        selectAllItems();
                        commitButton.setBackground(getResources().getDrawable(R.drawable.theme_btn_border));
                        commitButton.setEnabled(true);
                    } else {
                        deselectAllItems();
                        commitButton.setBackground(getResources().getDrawable(R.drawable.theme_btn_gray_border));
                        commitButton.setEnabled(false);
                    }
                }
                break;
            case R.id.tv_commit:
                if (isNormalMode) {
                    // Checkout is refused when the server total is 0 or less; otherwise
                    // WriteOrderActivity opens under the shared request code.
                    if (cartBean.getTotalPrice() <= 0) {
                        ToastUtils.showToast("请选择要购买的商品");
                        return;
                    }
                    Intent intent = new Intent(getContext(), WriteOrderActivity.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    // The confirm dialog cannot be cancelled by back or by tapping outside; only
                    // its two buttons close it.
                    CustomDialog chooseDialog = new ChooseDialog.Builder(getContext()).setContent("请确认删除该商品?")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Map<String, String> params = new HashMap<>();
                                    // The ids of the items checked in edit mode are joined by
                                    // getCheckedIds.
                                    params.put("ygfUserShoppingItemId", getCheckedIds());
                                    params.put("sid", AppUtils.getString("sid", ""));
                                    commitButton.setEnabled(false);
                                    OkHttpUtils.post().url("https://api.cart-app.example/appShoppingCartController/deleteShopping").params(params).build().execute(new StringCallback() {
                                        @Override
                                        public void onResponse(String response, int id) {
                                            handleResponse(response, id);
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            commitButton.setEnabled(true);
                                        }

                                        public void handleResponse(String response, int id) {
                                            commitButton.setEnabled(true);
                                            Log.d("DeleteShopping", response);
                                            MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                                            if (messageBean != null) {
                                                if (messageBean.getErrorCode() == 0) {
                                                    removeCheckedGoods();
                                                }
                                            }
                                        }
                                    });
                                    // The dialog closes right away without waiting for the reply;
                                    // commit stays disabled until the reply or an error re-enables
                                    // it.
                                    dialog.dismiss();
                                }
                            }).create();
                    chooseDialog.setCancelable(false);
                    chooseDialog.show();
                }
                break;
        }
    }

    /**
     * Removes checked items from each group, then drops groups left with no items. If no groups
     * remain, it reloads so the server-driven empty view can appear.
     */
    private void removeCheckedGoods() {
        Iterator<CartBean.ShopGoodsCutListBean> iterator = editCutList.iterator();
        while (iterator.hasNext()) {
            CartBean.ShopGoodsCutListBean next = iterator.next();
            Iterator<ShopGoodsBean> itemIterator = next.getShopGoods().iterator();
            while (itemIterator.hasNext()) {
                ShopGoodsBean shopGoodsBean = itemIterator.next();
                if (shopGoodsBean.getIsCheck() == 1) {
                    itemIterator.remove();
                }
            }
            if (next.getShopGoods().size() == 0) {
                iterator.remove();
            }
        }
        if (editCutList.size() != 0) {
            editGoodsAdapter.notifyDataSetChanged();
        } else {
            loadCartData();
        }
    }

    /**
     * Joins the ids of checked items with commas in list order. For example, checked items 12 and
     * 15 give "12,15", and no checked items give an empty string.
     */
    private String getCheckedIds() {
        StringBuffer sb = new StringBuffer();
        for (CartBean.ShopGoodsCutListBean shopGoodsCutListBean : editCutList) {
            for (ShopGoodsBean shopGoodsBean : shopGoodsCutListBean.getShopGoods()) {
                if (shopGoodsBean.getIsCheck() == 1) {
                    if (TextUtils.isEmpty(sb)) {
                        sb.append(shopGoodsBean.getYgfUserShoppingItemId());
                    } else {
                        sb.append("," + shopGoodsBean.getYgfUserShoppingItemId());
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Only goods whose isDown is 0 change, matching the items that isAllChecked counts; the icon
     * follows the requested state.
     */
    private void setAllSelected(int isSelected) {
        for (CartBean.ShopGoodsCutListBean shopGoodsCutListBean : displayCutList) {
            for (ShopGoodsBean shopGoodsBean : shopGoodsCutListBean.getShopGoods()) {
                if (shopGoodsBean.getIsDown() == 0) {
                    shopGoodsBean.setIsCheck(isSelected);
                }
            }
        }
        shopGoodsAdapter.notifyDataSetChanged();
        if (isSelected == 0) {
            selectAllIcon.setImageResource(R.mipmap.xuankuang);
        } else {
            selectAllIcon.setImageResource(R.mipmap.xuanze);
        }
    }

    /**
     * Sets the new quantity on every item with this id and shifts the cart count by the
     * difference. For example, a count of 5 with an item going from 2 to 4 gives 5 + 4 - 2 = 7 on
     * the badge.
     */
    private void updateGoodsNum(int itemId, int num, List<CartBean.ShopGoodsCutListBean> cutBeen, RecyclerView.Adapter adapter) {
        for (CartBean.ShopGoodsCutListBean shopGoodsCutListBean : cutBeen) {
            for (ShopGoodsBean shopGoodsBean : shopGoodsCutListBean.getShopGoods()) {
                if (shopGoodsBean.getYgfUserShoppingItemId() == itemId) {
                    int shoppingGoodsNum = shopGoodsBean.getGoodsNum();
                    shopGoodsBean.setGoodsNum(num);
                    shoppingCount = shoppingCount + num - shoppingGoodsNum;
                    ((HomeActivity) getActivity()).setCartBadge(shoppingCount);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the flag on every item with the given id in the given list, then redraws the whole
     * adapter.
     */
    private void updateCheckState(int itemId, int isChecked, List<CartBean.ShopGoodsCutListBean> cutBeen, RecyclerView.Adapter adapter) {
        for (CartBean.ShopGoodsCutListBean shopGoodsCutListBean : cutBeen) {
            for (ShopGoodsBean shopGoodsBean : shopGoodsCutListBean.getShopGoods()) {
                if (shopGoodsBean.getYgfUserShoppingItemId() == itemId) {
                    shopGoodsBean.setIsCheck(isChecked);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断是否全部都选
     *
     * @return 全选返回1，否则返回0
     */
    private int isAllChecked(List<CartBean.ShopGoodsCutListBean> cutBeen) {
        int allChecked = 1;
        for (CartBean.ShopGoodsCutListBean shopGoodsCutListBean : cutBeen) {
            for (ShopGoodsBean shopGoodsBean : shopGoodsCutListBean.getShopGoods()) {
                if (shopGoodsBean.getIsDown() != 0) {
                    continue;
                }
                allChecked &= shopGoodsBean.getIsCheck();
            }
        }
        return allChecked;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 666 reloads the cart with the spinner showing; 555 is only logged, and any other
        // result is ignored.
        if (requestCode == this.requestCode && resultCode == 666) {
            loadingView.setVisibility(View.VISIBLE);
            loadCartData();
        } else if (requestCode == this.requestCode && resultCode == 555) {
            Log.d("返回", "返回");
        }
    }
}
