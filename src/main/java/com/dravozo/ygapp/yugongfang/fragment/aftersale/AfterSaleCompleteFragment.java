/*
 * Shows the finished stage of an after-sale case, for both the normal path and the path where the
 * merchant abandoned the goods. The data comes from an AfterSaleLogBean passed in the arguments.
 * loadData first turns any logistics JSON strings into ExpressInfo objects. It then branches on
 * the abandon flag, on service type (2 takes the refund branch, 3 the exchange branch) and on
 * service status (7 or 8). In each branch it fills the timestamp views from logList by position,
 * shows either the refund or the shipping section, and wires the buttons it needs. onClick reads
 * the same bean afterwards, either to open LogisticsTrackActivity for logistics entry 0 or 1, or
 * to post a confirm-receipt request. Listeners are only attached inside loadData, after logBean is
 * set, so a click handler never runs before the bean is loaded.
 */
package com.dravozo.ygapp.yugongfang.fragment.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.LogisticsTrackActivity;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AfterLogistics;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AfterSaleLogBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ExpressInfo;
import com.dravozo.ygapp.yugongfang.bean.aftersale.LogTimeBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as the single click listener for tv_logistics_come, tv_logistics_out and tv_sure, and
 * onClick tells them apart by view id.
 */
public class AfterSaleCompleteFragment extends Fragment implements View.OnClickListener {

    private ImageView pointIcon, pointIcon2, pointIcon3, pointIcon4;
    /**
     * timeView to timeView5 map to tv_time to tv_time5; which of them get text depends on the
     * branch loadData takes.
     */
    private TextView timeView, timeView1, timeView2, timeView3, timeView4, timeView5;
    private TextView logisticsCompanyText;
    private TextView logisticsNumText;
    private TextView logisticsComeButton;
    private TextView phoneText;
    private TextView remarkText;
    private TextView returnLogisticsText;
    private TextView returnLogisticsNumText;
    private TextView saleStatusText;
    private TextView returnDetailText;
    private TextView outLogisticsButton;
    private TextView confirmButton;
    private LinearLayout refundLayout;
    private LinearLayout shipLayout;
    private LinearLayout receiveLayout;
    private LinearLayout contentLayout, contentLayout1;

