/*
 * Shows the detail of one coin transaction. onCreate binds the views, reads the record id from the
 * launching intent and posts it with the stored session id to the server. The JSON reply is parsed
 * into a YgbDetailBean, and showDetail fills the labels according to the record's operation state.
 * buildGoodsText turns the order's goods list into a single multi-line label. initViews must run
 * before loadDetail, because the response callback writes straight into the bound views.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.ygb.YgbDetailBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BillDetailActivity extends BaseActivity {

    /**
     * Container that is hidden for recharge and check-in records (states 5 and 6); for every other
     * state it keeps the visibility the layout gives it.
     */
    private LinearLayout detailLayout;
    private ImageView backButton, searchButton;
    private TextView titleView, saveView, typeView, payView, stateView, orderNumView, orderTimeView, payTimeView, nameView, priceView;
    /**
     * Record id taken from the intent extra "ygfMoneyDataId"; it is -1 when the extra is missing,
     * and that -1 is still sent to the server.
     */
    private int dataId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        initViews();
        Intent intent = getIntent();
        //记录id
        dataId = intent.getIntExtra("ygfMoneyDataId", -1);
        loadDetail();
    }

    /**
     * Posts the id as a decimal string (id 42 becomes "42") with the saved "sid", which defaults
     * to an empty string when none is stored. Only a reply that parses to a non-null bean reaches
     * showDetail, so a failed request or an unparsable reply leaves the labels as laid out.
     */
    private void loadDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("ygfMoneyDataId", dataId+"");
        param.put("sid", AppUtils.getString("sid", ""));
        OkHttpUtils.post().url("https://app.shop.example/appUserController/goCoinsDetail").params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                YgbDetailBean detailBean = JsonUtils.fromJson(response, YgbDetailBean.class);
                if (detailBean!=null) {
                    showDetail(detailBean);
                }
            }
        });
    }

    /**
     * Chooses a type label, a signed amount and a status text from the operation state. State 1
     * prefixes the deal amount with "-", while states 2 to 6 prefix "+", so a deal money of 15
     * shows as "-15" for a purchase and "+15" for a refund. States 2 and 3 render identically. Any
     * state outside 1 to 6 matches no case and leaves every label untouched. In every branch the
     * order number, order time, deal date, goods text and order price are filled the same way.
     */
    private void showDetail(YgbDetailBean detailBean) {
        YgbDetailBean.DetailBean data = detailBean.getDetail();
        switch (data.getOpState()) {//交易类型
            case 1://购物
                typeView.setText("购物");
                payView.setText("-"+data.getDealMoney());
                stateView.setText("交易成功");
                orderNumView.setText(data.getOrderCode());
                orderTimeView.setText(data.getOrderTime());
                payTimeView.setText(data.getDealDate());
                nameView.setText(buildGoodsText(data));
                priceView.setText(data.getOrderPrice()+"");
                break;
            case 2:
                typeView.setText("退款");
                payView.setText("+"+data.getDealMoney());
                stateView.setText("退款成功");
                orderNumView.setText(data.getOrderCode());
                orderTimeView.setText(data.getOrderTime());
                payTimeView.setText(data.getDealDate());
                nameView.setText(buildGoodsText(data));
                priceView.setText(data.getOrderPrice()+"");
                break;
            case 3:
                typeView.setText("退款");
                payView.setText("+"+data.getDealMoney());
                stateView.setText("退款成功");
                orderNumView.setText(data.getOrderCode());
                orderTimeView.setText(data.getOrderTime());
                payTimeView.setText(data.getDealDate());
                nameView.setText(buildGoodsText(data));
                priceView.setText(data.getOrderPrice()+"");
                break;
            case 4://退货退款
                typeView.setText("退货");
                payView.setText("+"+data.getDealMoney());
                stateView.setText("退款成功");
                orderNumView.setText(data.getOrderCode());
                orderTimeView.setText(data.getOrderTime());
                payTimeView.setText(data.getDealDate());
                nameView.setText(buildGoodsText(data));
                priceView.setText(data.getOrderPrice()+"");
                break;
            case 5://充值
                // Recharge and check-in hide the detail container, yet the order and goods fields
                // below are still filled.
                detailLayout.setVisibility(View.GONE);
                typeView.setText("充值");
                payView.setText("+"+data.getDealMoney());
                stateView.setText("充值成功");
                orderNumView.setText(data.getOrderCode());
                orderTimeView.setText(data.getOrderTime());
                payTimeView.setText(data.getDealDate());
                nameView.setText(buildGoodsText(data));
                priceView.setText(data.getOrderPrice()+"");
                break;
            case 6://签到
                detailLayout.setVisibility(View.GONE);
                typeView.setText("签到");
                payView.setText("+"+data.getDealMoney());
                // Check-in reuses the same success text as recharge.
                stateView.setText("充值成功");
                orderNumView.setText(data.getOrderCode());
                orderTimeView.setText(data.getOrderTime());
                payTimeView.setText(data.getDealDate());
                nameView.setText(buildGoodsText(data));
                priceView.setText(data.getOrderPrice()+"");
                break;
        }
    }

    /**
     * Puts each goods entry on its own line and appends "x" plus the count only when the count is
     * not 1. For example, entries (Tea, 1) and (Rice, 3) give "Tea\nRicex3". An empty buffer marks
     * the first entry, so the first line gets no leading newline, and an empty list yields an
     * empty string. If the first entry has an empty name and a count of 1, the buffer stays empty
     * and the next entry is also written without a newline.
     */
    private String buildGoodsText(YgbDetailBean.DetailBean data) {
        StringBuffer sb = new StringBuffer();
        for (YgbDetailBean.DetailBean.GoodsListBean bean : data.getGoodsList()) {
            if (TextUtils.isEmpty(sb)) {
                if (bean.getGoodsNum()==1) {
                    sb.append(bean.getGoodsName());
                }else {
                    sb.append(bean.getGoodsName()+"x"+bean.getGoodsNum());
                }
                continue;
            }
            if (bean.getGoodsNum()==1) {
                sb.append("\n"+bean.getGoodsName());
            }else {
                sb.append("\n"+bean.getGoodsName()+"x"+bean.getGoodsNum());
            }
        }
        return sb.toString();
    }

    /**
     * Binds the header and the detail views, sets the header title, and makes the back arrow close
     * the activity.
     */
    private void initViews() {
        detailLayout = findViewById(R.id.ll_detail);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        typeView = findViewById(R.id.tv_type);
        payView = findViewById(R.id.tv_ygb_pay);
        stateView = findViewById(R.id.tv_state);
        orderNumView = findViewById(R.id.tv_order_num);
        orderTimeView = findViewById(R.id.tv_order_time);
        payTimeView = findViewById(R.id.tv_pay_time);
        nameView = findViewById(R.id.tv_goods_name);
        priceView = findViewById(R.id.tv_price);
        titleView.setText("愚公币详情");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
