/*
 * Shows a bottom-sheet list of logistics companies built from the "ExpressList" argument. It
 * preselects the company whose name equals the "express" argument. Selection is kept as a click
 * flag on each LogisticsBean, which selectByName and selectByIndex set so that the matching
 * entries are on and the rest off. On confirm, getSelectedLogistics returns the first flagged
 * entry, or null, and passes it to a ReturnGoodsDetailActivity host before the dialog closes.
 */
package com.dravozo.ygapp.yugongfang.fragment.aftersale;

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
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.adapter.returngoods.LogisticsAdapter;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ExpressBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.LogisticsBean;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LogisticsSelectDialog extends DialogFragment {

    private RecyclerView recyclerView;
    private LogisticsAdapter adapter;
    /**
     * The list is created once per fragment and kept when the dialog is rebuilt, so bindViews
     * clears it before filling it.
     */
    private List<LogisticsBean> logisticsList = new ArrayList<>();
    private TextView confirmButton;
    private TextView titleText;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style and the AnimBottom animation set its look; the layout params
        // below pin it to the bottom edge.
        Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setContentView(R.layout.fragment_logistics);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // The height is three fifths of the display height in integer math, so a display 1280
        // pixels tall gives 1280 * 3 / 5 = 768.
        lp.height = height * 3 / 5;
        window.setAttributes(lp);
        // Views are looked up only after setContentView, so findViewById on the dialog finds them.
        bindViews(bottomDialog);
        return bottomDialog;
    }

    /**
     * The list field outlives a dialog instance, so it is cleared before being refilled from the
     * arguments. Each new dialog has a new list view, which gets its own adapter.
     */
    private void bindViews(Dialog bottomDialog) {
        recyclerView = bottomDialog.findViewById(R.id.recyclerView);
        confirmButton = bottomDialog.findViewById(R.id.tv_sure);
        titleText = bottomDialog.findViewById(R.id.tv_name);
        titleText.setText("请选择物流公司");
        ArrayList<ExpressBean> expressList = getArguments().getParcelableArrayList("ExpressList");
        logisticsList.clear();
        // Fills the list from the argument beans, which addExpressBeans copies into LogisticsBean
        // entries.
        addExpressBeans(expressList);
        String currentLogistics = getArguments().getString("express");
        // If no name matches, nothing starts selected and confirm passes null.
        selectByName(currentLogistics);
        adapter = new LogisticsAdapter(getContext(), logisticsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, 1, R.color.gray));
        recyclerView.setAdapter(adapter);
        // A tap flags only the tapped position, and notifyDataSetChanged redraws every row so the
        // old mark clears.
        adapter.setListener(new LogisticsAdapter.OnReasonSelectedListener() {
            @Override
            public void onSelected(int position) {
                selectByIndex(position);
                adapter.notifyDataSetChanged();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a ReturnGoodsDetailActivity host receives the choice; any other host just
                // sees the dialog close.
                if (getActivity() instanceof ReturnGoodsDetailActivity) {
                    ((ReturnGoodsDetailActivity)getActivity()).onLogisticsSelected(getSelectedLogistics());
                }
                dismiss();
            }
        });
    }

    /**
     * Copies name, express id and code, and every entry starts unselected.
     */
    private void addExpressBeans(ArrayList<ExpressBean> expressList) {
        for (ExpressBean expressBean : expressList) {
            LogisticsBean logisticsBean = new LogisticsBean();
            logisticsBean.setName(expressBean.getName());
            logisticsBean.setId(expressBean.getYgfExpressId());
            logisticsBean.setCode(expressBean.getCode());
            logisticsBean.setClick(false);
            logisticsList.add(logisticsBean);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null name flags any entry whose name is
     * null. If names repeat, every match is flagged, and getSelectedLogistics returns the first.
     */
    public void selectByName(String name) {
        for (LogisticsBean logisticsBean : logisticsList) {
            if (TextUtils.equals(logisticsBean.getName(), name)) {
                logisticsBean.setClick(true);
            } else {
                logisticsBean.setClick(false);
            }
        }
    }

    /**
     * An index outside 0 to size-1 clears every flag.
     */
    public void selectByIndex(int id) {
        for (int i = 0; i < logisticsList.size(); i++) {
            if (id == i) {
                logisticsList.get(i).setClick(true);
            } else {
                logisticsList.get(i).setClick(false);
            }
        }
    }

    /**
     * Returns the first flagged entry in list order, or null when none is flagged.
     */
    public LogisticsBean getSelectedLogistics() {
        for (LogisticsBean logisticsBean : logisticsList) {
            if (logisticsBean.isClick()) {
                return logisticsBean;
            }
        }
        return null;
    }
}
