/*
 * Renders a selectable list of refund reasons, each row showing the reason text and a checked or
 * unchecked icon chosen from the bean's isClick flag. The adapter never changes the selection
 * itself: a tap only reports the row position to the listener given through setListener. The
 * caller must update the beans' flags and refresh the adapter before the icons change.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.order.RefundReasonBean;

import java.util.List;

public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.RefundReasonViewHolder> {

    private Context context;
    private List<RefundReasonBean> reasonList;

    private OnReasonClickListener listener;

    public RefundReasonAdapter(Context context, List<RefundReasonBean> reasonList) {
        this.context = context;
        this.reasonList = reasonList;
    }

    @NonNull
    @Override
    public RefundReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.refund_reason_item,parent,false);
        RefundReasonViewHolder goodsViewHolder = new RefundReasonViewHolder(view);
        return goodsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RefundReasonViewHolder holder, final int position) {
        holder.reason.setText(reasonList.get(position).getReason());
        // Both icon states are set explicitly so a recycled row cannot keep the check mark of the
        // reason it showed before.
        if (reasonList.get(position).isClick()) {
            holder.checkIcon.setImageResource(R.mipmap.xuanze);
        } else {
            holder.checkIcon.setImageResource(R.mipmap.xuankuang);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is declared final so the anonymous listener can capture it; the
                    // value reported is the position at bind time.
                    listener.onReasonClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return reasonList.size();
    }

    public void setListener(OnReasonClickListener listener) {
        this.listener = listener;
    }

    public interface OnReasonClickListener {
        public void onReasonClick(int position);
    }

    /**
     * Holds the reason text and check icon looked up once from refund_reason_item.
     */
    class RefundReasonViewHolder extends RecyclerView.ViewHolder {

        public TextView reason;
        public ImageView checkIcon;

        public RefundReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            reason = itemView.findViewById(R.id.tv_reason);
            checkIcon = itemView.findViewById(R.id.iv_reason);
        }
    }
}
