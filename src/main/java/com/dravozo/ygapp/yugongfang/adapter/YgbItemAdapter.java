/*
 * Lists coin transactions in a RecyclerView. Each row shows the date, a state text, a label, an
 * order code and a signed amount chosen by the record's opState. Creating and binding go through
 * the public createItemViewHolder and bindItem. Row taps are reported by position to an optional
 * listener.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.ygb.YgbItemBean;

import java.util.List;

public class YgbItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Used without copying, so getItemCount and bindItem always read the caller's current list.
     */
    private List<YgbItemBean> items;
    private OnItemClickListener listener;

    public YgbItemAdapter(Context context, List<YgbItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemViewHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int i) {
        bindItem((ViewHolder) myViewHolder, i);
    }


    public ViewHolder createItemViewHolder(ViewGroup parent, int i) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.ygb_mouth_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(viewItem);
        return viewHolder;
    }

    public void bindItem(ViewHolder holder, final int position) {
        // The deal date is set for every record. The other four views are set only inside the
        // switch.
        YgbItemBean bean = items.get(position);
        holder.mTvTime.setText(bean.getDealDate());
        // opState 1 is a spend, shown as 交易成功 with the order code and a minus sign. Values 2 to 4
        // are refunds, shown with a plus sign and the order code. Value 5 is a top-up and value 6
        // is a sign-in, and both leave the state and order code empty. For example, opState 2 with
        // dealMoney 30 shows +30 and 退款成功.
        switch (bean.getOpState()) {
            case 1:
                holder.mTvState.setText("交易成功");
                holder.mTvOrderNu.setText("订单编号: ");
                holder.mTvOrderNum.setText(bean.getOrderCode());
                holder.mTvYgbNum.setText("-" + bean.getDealMoney());
                break;
            case 2:
                holder.mTvYgbNum.setText("+" + bean.getDealMoney());
                holder.mTvState.setText("退款成功");
                holder.mTvOrderNu.setText("订单编号:");
                holder.mTvOrderNum.setText(bean.getOrderCode());
                break;
            case 3:
                holder.mTvYgbNum.setText("+" + bean.getDealMoney());
                holder.mTvState.setText("退款成功");
                holder.mTvOrderNu.setText("订单编号:");
                holder.mTvOrderNum.setText(bean.getOrderCode());
                break;
            case 4:
                holder.mTvYgbNum.setText("+" + bean.getDealMoney());
                holder.mTvState.setText("退款成功");
                holder.mTvOrderNu.setText("订单编号:");
                holder.mTvOrderNum.setText(bean.getOrderCode());
                break;

            case 5:
                // The state and order fields are set to empty text rather than hidden, so a reused
                // row that showed an order does not keep its text.
                holder.mTvState.setText("");
                holder.mTvOrderNu.setText("愚公币充值:");
                holder.mTvOrderNum.setText("");
                holder.mTvYgbNum.setText("+" + bean.getDealMoney());
                break;
            case 6:
                holder.mTvState.setText("");
                holder.mTvOrderNu.setText("签到:");
                holder.mTvOrderNum.setText("");
                holder.mTvYgbNum.setText("+" + bean.getDealMoney());
                break;
            // Any other opState leaves the label, state, order and amount views holding whatever
            // the reused row last showed.
            default:
                break;
        }
        // Set again on each bind so the position passed to the listener is the one this row now
        // shows. A null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fields are package-visible so YgbItemAdapter$ViewHolder_ViewBinding can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_nu)
        TextView mTvOrderNu;
        @BindView(R.id.tv_order_num)
        TextView mTvOrderNum;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_ygb_num)
        TextView mTvYgbNum;
        @BindView(R.id.tv_state)
        TextView mTvState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
