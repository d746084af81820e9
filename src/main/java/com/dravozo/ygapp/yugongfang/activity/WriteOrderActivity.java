/*
 * Runs the order-filling screen. It asks the server for a priced order preview, either for the
 * cart (no SkuId extra) or for one SKU with a quantity, and binds the returned WriteOrderBean into
 * the address, coupon, ygb, promotion, invoice, freight, price and goods views. Choices made here
 * or in other activities are stored in fields plus *Changed flags, and a new preview is requested
 * after each change. Submitting runs a check request, an optional ygb password step and a create
 * request, then opens the pay-type or pay-result screen.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.payorder.PayTypeActivity;
import com.dravozo.ygapp.yugongfang.activity.payorder.SetPayPswInOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.payorder.YgbPayActivity;
import com.dravozo.ygapp.yugongfang.adapter.manager.FullyLinearLayoutManager;
import com.dravozo.ygapp.yugongfang.adapter.order.WriteOrderGoodsAdapter;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.address.AddressItemBean;
import com.dravozo.ygapp.yugongfang.bean.cart.PromotionBean;
import com.dravozo.ygapp.yugongfang.bean.order.CheckoutBean;
import com.dravozo.ygapp.yugongfang.bean.order.WriteCouponBean;
import com.dravozo.ygapp.yugongfang.bean.order.WriteOrderBean;
import com.dravozo.ygapp.yugongfang.bean.order.WriteOrderGoodsBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.dialog.FreightDialog;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WriteOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Latest preview parsed from the server; every click handler and the submit parameters read
     * from it, so it must be set by a successful response before those controls are used.
     */
    private WriteOrderBean writeOrderBean;
    /**
     * Same list instance is handed to the adapter, so bindGoods refills it in place rather than
     * replacing it.
     */
    private List<WriteOrderGoodsBean> goodsList = new ArrayList<>();
    /**
     * -1 (the default when the "SkuId" extra is absent) selects the cart flow; any other value
     * selects the single-SKU "detail" flow.
     */
    private int skuId;
    private int goodsNum;
    private ImageView backIcon;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;
    private TextView receiverNameText;
    private TextView phoneText;
    private TextView defaultTag;
    private TextView addressText;
    private LinearLayout addressLayout;
    private TextView couponTitleText;
    private TextView couponsText;
    private ImageView couponMoreIcon;
    private TextView noCouponText;
    private LinearLayout couponsLayout;
    private ImageView useYgbIcon;
    private TextView ygbNumText;
    private TextView ygbUseNumText;
    private TextView allGoodsPriceText;
    private TextView freightText;
    private RelativeLayout freightLayout;
    private TextView cutText;
    private RelativeLayout cutLayout;
    private TextView couponCutText;
    private RelativeLayout couponsContainer;
    private TextView ygbCutText;
    private RelativeLayout ygbLayout;
    private CheckBox promotionCheckBox;
    private TextView promotionText;
    private RelativeLayout promotionLayout;
    private LinearLayout ygbChooseLayout;
    private ImageView invoiceCheckIcon;
    private RelativeLayout invoiceLayout;
    private RecyclerView goodsRecyclerView;
    private TextView payAmountText;
    private TextView totalPriceText;
    private TextView commitButton;
    private TextView invoiceText;
    private ImageView invoiceArrowIcon;
    private AddressItemBean address;

    private WriteOrderGoodsAdapter goodsAdapter;

    /**
     * Request codes for the child screens; together with the invoice codes 6 and 7 below, all
     * seven values differ, so onActivityResult matches at most one branch.
     */
    private final int addressRequestCode = 10;
    private final int couponRequestCode = 11;
    private final int setPswRequestCode = 12;
    private final int ygbPayRequestCode = 13;
    private final int payTypeRequestCode = 14;
    /**
     * Values picked by the user; each is sent only once its matching *Changed flag is true.
     */
    private int addressId;
    private int couponId;
    private int invoiceId;
    private ArrayList<WriteCouponBean> couponList;
    /**
     * Nothing shown resets these flags, so once a choice has been made it is re-sent with every
     * later preview request.
     */
    private boolean addressChanged = false;
    private boolean ygbChanged = false;
    private boolean couponChanged = false;
    private boolean invoiceChanged = false;
    private boolean cardOptionChanged = false;
    /**
     * 1 asks the server to apply ygb, 0 asks it not to; set by the ygb icon click as the opposite
     * of the server's current state.
     */
    private int useYgbValue = 0;
    private TextView reloadText;
    private LinearLayout orderLayout;
    private ZLoadingView loadingView;
    private ImageView emptyImage;
    private RelativeLayout noNetLayout;
    /**
     * 1 means an invoice is wanted; the load methods send the invoice id only when this is 1, so 0
     * sends no invoice keys at all.
     */
    private int useInvoice;
    private int invoiceRequestCode = 6;
    private int invoiceCheckRequestCode = 7;
    private List<PromotionBean> promotions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_order);
        initViews();
        orderLayout.setVisibility(View.GONE);
        titleText.setText("填写订单");
        // The two extras decide the flow for the life of the activity; every later reload checks
        // skuId the same way.
        skuId = getIntent().getIntExtra("SkuId", -1);
        goodsNum = getIntent().getIntExtra("goodsNum", -1);
        if (skuId == -1) {
            loadCartOrder();
        } else {
            loadDetailOrder();
        }
        // Other click listeners are attached in the bind methods once preview data exists.
        freightLayout.setOnClickListener(this);
    }

    private void initViews() {
        orderLayout = findViewById(R.id.ll_order);
        loadingView = findViewById(R.id.zltv);
        emptyImage = findViewById(R.id.default_img);
        reloadText = findViewById(R.id.reLoad);
        noNetLayout = findViewById(R.id.no_net);
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        receiverNameText = findViewById(R.id.tv_Receivername);
        phoneText = findViewById(R.id.tv_phone);
        defaultTag = findViewById(R.id.tv_normal);
        addressText = findViewById(R.id.tv_address);
        addressLayout = findViewById(R.id.ll_address);
        couponTitleText = findViewById(R.id.tv_coupon_title);
        couponsText = findViewById(R.id.tv_coupons);
        couponMoreIcon = findViewById(R.id.iv_coupon_more);
        noCouponText = findViewById(R.id.tv_no_conpon);
        couponsLayout = findViewById(R.id.ll_coupons);
        useYgbIcon = findViewById(R.id.iv_use_ygb);
        ygbNumText = findViewById(R.id.tv_ygb_num);
        ygbUseNumText = findViewById(R.id.tv_ygb_use_num);
        allGoodsPriceText = findViewById(R.id.all_goods_price);
        freightText = findViewById(R.id.tv_freight);
        freightLayout = findViewById(R.id.rl_freight);
        cutText = findViewById(R.id.tv_cut);
        cutLayout = findViewById(R.id.rl_cut);
        couponCutText = findViewById(R.id.tv_coupon_cut);
        couponsContainer = findViewById(R.id.rl_coupons);
        ygbCutText = findViewById(R.id.tv_ygb_cut);
        ygbLayout = findViewById(R.id.rl_ygb);
        invoiceCheckIcon = findViewById(R.id.cb_fapiao);
        invoiceLayout = findViewById(R.id.rl_invoice);
        goodsRecyclerView = findViewById(R.id.recyclerView);
        payAmountText = findViewById(R.id.tv_shifuk);
        totalPriceText = findViewById(R.id.tv_total_price);
        commitButton = findViewById(R.id.tv_commit);
        invoiceText = findViewById(R.id.tv_fapiao);
        invoiceArrowIcon = findViewById(R.id.iv_fapiao);
        ygbChooseLayout = findViewById(R.id.ll_choose_ygb);
        promotionLayout = findViewById(R.id.rl_promotion);
        promotionCheckBox = findViewById(R.id.cb_promotion);
        promotionText = findViewById(R.id.tv_promotion);
        backIcon.setOnClickListener(this);
    }


    /**
     * Same parameters as loadCartOrder plus the SKU, quantity and code "detail". Optional keys are
     * added only for options the user has changed, so the server falls back to its own defaults
     * for the rest.
     */
    private void loadDetailOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("ygfGoodsSkuId", skuId + "");
        params.put("goodsNum", goodsNum + "");
        params.put("code", "detail");
        if (ygbChanged) {
            params.put("isUseYgMoney", useYgbValue + "");
        }
        if (addressChanged) {
            params.put("ygfAddressId", addressId + "");
        }
        if (couponChanged) {
            params.put("ygfCouponId", couponId + "");
        }
        if (invoiceChanged) {
            // If the user turned invoicing off (useInvoice 0), neither invoice key is sent.
            if (useInvoice == 1) {
                params.put("isUseInvoice", useInvoice + "");
                params.put("ygfUserInvoiceId", invoiceId + "");
            }
        }
        // Always sent, so the promotion checkbox state drives every reload; before the first
        // response it is whatever the layout set.
        params.put("cardOn", promotionCheckBox.isChecked() ? "1" : "0");
        requestWriteOrder(params);
    }

    private void loadCartOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        if (ygbChanged) {
            params.put("isUseYgMoney", useYgbValue + "");
        }
        if (addressChanged) {
            params.put("ygfAddressId", addressId + "");
        }
        if (couponChanged) {
            params.put("ygfCouponId", couponId + "");
        }
        if (invoiceChanged) {
            if (useInvoice == 1) {
                params.put("isUseInvoice", useInvoice + "");
                params.put("ygfUserInvoiceId", invoiceId + "");
            }
        }
        params.put("cardOn", promotionCheckBox.isChecked() ? "1" : "0");
        requestWriteOrder(params);
    }

    /**
     * Shows the spinner, posts the parameters and swaps between the order layout and the
     * no-network layout depending on the outcome.
     */
    private void requestWriteOrder(Map<String, String> params) {
        loadingView.setVisibility(View.VISIBLE);
        OkHttpUtils.post()
                .url("https://app.shop.example/appOrderController/goWriteOrder")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        orderLayout.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        noNetLayout.setVisibility(View.VISIBLE);
                        // The retry button repeats the same cart-or-detail choice that onCreate
                        // made, rebuilding parameters from the current fields.
                        reloadText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (skuId==-1) {
                                    loadCartOrder();
                                } else {
                                    loadDetailOrder();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        orderLayout.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        noNetLayout.setVisibility(View.GONE);
                        Log.d("writeorder", response);
                        // If parsing yields null, the order layout is shown but no data is bound,
                        // and the previous values stay on screen.
                        writeOrderBean = JsonUtils.fromJson(response, WriteOrderBean.class);
                        if (writeOrderBean != null) {
                            // Binding is posted through AppUtils.postToMainThread because the bind
                            // methods touch many views and attach listeners.
                            AppUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    bindOrderData();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Order matters: bindPrice sets the cut row's visibility from cutPrice, and bindPromotion,
     * running after it, overrides that visibility from cardOn, so the promotion state decides
     * whether the cut row shows.
     */
    private void bindOrderData() {
        bindAddress();
        bindYgb();
        freightText.setText("￥" + writeOrderBean.getOrderData().getFreightPrice());
        commitButton.setOnClickListener(this);
        bindCoupons();
        bindPrice();
        bindPromotion();
        bindGoods();
        bindInvoice();
    }


    private void bindPromotion() {
        // The listener is removed before setChecked so that restoring the server's cardOn value
        // does not fire it; otherwise each bind would trigger a reload, which would bind again and
        // loop.
        promotionCheckBox.setOnCheckedChangeListener(null);
        promotions = new ArrayList<>();
        if (writeOrderBean.getOrderData().getCardOn() == 1) {
            promotionCheckBox.setChecked(true);
            // With cardOn 1 the server's card discount is shown and the cut row is hidden; with 0
            // the text shows a zero amount and the cut row is shown.
            promotionText.setText(getString(R.string.promotion_money, writeOrderBean.getOrderData().getCardDiscountMoney()));
            cutLayout.setVisibility(View.GONE);
        } else {
            promotionCheckBox.setChecked(false);
            promotionText.setText(getString(R.string.promotion_money, 0d));
            cutLayout.setVisibility(View.VISIBLE);
        }
        // A user toggle updates the text and cut row at once, makes the coupon row clickable only
        // while the promotion is off, and requests a new preview that carries the new cardOn
        // value.
        promotionCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                promotionText.setText(getString(R.string.promotion_money, writeOrderBean.getOrderData().getCardDiscountMoney()));
                couponsLayout.setOnClickListener(null);
                cutLayout.setVisibility(View.GONE);
            }else {
                promotionText.setText(getString(R.string.promotion_money, 0d));
                couponsLayout.setOnClickListener(this);
                cutLayout.setVisibility(View.VISIBLE);
            }
            if (skuId == -1) {
                loadCartOrder();
            } else {
                loadDetailOrder();
            }
        });
    }

    private void bindPrice() {
        // A cutPrice of exactly 0 hides the row; any other value is shown as a deduction.
        if (writeOrderBean.getOrderData().getCutPrice() == 0) {
            cutLayout.setVisibility(View.GONE);
        } else {
            cutLayout.setVisibility(View.VISIBLE);
            cutText.setText("-￥" + writeOrderBean.getOrderData().getCutPrice());
        }
        // totalPrice is the goods total and needPay the amount shown as the final price.
        allGoodsPriceText.setText("￥" + writeOrderBean.getOrderData().getTotalPrice());
        totalPriceText.setText("￥" + writeOrderBean.getOrderData().getNeedPay());
    }

    /**
     * The address row is clickable even with no address, so the user can pick one. A ygfAddressId
     * of 0 means none is set: a placeholder name is shown and the phone, address and default tag
     * are hidden.
     */
    private void bindAddress() {
        address = writeOrderBean.getOrderData().getAddress();
        addressLayout.setOnClickListener(this);
        if (writeOrderBean.getYgfAddressId() != 0) {
            phoneText.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.VISIBLE);
            defaultTag.setVisibility(View.VISIBLE);
            // The tag was just made visible; bindAddressDetail hides it again unless isDefault is
            // 1.
            bindAddressDetail();
        } else {
            receiverNameText.setText("未设置收货地址");
            phoneText.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            defaultTag.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the server's current invoice id in invoiceId, so a later reload that sends the invoice
     * without the user picking a new one reuses it.
     */
    private void bindInvoice() {
        writeOrderBean.getOrderData().getOrderResult();
        invoiceCheckIcon.setOnClickListener(this);
        invoiceArrowIcon.setOnClickListener(this);
        if (writeOrderBean.getOrderData().getInvoice() != null) {
            invoiceId = writeOrderBean.getOrderData().getInvoice().getYgfUserInvoiceId();
        }
    }

    /**
     * The adapter, layout manager and divider are set up only on the first bind; later binds only
     * notify, which also keeps addItemDecoration from stacking a new divider on every reload.
     */
    private void bindGoods() {
        goodsList.clear();
        goodsList.addAll(writeOrderBean.getOrderData().getGoods());
        if (goodsAdapter == null) {
            goodsAdapter = new WriteOrderGoodsAdapter(this, goodsList);
            goodsRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
            goodsRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 10, R.color.white));
            goodsRecyclerView.setAdapter(goodsAdapter);
            goodsRecyclerView.setNestedScrollingEnabled(false);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * couponId starts from the server's applied coupon so the chooser can mark it. The section is
     * shown only when couponPrice is non-zero and a list exists; the displayed name is taken from
     * the list entry whose id matches, the last match winning.
     */
    private void bindCoupons() {
        couponId = writeOrderBean.getOrderData().getYgfCouponRefUserId();
        couponList = writeOrderBean.getOrderData().getCouponList();
        if (writeOrderBean.getOrderData().getCouponPrice() != 0 && couponList != null) {
            for (WriteCouponBean coupon : couponList) {
                if (coupon.getYgfCouponRefUserId() == couponId) {
                    couponsText.setText(coupon.getCouponName());
                }
            }
            couponsLayout.setOnClickListener(this);
            couponsContainer.setVisibility(View.VISIBLE);
            couponCutText.setText("-￥" + writeOrderBean.getOrderData().getCouponPrice());
            couponsText.setVisibility(View.VISIBLE);
            couponMoreIcon.setVisibility(View.VISIBLE);
            noCouponText.setVisibility(View.GONE);
        } else {
            couponsText.setVisibility(View.GONE);
            couponMoreIcon.setVisibility(View.GONE);
            noCouponText.setVisibility(View.VISIBLE);
            couponsContainer.setVisibility(View.GONE);
            couponTitleText.setTextColor(AppUtils.getColorById(R.color.major));
        }
    }

    /**
     * The first check fills the chooser: when ygb is off the row appears only if the ygMoney
     * balance is non-zero, and when on it also shows the amount used. The second check sets the
     * icon and the deduction row, which appears only when isUseYgMoney is 1.
     */
    private void bindYgb() {
        if (writeOrderBean.getOrderData().getIsUseYgMoney() == 0) {
            if (writeOrderBean.getOrderData().getYgMoney() != 0) {
                ygbChooseLayout.setVisibility(View.VISIBLE);
                ygbNumText.setText("" + writeOrderBean.getOrderData().getYgMoney());
                ygbUseNumText.setVisibility(View.GONE);
            } else {
                ygbChooseLayout.setVisibility(View.GONE);
            }
        } else {
            ygbChooseLayout.setVisibility(View.VISIBLE);
            ygbUseNumText.setVisibility(View.VISIBLE);
            ygbNumText.setText("" + writeOrderBean.getOrderData().getYgMoney());
            ygbUseNumText.setText("-" + writeOrderBean.getOrderData().getYgMoneyPay());
        }
        if (writeOrderBean.getOrderData().getIsUseYgMoney() == 1) {
            useYgbIcon.setImageResource(R.mipmap.xuanze);
            ygbLayout.setVisibility(View.VISIBLE);
            ygbCutText.setText("-" + writeOrderBean.getOrderData().getYgMoneyPay());
        } else {
            ygbLayout.setVisibility(View.GONE);
            useYgbIcon.setImageResource(R.mipmap.xuankuang);
        }
        useYgbIcon.setOnClickListener(this);
    }

    /**
     * Fills the receiver name, phone and address from the AddressItemBean taken in bindAddress;
     * called only when ygfAddressId is non-zero.
     */
    private void bindAddressDetail() {
        receiverNameText.setText(address.getReceiverName());
        phoneText.setText(address.getReceiverPhone());
        addressText.setText("地址: " + address.getAddress());
        if (address.getIsDefault() == 1) {
            defaultTag.setVisibility(View.VISIBLE);
        } else {
            defaultTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // With no invoice on record the user is sent to create one under
            // invoiceCheckRequestCode, and the result selects the icon. Otherwise the new
            // selection is the opposite of the server's isUseInvoice, not of the icon's previous
            // state, and a preview is requested.
            case R.id.cb_fapiao:

                if (writeOrderBean.getOrderData().getInvoice() == null) {
                    Intent invoiceIntent = new Intent(this, InvoiceActivity.class);
                    invoiceIntent.putExtra("isUseInvoice", 1);
                    startActivityForResult(invoiceIntent, invoiceCheckRequestCode);
                } else {
                    invoiceCheckIcon.setSelected(!invoiceCheckIcon.isSelected());
                    if (writeOrderBean.getOrderData().getIsUseInvoice() == 0) {
                        invoiceCheckIcon.setSelected(true);
                        useInvoice = 1;
                    } else {
                        invoiceCheckIcon.setSelected(false);
                        useInvoice = 0;
                    }
                    invoiceChanged = true;
                    if (skuId == -1) {
                        loadCartOrder();
                    } else {
                        loadDetailOrder();
                    }
                }

                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_fapiao:
                // Opens the invoice editor with the top-level isUseInvoice and, if present, the
                // current invoice id; the picked id comes back under invoiceRequestCode.
                Intent intent = new Intent(this, InvoiceActivity.class);
                intent.putExtra("isUseInvoice", writeOrderBean.getIsUseInvoice());
                if (writeOrderBean.getOrderData().getInvoice() != null) {
                    intent.putExtra("ygfUserInvoiceId", writeOrderBean.getOrderData().getInvoice().getYgfUserInvoiceId());
                }
                startActivityForResult(intent, invoiceRequestCode);
                break;
            case R.id.iv_use_ygb:
                // Flips relative to the server's last answer: if ygb was applied (1) this asks for
                // 0, otherwise for 1, then requests a preview.
                ygbChanged = true;
                if (writeOrderBean.getOrderData().getIsUseYgMoney() == 1) {
                    useYgbValue = 0;
                } else {
                    useYgbValue = 1;
                }
                if (skuId == -1) {
                    loadCartOrder();
                } else {
                    loadDetailOrder();
                }
                break;

            case R.id.ll_coupons:
                // The chooser receives the server's coupon list and current id; a picked coupon
                // comes back with result code 20.
                Intent intentCoupons = new Intent(this, ChooseCouponsActivity.class);
                intentCoupons.putParcelableArrayListExtra("CouponList", couponList);
                intentCoupons.putExtra("CouponId", couponId);
                startActivityForResult(intentCoupons, couponRequestCode);
                break;
            case R.id.ll_address:
                Intent intentAddress = new Intent(this, MyAddressActivity.class);
                intentAddress.putExtra("ygAddressId", writeOrderBean.getYgfAddressId());
                startActivityForResult(intentAddress, addressRequestCode);
                break;

            case R.id.rl_freight:
                // The freight breakdown dialog opens only when the preview holds a non-empty
                // freight list; otherwise the tap does nothing.
                if (writeOrderBean.getOrderData().getFreightList() != null && writeOrderBean.getOrderData().getFreightList().size() > 0) {
                    FreightDialog dialog = new FreightDialog.Builder(this)
                            .setList(writeOrderBean.getOrderData().getFreightList())
                            .setFreightPrice(writeOrderBean.getOrderData().getFreightPrice())
                            .create();
                    dialog.setCancelable(true);
                    dialog.show();
                }

                break;

            case R.id.tv_commit:
                // An address id of 0 means no address, so a toast is shown and submitting stops
                // before any request.
                if (writeOrderBean.getYgfAddressId() == 0) {
                    ToastUtils.showToast("请选择收货地址");
                } else {
                    checkOrder();
                }
                break;
            default:

                break;
        }
    }


    /**
     * Submit parameters come from the last server preview, not from the local *Changed fields, so
     * the check covers what is on screen. The commit button is disabled while the request is in
     * flight and re-enabled on both outcomes, which blocks double submission.
     */
    private void checkOrder() {
        Map<String, String> params = new HashMap<>();
        if (skuId != -1) {
            params.put("ygfGoodsSkuId", skuId + "");
            params.put("code", "detail");
            params.put("goodsNum", goodsNum + "");
        }
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("ygfCouponId", writeOrderBean.getOrderData().getYgfCouponRefUserId() + "");
        params.put("isUseYgMoney", writeOrderBean.getOrderData().getIsUseYgMoney() + "");
        // Assumes the preview's invoice object is present whenever the top-level isUseInvoice is
        // 1.
        if (writeOrderBean.getIsUseInvoice() == 1) {
            params.put("isUseInvoice", writeOrderBean.getIsUseInvoice() + "");
            params.put("ygfUserInvoiceId", writeOrderBean.getOrderData().getInvoice().getYgfUserInvoiceId() + "");
        }
        params.put("ygfAddressId", writeOrderBean.getYgfAddressId() + "");
        commitButton.setEnabled(false);
        OkHttpUtils.post()
                .url("https://app.shop.example/appOrderController/checkOrder")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        commitButton.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commitButton.setEnabled(true);
                        MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                handleCheckResult(messageBean);
                            }
                        });

                    }
                });
    }

    /**
     * Error code 0 passes the check. If ygb is applied, the user must confirm with a pay password:
     * isPayPassWord 1 opens the ygb payment screen (result 20), otherwise the set-password screen
     * (result 12); both results lead to createOrder. Without ygb the order is created at once. A
     * non-zero code shows the server's message, and a null parse shows a network-error toast.
     */
    private void handleCheckResult(MessageBean messageBean) {
        if (messageBean != null) {
            if (messageBean.getErrorCode() == 0) {
                if (writeOrderBean.getOrderData().getIsUseYgMoney() == 1) {
                    if (writeOrderBean.getOrderData().getIsPayPassWord() == 1) {
                        Intent ygbIntent = new Intent(this, YgbPayActivity.class);
                        startActivityForResult(ygbIntent, ygbPayRequestCode);
                    } else {
                        Intent pswIntent = new Intent(this, SetPayPswInOrderActivity.class);
                        startActivityForResult(pswIntent, setPswRequestCode);
                    }
                } else {
                    createOrder();
                }
            } else {
                ToastUtils.showToast(messageBean.getMessage());
            }
        } else {
            ToastUtils.showToast("网络异常");
        }
    }

    /**
     * Posts the create request with buildCreateParams plus a "user-agent" form parameter set to
     * "Android"; the commit button stays disabled until the response or error arrives.
     */
    private void createOrder() {
        Map<String, String> params = buildCreateParams();
        commitButton.setEnabled(false);
        OkHttpUtils.post()
                .url("https://app.shop.example/appOrderController/creatOrder")
                .addParams("user-agent", "Android")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        commitButton.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        commitButton.setEnabled(true);
                        Log.d("WriteOrder", response);

                        CheckoutBean checkoutBean = JsonUtils.fromJson(response, CheckoutBean.class);
                        handleCreateResult(checkoutBean);

                    }
                });
    }

    /**
     * A needPay above 0 goes to the pay-type screen with the order code. Otherwise, for example
     * with needPay 0.0 when discounts cover the total, a successful pay result with payType 1 is
     * shown, result 666 is set and the screen closes. A null parse shows nothing.
     */
    private void handleCreateResult(CheckoutBean checkoutBean) {
        if (checkoutBean != null) {
            if (checkoutBean.getErrorCode() == 0) {
                if (checkoutBean.getNeedPay() > 0) {
                    goToPayType(checkoutBean.getNeedPay(), checkoutBean.getOrderCode());
                } else {
                    Intent payResultIntent = new Intent(this, PayResultActivity.class);
                    payResultIntent.putExtra("payResult", true);
                    payResultIntent.putExtra("payType", 1);
                    startActivity(payResultIntent);
                    setResult(666);
                    finish();
                }
            } else {
                ToastUtils.showToast(checkoutBean.getMessage());
            }
        }
    }

    /**
     * Passes the amount, order code and a writeOrder flag to the pay-type screen, then finishes
     * this screen.
     */
    private void goToPayType(double needpay, String orderCode) {
        Intent intent = new Intent(this, PayTypeActivity.class);
        intent.putExtra("needPay", needpay);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("writeOrder", true);
        startActivityForResult(intent, payTypeRequestCode);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the pay-type screen sets result 666 and closes, whatever its result
        // code.
        if (requestCode == payTypeRequestCode) {
            setResult(666);
            finish();
        }
        if (requestCode == addressRequestCode) {
            if (resultCode == MyAddressActivity.SELECT_ADDRESS_RESULT) {
                // A missing extra gives -1, which is still sent as the address id on the reload.
                addressId = data.getIntExtra("address", -1);
                addressChanged = true;
                if (skuId == -1) {
                    loadCartOrder();
                } else {
                    loadDetailOrder();
                }
            }
        }
        if (requestCode == couponRequestCode) {
            // Result code 20 carries the chosen coupon under "CouponsId", defaulting to 0.
            if (resultCode == 20) {
                couponId = data.getIntExtra("CouponsId", 0);
                couponChanged = true;
                if (skuId == -1) {
                    loadCartOrder();
                } else {
                    loadDetailOrder();
                }
            }
        }
        if (requestCode == setPswRequestCode) {
            // Result 12 from the set-password screen and 20 from the ygb pay screen both continue
            // to createOrder.
            if (resultCode == 12) {
                createOrder();
            }
        }
        if (requestCode == ygbPayRequestCode) {
            if (resultCode == 20) {
                createOrder();
            }
        }

        if (requestCode == invoiceRequestCode) {
            if (resultCode == 8) {
                // An id of -1 means nothing was picked and the result is ignored. useInvoice
                // copies the server's top-level isUseInvoice, so editing the invoice while
                // invoicing is off sends no invoice keys on the reload.
                int invoiceId = data.getIntExtra("ygfUserInvoiceId", -1);
                if (invoiceId != -1) {
                    this.invoiceId = invoiceId;
                    invoiceChanged = true;
                    useInvoice = writeOrderBean.getIsUseInvoice();
                    if (skuId == -1) {
                        loadCartOrder();
                    } else {
                        loadDetailOrder();
                    }
                }
            }
        }
        if (requestCode == invoiceCheckRequestCode) {
            if (resultCode == 8) {
                // A picked id turns invoicing on and selects the icon; any other result code, such
                // as a cancel, leaves the icon unselected.
                int invoiceId = data.getIntExtra("ygfUserInvoiceId", -1);
                if (invoiceId != -1) {
                    invoiceCheckIcon.setSelected(true);
                    this.invoiceId = invoiceId;
                    invoiceChanged = true;
                    useInvoice = 1;
                    if (skuId == -1) {
                        loadCartOrder();
                    } else {
                        loadDetailOrder();
                    }
                }
            } else {
                invoiceCheckIcon.setSelected(false);
            }
        }
    }

    /**
     * Mirrors checkOrder's parameters from the last server preview, except that the coupon is sent
     * under "ygfCouponRefUserId" and the promotion checkbox is added as cardOn.
     */
    public Map<String, String> buildCreateParams() {
        Map<String, String> params = new HashMap<>();
        if (skuId != -1) {
            params.put("ygfGoodsSkuId", skuId + "");
            params.put("code", "detail");
            params.put("goodsNum", goodsNum + "");
        }
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("ygfCouponRefUserId", writeOrderBean.getOrderData().getYgfCouponRefUserId() + "");
        params.put("isUseYgMoney", writeOrderBean.getOrderData().getIsUseYgMoney() + "");
        // As in checkOrder, requires the preview's invoice object whenever the top-level
        // isUseInvoice is 1.
        if (writeOrderBean.getIsUseInvoice() == 1) {
            params.put("isUseInvoice", writeOrderBean.getIsUseInvoice() + "");
            params.put("ygfUserInvoiceId", writeOrderBean.getOrderData().getInvoice().getYgfUserInvoiceId() + "");
        }
        params.put("ygfAddressId", writeOrderBean.getYgfAddressId() + "");
        params.put("cardOn", promotionCheckBox.isChecked()?"1":"0");
        return params;
    }

}
