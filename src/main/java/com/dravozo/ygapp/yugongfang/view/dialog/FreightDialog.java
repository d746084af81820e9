/*
 * Builds a dialog that lists freight entries in a horizontal RecyclerView, together with a total
 * freight amount and a dismiss button. The Builder stores the list and the total. create()
 * inflates the layout, attaches a FreightDialogAdapter over the list and shows the total with a
 * yuan sign. The setters must be called before create(), since it reads the fields only once.
 */
package com.dravozo.ygapp.yugongfang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.cart.FreightDialogAdapter;
import com.dravozo.ygapp.yugongfang.bean.order.FreightBean;

import java.util.List;

public class FreightDialog extends Dialog {
    public FreightDialog(@NonNull Context context) {
        super(context);
    }

    public FreightDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private List<FreightBean> mDatas;
        private Context context;
        private RecyclerView mRecyclerView;
        private TextView mTvTotalFreightPrice;
        /**
         * The total shown under the list is supplied by the caller, not summed from mDatas.
         */
        private double freightPrice;
        private TextView mTvKnow;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setList(List<FreightBean> datas) {
            this.mDatas = datas;
            return this;
        }

        public Builder setFreightPrice(double freightPrice) {
            this.freightPrice = freightPrice;
            return this;
        }

        public FreightDialog create() {
            final FreightDialog dialog = new FreightDialog(context, R.style.dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_freight, null);
            // The content is added to the dialog, so dialog.findViewById below can reach the
            // inflated views.
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRecyclerView = dialog.findViewById(R.id.recyclerView);
            mTvTotalFreightPrice = dialog.findViewById(R.id.tv_total_freight_price);
            mTvKnow = dialog.findViewById(R.id.tv_know);
            FreightDialogAdapter freightDialogAdapter = new FreightDialogAdapter(context, mDatas);
            // Horizontal and not reversed, so the entries scroll left to right.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(freightDialogAdapter);
            // The acknowledge button only dismisses the dialog and reports nothing back to the
            // caller.
            mTvKnow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The double is joined with Java's default formatting, so 12.5 shows as ￥12.5 and 10
            // shows as ￥10.0.
            mTvTotalFreightPrice.setText("￥" + freightPrice);
            return dialog;
        }
    }
}
