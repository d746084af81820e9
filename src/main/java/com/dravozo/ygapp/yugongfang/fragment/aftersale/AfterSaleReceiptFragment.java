/*
 * Shows the receipt stage of an after-sale case from the AfterSaleLogBean in the arguments.
 * loadData fills the first three timestamps and parses any logistics JSON into ExpressInfo. It
 * then shows company and number from logistics entry 0 and wires the tracking button to the same
 * entry. Service status 5 hides the received section. Status 6 shows it with a fourth timestamp
 * and a status line chosen by return type.
 */
package com.dravozo.ygapp.yugongfang.fragment.aftersale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.LogisticsTrackActivity;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AfterLogistics;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AfterSaleLogBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ExpressInfo;
import com.dravozo.ygapp.yugongfang.bean.aftersale.LogTimeBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Has no shared state beyond its view fields; the bean lives only in loadData and in the listener
 * that captures it.
 */
public class AfterSaleReceiptFragment extends Fragment {

    private ImageView pointIcon, pointIcon2;
    private TextView timeView, timeView1, timeView2, timeView3;
    private TextView logisticsCompanyText;
    private TextView logisticsNumText;
    private TextView logisticsComeButton;
    private TextView phoneText;
    private TextView remarkText;
    private TextView saleStatusText;
    private LinearLayout receiveLayout;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipt, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Finds the views in the inflated fragment_receipt layout; loadData fills them.
     */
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
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the fields.
        loadData();
    }

    private void loadData() {
        // Declared final so the anonymous click listener below can capture it.
        final AfterSaleLogBean afterSaleLog = getArguments().getParcelable("AfterSaleLogBean");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        int serviceStatus = afterSaleLog.getAfterSaleDate().getServiceStatus();
        List<LogTimeBean> logList = afterSaleLog.getLogList();
        // Every status needs entries 0 to 2, for apply, accept and the third step.
        long applyTime = logList.get(0).getLogTime();
        long acceptTime = logList.get(1).getLogTime();
        long lapsTime = logList.get(2).getLogTime();
        timeView.setText(simpleDateFormat.format(applyTime));
        timeView1.setText(simpleDateFormat.format(acceptTime));
        timeView2.setText(simpleDateFormat.format(lapsTime));
        // Entries with no ExpressInfo get one parsed from their JSON string, stored back on the
        // entry before any read below.
        if (afterSaleLog.getLogistics() != null) {
            for (AfterLogistics afterLogistics : afterSaleLog.getLogistics()) {
                ExpressInfo info = afterLogistics.getExpressInfo();
                afterLogistics.setExpressInfo(
                        (info == null) ? JsonUtils.fromJson(afterLogistics.getExpressInfoStr(), ExpressInfo.class)
                        : afterLogistics.getExpressInfo());
            }
        }
        // Reads logistics entry 0, after the parse step above has filled it in.
        logisticsCompanyText.setText("物流公司：" + afterSaleLog.getLogistics().get(0).getExpressInfo().getName());
        logisticsNumText.setText("物流单号：" + afterSaleLog.getLogistics().get(0).getExpressInfo().getShipperCode());
        // The phone line is always hidden on this screen.
        phoneText.setVisibility(View.GONE);
        remarkText.setText("备注：" + afterSaleLog.getRemark());
        // The listener looks up the ExpressInfo when tapped, so it sees the parsed object set
        // above.
        logisticsComeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressInfo expressInfo = afterSaleLog.getLogistics().get(0).getExpressInfo();
                Intent intent = new Intent(getContext(), LogisticsTrackActivity.class);
                intent.putExtra("code", expressInfo.getCode());
                intent.putExtra("name", expressInfo.getName());
                intent.putExtra("sendCode", expressInfo.getShipperCode());
                intent.putExtra("expressId", expressInfo.getYgfExpressId() + "");
                startActivity(intent);
            }
        });
        // Status 5 hides the received section. Status 6 shows it with the time of entry 3. Other
        // values leave it as inflated.
        switch (serviceStatus) {
            case 5:
                receiveLayout.setVisibility(View.GONE);
                break;
            case 6:
                // Entry 3 is read only for status 6, so the list needs four entries only in that
                // case.
                long completeTime = logList.get(3).getLogTime();
                timeView3.setText(simpleDateFormat.format(completeTime));
                receiveLayout.setVisibility(View.VISIBLE);
                // returnType 1 selects the refund wording and any other value the exchange
                // wording.
                if (afterSaleLog.getAfterSaleDate().getReturnType() == 1) {
                    //退款
                    saleStatusText.setText("青禾商城已收货，退款处理中");
                } else {
                    //换货
                    saleStatusText.setText("青禾商城已收货，换货处理中");
                }
                break;
            default:
                break;
        }
    }

}
