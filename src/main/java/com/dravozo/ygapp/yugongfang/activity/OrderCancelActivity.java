/*
 * Lets the user request a refund for one order. onCreate calls requestApplyBack, which posts the
 * order id and stored session id to the server; the JSON reply travels through the handler to
 * showOrderInfo, which fills in the goods and the amount and only then enables the reason, type
 * and submit controls. The reason and type dialogs write their choice back through setReason and
 * setRefundType. submitRefund sends those labels, and a successful reply opens
 * RefundDetailActivity with the after-sale id and the goods converted by buildRefundGoods. Both
 * network callbacks hand their response text to the handler, so parsing and all view changes
 * happen in handleMessage.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.returngoods.GoodsBeanAdapter;
import com.dravozo.ygapp.yugongfang.bean.aftersale.CanceOrderBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.GoodsBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.RevokeRefundBean;
import com.dravozo.ygapp.yugongfang.bean.order.GoodsInfo;
import com.dravozo.ygapp.yugongfang.fragment.RefundReasonDialog;
import com.dravozo.ygapp.yugongfang.fragment.RefundTypeFragment;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderCancelActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivSearch;
    private TextView tvSave;
    private ImageView ivGoodsImg;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvGoodsNum;
    private RelativeLayout rlOrder;
    private RecyclerView recyclerView;
    private TextView tvReason;
    private RelativeLayout rlRefundReason;
    private TextView tvType;
    private RelativeLayout rlRefundType;
    private TextView tvRefundMoney;
    private TextView tvCommit;

    /**
     * Read from the intent in onCreate, with -1 when the extra is missing; it is used only for the
     * first request, because submission takes the id from the server reply instead.
     */
    private int orderId;
    /**
     * Stays null until the first reply parses; onClick, submitRefund and buildRefundGoods all read
     * it, which is why their controls get listeners only in showOrderInfo.
     */
    private CanceOrderBean cancelOrderBean;
    /**
     * Message codes the handler switches on: msgApply carries the order-details reply and
     * msgRefund carries the submit reply, each as the raw response string in obj.
     */
    private final int msgApply = 0x01;
    private final int msgRefund = 0x02;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgApply:
                    String json = (String) msg.obj;
                    cancelOrderBean = JsonUtils.fromJson(json, CanceOrderBean.class);
                    // A reply that fails to parse is ignored silently here, unlike the refund
                    // branch below, which shows a toast.
                    if (cancelOrderBean != null) {
                        if (cancelOrderBean.getErrorCode() == 0) {
                            showOrderInfo();
                        } else {
                            ToastUtils.showToast(cancelOrderBean.getMessage());
                        }
                    }

                    break;
                case msgRefund:
                    String reason = (String) msg.obj;
                    RevokeRefundBean bean = JsonUtils.fromJson(reason, RevokeRefundBean.class);
                    if (bean != null) {
                        if (bean.getErrorCode() == 0) {
                            Intent intent = new Intent(OrderCancelActivity.this, RefundDetailActivity.class);
                            // The detail screen gets the new after-sale id plus the goods of this
                            // order, and finish() removes this form so Back does not return to an
                            // already submitted request.
                            intent.putExtra("ygfAfterSaleId", bean.getYgfAfterSaleEntity().getYgfAfterSaleId());
                            intent.putParcelableArrayListExtra("GoodsList", buildRefundGoods());

                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    } else {
                        ToastUtils.showToast("服务器异常");
                    }

                    break;
            }

        }
    };
    private List<GoodsBean> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        initViews();
        tvTitle.setText("申请退款");
        ivBack.setOnClickListener(this);
        // Stored as a string by requestApplyBack, so a missing extra is sent as "-1".
        orderId = getIntent().getIntExtra("orderId", -1);
        requestApplyBack();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_name);
        ivSearch = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        ivGoodsImg = findViewById(R.id.goods_img);
        tvGoodsName = findViewById(R.id.goodsName);
        tvGoodsPrice = findViewById(R.id.goods_price);
        tvGoodsNum = findViewById(R.id.goodsNum);
        rlOrder = findViewById(R.id.rl_order);
        recyclerView = findViewById(R.id.recyclerView);
        tvReason = findViewById(R.id.tv_reason);
        rlRefundReason = findViewById(R.id.rl_refund_reason);
        tvType = findViewById(R.id.tv_type);
        rlRefundType = findViewById(R.id.rl_refund_type);
        tvRefundMoney = findViewById(R.id.tv_refund_money);
        tvCommit = findViewById(R.id.tv_commit);
    }

    //申请退货
    private void requestApplyBack() {
        String url = "https://app.shop.example/appOrderController/applyBack";
        Map<String, String> params = new HashMap<>();
        params.put("orderId", "" + orderId);
        // The session id comes from stored app values, with an empty string if none is stored.
        params.put("sid", AppUtils.getString("sid", ""));
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("OrderCancel", response);
                Message msg = new Message();
                msg.what = msgApply;
                msg.obj = response;
                // The reply is not parsed on the callback; it goes to the handler as msgApply so
                // showOrderInfo runs where the views live.
                handler.sendMessage(msg);
            }
        });
    }

    private void showOrderInfo() {
        // The answer may come after the screen was left; a destroyed screen takes no more images.
        if (isDestroyed()) {
            return;
        }
        // Attached only here, after cancelOrderBean is known to hold a reply with errorCode 0, so
        // none of these handlers can run against a null bean.
        rlRefundReason.setOnClickListener(this);
        rlRefundType.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        List<GoodsBean> orderGoods = cancelOrderBean.getOrderAndGoods().getGoodsList();
        // Clearing first keeps the list from holding duplicates if this method runs again for a
        // second reply.
        goodsList.clear();
        goodsList.addAll(orderGoods);
        tvRefundMoney.setText("￥" + AppUtils.roundToTwoDecimals(cancelOrderBean.getOrderAndGoods().getPayTotalMoney()));
        // Exactly one item uses the single-row layout; zero or several items go to the horizontal
        // list, so an empty order shows an empty list rather than failing on get(0).
        if (goodsList.size() == 1) {
            recyclerView.setVisibility(View.GONE);
            rlOrder.setVisibility(View.VISIBLE);

            GoodsInfo info;
            // Goods may come with a parsed GoodsInfo or only as a JSON string; the string is
            // parsed when the object is absent, the same rule buildRefundGoods applies.
            if (goodsList.get(0).getGoodsInfo() == null) {
                info = JsonUtils.fromJson(goodsList.get(0).getGoodsInfoStr(), GoodsInfo.class);
            } else {
                info = goodsList.get(0).getGoodsInfo();
            }
            Glide.with(this).load(info.getGoodsImg())
                    .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivGoodsImg);

            tvGoodsName.setText(info.getGoodsName());
            tvGoodsPrice.setText("￥" + info.getGoodsPrice());
            tvGoodsNum.setText("x" + info.getGoodsNum());

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlOrder.setVisibility(View.GONE);

            GoodsBeanAdapter adapter = new GoodsBeanAdapter(this, goodsList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Public setters that put the chosen text into the labels submitRefund later reads, so the
     * chosen reason and type live only in these TextViews.
     */
    public void setReason(String reason) {
        tvReason.setText(reason);
    }

    public void setRefundType(String type) {
        tvType.setText(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_refund_reason:
                RefundReasonDialog reasonDialog = new RefundReasonDialog();
                Bundle reasonArgs = new Bundle();
                // The dialog gets the server's reason list plus the current label, so it can show
                // which reason is already chosen.
                reasonArgs.putParcelableArrayList("reasonList", (ArrayList) cancelOrderBean.getReasonList());
                reasonArgs.putString("reason", tvReason.getText().toString());
                reasonDialog.setArguments(reasonArgs);
                reasonDialog.show(getSupportFragmentManager(), "ReturnReasonFragment");
                break;
            case R.id.rl_refund_type:
                RefundTypeFragment typeFragment = new RefundTypeFragment();
                Bundle typeArgs = new Bundle();
                // Only the current label is passed, since the type choices are not part of the
                // server reply.
                typeArgs.putString("type", tvType.getText().toString());
                typeFragment.setArguments(typeArgs);
                typeFragment.show(getSupportFragmentManager(), "RefundTypeFragment");
                break;
            case R.id.tv_commit:
                submitRefund();
                break;
            default:
                break;
        }
    }

    private void submitRefund() {
        String reason = tvReason.getText().toString();
        String type = tvType.getText().toString();
        // The reason is checked before the type, so with both missing only the reason prompt is
        // shown.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast("选择退款原因");
        } else if (TextUtils.isEmpty(type)) {
            ToastUtils.showToast("选择退款方式");
        } else {
            String url = "https://app.shop.example/appOrderController/sureBack";
            Map<String, String> params = new HashMap<>();
            // the longer refund-type label maps to returnType 1, any other to 2
            int typeCode;
            // The label's length alone picks the code: a 12-character label sends 1, and a label
            // of 11 or fewer characters sends 2.
            if (type.length() > 11) {
                typeCode = 1;
            } else {
                typeCode = 2;
            }

            params.put("returnType", typeCode + "");
            params.put("ygfBackReason", reason);
            params.put("sid", AppUtils.getString("sid", ""));
            // The order id comes from the loaded reply rather than from the intent extra.
            params.put("orderId", "" + cancelOrderBean.getOrderAndGoods().getYgfOrderId());

            // Disabled while the request is in flight so repeated taps cannot submit twice; both
            // callbacks enable it again, so a failed request can be retried.
            tvCommit.setEnabled(false);
            OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    tvCommit.setEnabled(true);
                }

                @Override
                public void onResponse(String response, int id) {
                    tvCommit.setEnabled(true);
                    Log.d("OrderCancel", response);
                    Message msg = new Message();
                    msg.what = msgRefund;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            });


        }

    }

    /**
     * Rebuilds the goods from cancelOrderBean rather than the goodsList field (which the local
     * variable shadows), turning each into a GoodsInfo so the list can travel as a parcelable
     * intent extra.
     */
    private ArrayList<? extends Parcelable> buildRefundGoods() {
        ArrayList<GoodsInfo> goodsList = new ArrayList<>();
        for (GoodsBean bean : cancelOrderBean.getOrderAndGoods().getGoodsList()) {
            GoodsInfo info;
            if (bean.getGoodsInfo() == null) {
                info = JsonUtils.fromJson(bean.getGoodsInfoStr(), GoodsInfo.class);
            } else {
                info = bean.getGoodsInfo();
            }
            goodsList.add(info);
        }

        return goodsList;
    }
}
