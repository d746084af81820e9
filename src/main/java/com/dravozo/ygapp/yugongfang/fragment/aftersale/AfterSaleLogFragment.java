/*
 * Shows the timeline of one after-sale request. The view is inflated and its widgets looked up,
 * then the status code and the parcelled log bean from the fragment arguments decide which times
 * and message appear. Status 1 shows only the apply time. Statuses 2, 4 and 6 show the cancel
 * block with the first two log times and a message for that status.
 */
package com.dravozo.ygapp.yugongfang.fragment.aftersale;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AfterSaleLogBean;

import java.text.SimpleDateFormat;

public class AfterSaleLogFragment extends Fragment {


    /**
     * Read from the arguments in onViewCreated; updateStatus dereferences it for every handled
     * status, so the arguments must carry it under the key AfterSaleLogBean.
     */
    private AfterSaleLogBean afterSaleLog;

    private TextView timeView;
    private TextView timeView1;
    private TextView cancelContentView;
    private LinearLayout cancelLayout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acceptance, container, false);
        bindViews(view);
        return view;
    }

    /**
     * These lookups run in onCreateView, before onViewCreated, because updateStatus writes to
     * these fields directly.
     */
    private void bindViews(View view) {
        timeView = view.findViewById(R.id.tv_time);
        timeView1 = view.findViewById(R.id.tv_time1);
        cancelContentView = view.findViewById(R.id.tv_cancel_content);
        cancelLayout = view.findViewById(R.id.ll_cancel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both values come from the arguments bundle, so the fragment must be created with
        // arguments set. A missing status key yields 0, which matches no branch and leaves the
        // layout as inflated.
        int status = getArguments().getInt("statu");
        cancelLayout = view.findViewById(R.id.ll_cancel);
        afterSaleLog = getArguments().getParcelable("AfterSaleLogBean");

        updateStatus(status);

    }

    @SuppressLint("SimpleDateFormat")
    private void updateStatus(int status) {
        // Times render with dots between the date parts and between hour and minute, so a log time
        // at 14:05 ends in 14.05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH.mm");
        if (status == 1) {
            cancelLayout.setVisibility(View.GONE);
            String timeString = format.format(afterSaleLog.getAfterSaleDate().getApplyTime());
            timeView.setText(timeString);
        } else if (status == 4) {
            cancelLayout.setVisibility(View.VISIBLE);
            // Statuses 2, 4 and 6 read indexes 0 and 1 of the log list, so it must hold at least
            // two entries; the first goes to the upper time view and the second to the cancel
            // block.
            timeView.setText(format.format(afterSaleLog.getLogList().get(0).getLogTime()));
            timeView1.setText(format.format(afterSaleLog.getLogList().get(1).getLogTime()));
            cancelContentView.setText("您的申请已被拒绝，请检查提交的申请是否有误或 联系客服人员协助处理");
        } else if (status == 2) {
            cancelLayout.setVisibility(View.VISIBLE);
            timeView.setText(format.format(afterSaleLog.getLogList().get(0).getLogTime()));
            timeView1.setText(format.format(afterSaleLog.getLogList().get(1).getLogTime()));
            cancelContentView.setText("您的申请已取消");
        } else if (status == 6) {
            cancelLayout.setVisibility(View.VISIBLE);
            timeView.setText(format.format(afterSaleLog.getLogList().get(0).getLogTime()));
            timeView1.setText(format.format(afterSaleLog.getLogList().get(1).getLogTime()));

            // Service type 1 selects the exchange wording; any other value selects the refund
            // wording.
            if (afterSaleLog.getAfterSaleDate().getServiceType() == 1)
                cancelContentView.setText("商家选择弃货,换货处理中");
            else
                cancelContentView.setText("商家选择弃货,退款处理中");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