    /**
     * Set by loadData and read again by onClick; if the arguments hold no bean it stays null and
     * no listener is ever attached.
     */
    private AfterSaleLogBean logBean;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_complete, container, false);
        // Fields are bound before the view is returned, so loadData in onViewCreated can use them.
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        pointIcon = view.findViewById(R.id.point);
        timeView = view.findViewById(R.id.tv_time);
        timeView1 = view.findViewById(R.id.tv_time1);
        timeView2 = view.findViewById(R.id.tv_time2);
        logisticsCompanyText = view.findViewById(R.id.tv_logistics);
        logisticsNumText = view.findViewById(R.id.tv_logistics_num);
        logisticsComeButton = view.findViewById(R.id.tv_logistics_come);
        phoneText = view.findViewById(R.id.tv_phone);
        remarkText = view.findViewById(R.id.tv_remark);
        pointIcon2 = view.findViewById(R.id.point2);
        timeView3 = view.findViewById(R.id.tv_time3);
        saleStatusText = view.findViewById(R.id.tv_yg_sale);
        receiveLayout = view.findViewById(R.id.ll_shouhuo);
        pointIcon4 = view.findViewById(R.id.point4);
        timeView5 = view.findViewById(R.id.tv_time5);
        returnDetailText = view.findViewById(R.id.tv_return_detail);
        refundLayout = view.findViewById(R.id.ll_tuikuan);
        pointIcon3 = view.findViewById(R.id.point3);
        timeView4 = view.findViewById(R.id.tv_time4);
        returnLogisticsText = view.findViewById(R.id.tv_logistics_return);
        returnLogisticsNumText = view.findViewById(R.id.tv_logistics_return_num);
        outLogisticsButton = view.findViewById(R.id.tv_logistics_out);
        confirmButton = view.findViewById(R.id.tv_sure);
        shipLayout = view.findViewById(R.id.ll_fahuo);
        contentLayout = view.findViewById(R.id.ll_content);
        contentLayout1 = view.findViewById(R.id.ll_content1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the fields.
        loadData();
    }

    /**
     * Builds the whole screen from the argument bean in one pass; the order of entries in logList
     * is taken as the order of events, and each view reads a fixed index.
     */
    private void loadData() {
        // The key must match the one the caller used; a missing bean returns early and leaves the
        // layout as inflated.
        logBean = getArguments().getParcelable("AfterSaleLogBean");
        if (logBean == null) {
            return;
        }
        // format(Object) accepts the long log times as epoch milliseconds and prints a four-digit
        // year, dot-separated month and day, then a 24-hour hour and minute.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        //售后类型
        int afterSaleType = logBean.getAfterSaleDate().getServiceType();
        // Only the exchange branches use this, and only values 7 and 8 change the confirm button.
        int afterSaleState = logBean.getAfterSaleDate().getServiceStatus();
        List<LogTimeBean> logList = logBean.getLogList();
        // Entries without a parsed ExpressInfo get one from their JSON string, on both the
        // returned and the abandoned path. This is stored back on the bean, so the get(0)/get(1)
        // reads below and in onClick see the parsed value.
        if (logBean.getLogistics() != null) {
            for (AfterLogistics afterLogistics : logBean.getLogistics()) {
                ExpressInfo info = afterLogistics.getExpressInfo();
                afterLogistics.setExpressInfo(
                        (info == null) ? JsonUtils.fromJson(afterLogistics.getExpressInfoStr(), ExpressInfo.class)
                                : afterLogistics.getExpressInfo());
            }
        }
        // Value 0 is the normal path, where the first four log entries fill tv_time to tv_time3 in
        // order; any other value takes the abandoned branch below.
        if (logBean.getAfterSaleDate().getIsAbandon() == 0) {
            long applyTime = logList.get(0).getLogTime();
            long acceptTime = logList.get(1).getLogTime();
            long lapsTime = logList.get(2).getLogTime();
            long completeTime = logList.get(3).getLogTime();
            timeView.setText(simpleDateFormat.format(applyTime));
            timeView1.setText(simpleDateFormat.format(acceptTime));
            timeView2.setText(simpleDateFormat.format(lapsTime));
            timeView3.setText(simpleDateFormat.format(completeTime));
            // Entry 0 of the logistics list feeds the first company and number lines and the
            // tv_logistics_come button. Without a list they stay as laid out and the button has
            // no listener.
            if (logBean.getLogistics() != null) {
                logisticsComeButton.setOnClickListener(this);
                logisticsCompanyText.setText("物流公司：" + logBean.getLogistics().get(0).getExpressInfo().getName());
                logisticsNumText.setText("物流单号：" + logBean.getLogistics().get(0).getExpressInfo().getShipperCode());
            }
            // The phone line is hidden on this path whatever the service type.
            phoneText.setVisibility(View.GONE);
            if (afterSaleType == 2) {
                //退款
                if (logBean.getAfterSaleDate().getReturnType() == 1) {
                    //原路退回
                    returnDetailText.setText("青禾商城已退款，总金额" + AppUtils
                            .roundToTwoDecimals(logBean.getAfterSaleDate().getReturnMoney())
                            + "，退款将按原支付方式退回，预计1-5个工作日到账。");
                } else {
                    //退至平台币
                    returnDetailText.setText("青禾商城已退款，总金额" + AppUtils
                            .roundToTwoDecimals(logBean.getAfterSaleDate().getReturnMoney())
                            + "，退款将退至青禾币，预计1-5个工作日到账。");
                }
                // With five or more entries the refund time is entry 4, and with exactly four it
                // is entry 3. For example, a list of six entries shows index 4, and a list of four
                // shows index 3. Fewer than four cannot reach here, because get(3) above already
                // read index 3.
                if (logList.size() >= 5) {
                    timeView5.setText(simpleDateFormat.format(logList.get(4).getLogTime()));
                } else if (logList.size() == 4) {
                    timeView5.setText(simpleDateFormat.format(logList.get(3).getLogTime()));
                }
                remarkText.setText("备注：" + logBean.getRemark());
                saleStatusText.setText("青禾商城已收货，退款处理中");
                // The refund branch shows refundLayout and hides shipLayout; the exchange branch
                // does the opposite.
                refundLayout.setVisibility(View.VISIBLE);
                shipLayout.setVisibility(View.GONE);
            } else if (afterSaleType == 3) {
                //换货
                remarkText.setText("备注：" + logBean.getRemark());
                saleStatusText.setText("青禾商城已收货，换货处理中");
                refundLayout.setVisibility(View.GONE);
                shipLayout.setVisibility(View.VISIBLE);
                // The exchange branch reads logistics entry 1 for the second shipment's company
                // and number, and the tv_logistics_out handler in onClick reads the same entry.
                returnLogisticsText.setText("物流公司：" + logBean.getLogistics().get(1).getExpressInfo().getName());
                returnLogisticsNumText.setText("物流单号：" + logBean.getLogistics().get(1).getExpressInfo().getShipperCode());
                outLogisticsButton.setOnClickListener(this);
                // Status 7 takes its time from entry 4 and enables a pale-red confirm button with
                // a listener. Status 8 takes entry 5 and shows a gray, disabled button. Any other
                // status leaves the button as laid out, with no listener.
                if (afterSaleState == 7) {
                    timeView4.setText(simpleDateFormat.format(logList.get(4).getLogTime()));
                    confirmButton.setOnClickListener(this);
                    confirmButton.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
                    confirmButton.setEnabled(true);
                } else if (afterSaleState == 8) {
                    timeView4.setText(simpleDateFormat.format(logList.get(5).getLogTime()));
                    confirmButton.setBackgroundColor(AppUtils.getColorById(R.color.gray));
                    confirmButton.setEnabled(false);
                }
            }
        } else {
            //已放弃
            contentLayout.setVisibility(View.GONE);
            contentLayout1.setVisibility(View.GONE);
            long applyTime = logList.get(0).getLogTime();
            long acceptTime = logList.get(1).getLogTime();
            long completeTime = logList.get(2).getLogTime();
            timeView.setText(simpleDateFormat.format(applyTime));
            // Here entry 1 goes to tv_time3 rather than tv_time1, which is hidden with the content
            // blocks.
            timeView3.setText(simpleDateFormat.format(acceptTime));
            if (afterSaleType == 2) {
                //退款
                if (logBean.getAfterSaleDate().getReturnType() == 1) {
                    //原路退回
                    returnDetailText.setText("青禾商城已退款，总金额" + AppUtils
                            .roundToTwoDecimals(logBean.getAfterSaleDate().getReturnMoney())
                            + "，退款将按原支付方式退回，预计1-5个工作日到账。");
                } else {
                    //退至平台币
                    returnDetailText.setText("青禾商城已退款，总金额" + AppUtils
                            .roundToTwoDecimals(logBean.getAfterSaleDate().getReturnMoney())
                            + "，退款将退至青禾币，预计1-5个工作日到账。");
                }
                // The refund time comes from entry 2 on this path, since there are fewer log
                // steps.
                timeView5.setText(simpleDateFormat.format(logList.get(2).getLogTime()));
                saleStatusText.setText("申请已受理，商家选择弃货，退款处理中");
                refundLayout.setVisibility(View.VISIBLE);
                shipLayout.setVisibility(View.GONE);
            } else if (afterSaleType == 3) {
                saleStatusText.setText("申请已受理，商家选择弃货，换货处理中");
                refundLayout.setVisibility(View.GONE);
                shipLayout.setVisibility(View.VISIBLE);
                // The button is wired as on the normal path; a press reads logistics entry 1 in
                // onClick.
                outLogisticsButton.setOnClickListener(this);
                if (afterSaleState == 7) {
                    // Indices shift down by two compared with the normal path: status 7 uses entry
                    // 2 and status 8 uses entry 3.
                    timeView4.setText(simpleDateFormat.format(logList.get(2).getLogTime()));
                    confirmButton.setOnClickListener(this);
                    confirmButton.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
                    confirmButton.setEnabled(true);
                } else if (afterSaleState == 8) {
                    timeView4.setText(simpleDateFormat.format(logList.get(3).getLogTime()));
                    confirmButton.setBackgroundColor(AppUtils.getColorById(R.color.gray));
                    confirmButton.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Sends code, name, shipper code as "sendCode" and the express id for logistics entry
            // 0.
            case R.id.tv_logistics_come:
                intent = new Intent(getContext(), LogisticsTrackActivity.class);
                intent.putExtra("code", logBean.getLogistics().get(0).getExpressInfo().getCode());
                intent.putExtra("name", logBean.getLogistics().get(0).getExpressInfo().getName());
                intent.putExtra("sendCode", logBean.getLogistics().get(0).getExpressInfo().getShipperCode());
                // The + "" turns the id into a String, so the receiver gets a String extra.
                intent.putExtra("expressId", logBean.getLogistics().get(0).getExpressInfo().getYgfExpressId() + "");
                startActivity(intent);
                break;
            // Same extras as above, taken from logistics entry 1.
            case R.id.tv_logistics_out:
                intent = new Intent(getContext(), LogisticsTrackActivity.class);
                intent.putExtra("code", logBean.getLogistics().get(1).getExpressInfo().getCode());
                intent.putExtra("name", logBean.getLogistics().get(1).getExpressInfo().getName());
                intent.putExtra("sendCode", logBean.getLogistics().get(1).getExpressInfo().getShipperCode());
                intent.putExtra("expressId", logBean.getLogistics().get(1).getExpressInfo().getYgfExpressId() + "");
                startActivity(intent);
                break;
            // Posts the session id and the after-sale id so the receipt is confirmed on the
            // server.
            case R.id.tv_sure:
                Map<String, String> params = new HashMap<>();
                // The sid comes from AppUtils with "" as the default when nothing is stored.
                params.put("sid", AppUtils.getString("sid", ""));
                params.put("afterSaleId", logBean.getAfterSaleDate().getYgfAfterSaleId() + "");
                // Disabled while the request is running so a second tap cannot send it again.
                confirmButton.setEnabled(false);

                OkHttpUtils.post()
                        .url("https://api.shop.example/appReturnAndExchangeController/confirmReceipt")
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                // Re-enabled on every response first. On success the posted
                                // runnable below disables it again; otherwise it stays enabled so
                                // the user can retry.
                                confirmButton.setEnabled(true);
                                Log.d("ConfirmReceipt", response);
                                MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                                if (messageBean != null) {
                                    if (messageBean.getErrorCode() == 0) {
                                        // post queues the change on the button's message queue, so
                                        // it runs after this callback returns. With errorCode 0
                                        // the button ends gray and disabled, even though it was
                                        // just enabled.
                                        confirmButton.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                confirmButton.setBackgroundResource(R.color.gray);
                                                confirmButton.setEnabled(false);
                                            }
                                        });
                                    } else {
                                        // A non-zero errorCode shows the server's message, and the
                                        // button stays enabled.
                                        ToastUtils.showToast(messageBean.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed call makes the button usable again, with no message
                                // shown.
                                confirmButton.setEnabled(true);
                            }
                        });
                break;
            default:
                break;
        }
    }
}
