/*
 * Shows the apply time of an after-sale record and collects the courier, tracking number and
 * remark for returning the goods, then posts them to the server. The record and an int status come
 * from the fragment arguments in onViewCreated, and only when the record is present does bindData
 * attach the click handlers. The host ReturnGoodsDetailActivity opens the courier dialog, and the
 * chosen courier is handed back through setLogistics. A successful submit is passed back to that
 * activity, so outside it the fragment can submit but reports nothing.
 */
package com.dravozo.ygapp.yugongfang.fragment.aftersale;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AfterSaleLogBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ApplyLogisticsBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ExpressInfo;
import com.dravozo.ygapp.yugongfang.bean.aftersale.LogisticsBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.YgfAfterSaleLogisticsEntityBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ReturnGoodsFragment extends Fragment implements View.OnClickListener {
    private TextView logisticsView;
    private TextView timeView;
    private RelativeLayout logisticsLayout;
    private EditText logisticsCodeInput;
    private EditText remarkInput;
    private TextView commitView;
    /**
     * Courier handed in through setLogistics; null until one is chosen, and commit refuses to
     * submit while it is null.
     */
    private LogisticsBean logistics;
    //退货单详情
    private AfterSaleLogBean afterSaleLog;
    /**
     * Read from the "statu" argument; getInt gives 0 when the key is missing.
     */
    private int status;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_return, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        timeView = view.findViewById(R.id.tv_time);
        logisticsView = view.findViewById(R.id.tv_logistics);
        logisticsLayout = view.findViewById(R.id.rl_logistics);
        logisticsCodeInput = view.findViewById(R.id.et_logistics_code);
        remarkInput = view.findViewById(R.id.et_remark);
        commitView = view.findViewById(R.id.tv_commit);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no record, bindData never runs, so neither the courier row nor the
        // commit button reacts to taps.
        if (getArguments() != null) {
            afterSaleLog = getArguments().getParcelable("AfterSaleLogBean");
            status = getArguments().getInt("statu");
            if (afterSaleLog != null) {
                bindData();
            }
        }
    }

    private void bindData() {
        // Formats as year.month.day hour:minute on a 24-hour clock in the device's default time
        // zone.
        String applyTime = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(afterSaleLog.getAfterSaleDate().getApplyTime());
        timeView.setText(applyTime);
        // Listeners are attached only here, which guarantees afterSaleLog is non-null whenever
        // onClick reads it.
        logisticsLayout.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Must be called after onCreateView, because logisticsView is only assigned in initViews. A
     * null argument clears the field but leaves the old label on screen.
     */
    public void setLogistics(LogisticsBean logistics) {
        this.logistics = logistics;
        if (this.logistics != null)
            logisticsView.setText(this.logistics.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_logistics:
                if (getActivity() instanceof ReturnGoodsDetailActivity) {
                    ((ReturnGoodsDetailActivity) getActivity()).showLogisticsDialog(logisticsView.getText().toString());
                }
                break;
            case R.id.tv_commit:
                // Checks run in order: courier, tracking number, remark. The first one that fails
                // shows a toast and returns before any request is built.
                if (logistics == null) {
                    ToastUtils.showToast("请选择物流公司");
                    return;
                }

                // TextUtils.isEmpty only rejects an empty string, so input made only of spaces
                // passes.
                if (TextUtils.isEmpty(logisticsCodeInput.getText().toString())) {
                    ToastUtils.showToast("请填写物流单号");
                    return;
                }

                if (TextUtils.isEmpty(remarkInput.getText().toString())) {
                    ToastUtils.showToast("没有需要备注的吗？");
                    return;
                }

                // The session id comes from stored preferences and is sent as "" when none is
                // saved. The numeric ids become strings through + "".
                Map<String, String> params = new HashMap<>();
                params.put("sid", AppUtils.getString("sid", ""));
                params.put("afterSaleId", afterSaleLog.getAfterSaleDate().getYgfAfterSaleId() + "");
                params.put("expressId", logistics.getId() + "".trim());
                params.put("afterSaleDate", logistics.getName() + "".trim());
                params.put("code", logistics.getCode() + "".trim());
                // The typed tracking number goes out as shipperCode, while code carries the
                // courier's own code.
                params.put("shipperCode", logisticsCodeInput.getText().toString());
                params.put("remark", remarkInput.getText().toString());

                // Disabled so a second tap cannot send a duplicate request. Both callbacks
                // re-enable it, so it always comes back on.
                commitView.setEnabled(false);
                OkHttpUtils
                        .post()
                        .url("https://app.store.example/appReturnAndExchangeController/applyReturnLogistics")
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                commitView.setEnabled(true);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                commitView.setEnabled(true);
                                Log.d("ReturnFragment", response);
                                // If the JSON cannot be parsed, the result is null and nothing is
                                // shown beyond the button being re-enabled.
                                ApplyLogisticsBean addressBean = JsonUtils.fromJson(response, ApplyLogisticsBean.class);
                                if (addressBean != null) {
                                    // An error code of 0 means success; any other code shows the
                                    // server's message.
                                    if (addressBean.getErrorCode() == 0) {
                                        YgfAfterSaleLogisticsEntityBean entityBean = addressBean.getYgfAfterSaleLogisticsEntity();
                                        // When the response has no structured expressInfo, it is
                                        // rebuilt by parsing the expressInfoStr JSON text, so the
                                        // host can rely on the object form.
                                        entityBean.setExpressInfo(entityBean.getExpressInfo() == null ? JsonUtils.fromJson(entityBean.getExpressInfoStr(), ExpressInfo.class) : entityBean.getExpressInfo());
                                        // If the fragment is detached or hosted elsewhere,
                                        // getActivity fails this check and the success is dropped
                                        // without notice.
                                        if (getActivity() instanceof ReturnGoodsDetailActivity) {
                                            ((ReturnGoodsDetailActivity) getActivity()).onApplyLogisticsSuccess(addressBean, afterSaleLog.getAfterSaleDate().getApplyTime());
                                        }
                                    } else {
                                        ToastUtils.showToast(addressBean.getMessage());
                                    }
                                }
                            }
                        });

                break;
        }
    }
}
