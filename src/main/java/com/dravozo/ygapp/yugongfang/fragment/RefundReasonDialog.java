/*
 * Bottom-sheet dialog that lists refund reasons and hands the chosen one back to the host
 * activity. onCreateDialog builds the window and calls initView. initView copies the "reasonList"
 * argument into selectable RefundReasonBean rows, marks the row matching the "reason" argument and
 * wires up the RecyclerView. Row taps go through selectPosition so that a single row is marked.
 * The confirm button reads that row with getSelectedReason and then dismisses the dialog.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.OrderCancelActivity;
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.adapter.order.RefundReasonAdapter;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ReasonBean;
import com.dravozo.ygapp.yugongfang.bean.order.RefundReasonBean;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款原因对话框
 */

public class RefundReasonDialog extends DialogFragment implements View.OnClickListener {

    private RecyclerView reasonRecycler;
    private TextView sureText;
    private List<ReasonBean> reasonBeans;
    /**
     * Display rows, each with a click flag. This list object is kept for the fragment's life,
     * refilled in place by buildReasonList and passed to the adapter's constructor.
     */
    private List<RefundReasonBean> refundReasons = new ArrayList<>();
    private RefundReasonAdapter reasonAdapter;

    public RefundReasonDialog() {
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_refund_reason);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the window to the bottom of the screen at full width, with its height following
        // the content.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        reasonRecycler = dialog.findViewById(R.id.recyclerView);
        sureText = dialog.findViewById(R.id.tv_sure);

        //获取传入的退款原因并选中
        Bundle arguments = getArguments();
        // Requires non-null arguments holding a "reasonList" ArrayList of ReasonBean.
        reasonBeans = arguments.getParcelableArrayList("reasonList");

        buildReasonList();

        // Must run after buildReasonList, because it only marks rows that already exist in
        // refundReasons.
        selectReason(arguments.getString("reason"));

        // The adapter survives dialog recreation. When it already exists it is only notified,
        // since refundReasons was rebuilt in place.
        if (reasonAdapter == null) {
            reasonAdapter = new RefundReasonAdapter(getContext(), refundReasons);
        } else {
            reasonAdapter.notifyDataSetChanged();
        }
        reasonRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        reasonRecycler.addItemDecoration(new DividerItemDecoration(getContext(), 1, 1, R.color.gray));
        reasonRecycler.setAdapter(reasonAdapter);

        reasonAdapter.setListener(new RefundReasonAdapter.OnReasonClickListener() {
            @Override
            public void onReasonClick(int position) {
                // Tapping replaces the previous selection. For example, with rows A, B, C and B
                // marked, tapping position 2 leaves only C marked.
                selectPosition(position);
                reasonAdapter.notifyDataSetChanged();
            }
        });

        sureText.setOnClickListener(this);

    }

    /**
     * 根据传入的退款原因，选中对应项，反复调用时先取消选中，再默认已选
     */
    private void selectReason(String reason) {
        for (int i = 0; i < refundReasons.size(); i++) {
            RefundReasonBean reasonBean = refundReasons.get(i);
            // TextUtils.equals is null-safe, so a missing "reason" argument marks no row unless a
            // row's reason is also null. If several rows carry the same matching text, every one
            // of them is marked.
            if (TextUtils.equals(reasonBean.getReason(), reason)) {
                reasonBean.setClick(true);
            } else {
                reasonBean.setClick(false);
            }
        }
    }

    /**
     * 根据点击的位置，取消其他已选，选中该项
     */
    private void selectPosition(int position) {
        for (int i = 0; i < refundReasons.size(); i++) {
            RefundReasonBean reasonBean = refundReasons.get(i);
            if (position == i) {
                reasonBean.setClick(true);
            } else {
                reasonBean.setClick(false);
            }
        }
    }

    private void buildReasonList() {
        // Clearing first keeps repeated dialog creation from appending duplicate rows.
        refundReasons.clear();
        for (int i = 0; i < reasonBeans.size(); i++) {
            RefundReasonBean reason = new RefundReasonBean();
            reason.setReason(reasonBeans.get(i).getBackReason());
            reason.setClick(false);
            refundReasons.add(reason);
        }
    }

    /**
     * Returns the first marked row's reason. If no row is marked (no preselection and no tap), it
     * returns an empty string.
     */
    private String getSelectedReason() {
        for (RefundReasonBean bean : refundReasons) {
            if (bean.isClick()) {
                return bean.getReason();
            }
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Only these two host activities receive the reason. Any other host just sees the
                // dialog close.
                if (getActivity() instanceof OrderCancelActivity) {
                    ((OrderCancelActivity)getActivity()).setReason(getSelectedReason());
                } else if (getActivity() instanceof ReturnGoodsDetailActivity) {
                    ((ReturnGoodsDetailActivity)getActivity()).setReason(getSelectedReason());
                }
                dismiss();
                break;
        }
    }
}
