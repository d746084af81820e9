/*
 * Lists selectable LogisticsBean options as rows of a name and a tick icon, and reports taps to
 * the host through OnReasonSelectedListener. Selection state lives on the beans, not in the
 * adapter: onBindViewHolder draws the selected icon whenever isClick() is true. The adapter never
 * changes that state itself. The listener's owner must update the beans and notify the adapter
 * before the icons change.
 */
package com.dravozo.ygapp.yugongfang.adapter.returngoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.aftersale.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {

    private List<LogisticsBean> items;

    private Context context;

    private OnReasonSelectedListener listener;


    public LogisticsAdapter(Context context, List<LogisticsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public LogisticsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.refund_reason_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LogisticsAdapter.ViewHolder holder, final int position) {

        holder.mTvReason.setText(items.get(position).getName());


        // Both branches set an image, so a recycled holder never keeps the previous row's icon.
        if (items.get(position).isClick()) {
            holder.mIvReason.setImageResource(R.mipmap.xuanze);
        } else {
            holder.mIvReason.setImageResource(R.mipmap.xuankuang);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener is called are ignored. The position reported is the
                // one captured when the row was bound.
                if (listener != null)
                    listener.onSelected(position);
            }
        });
    }

    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reason)
        TextView mTvReason;
        @BindView(R.id.iv_reason)
        ImageView mIvReason;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnReasonSelectedListener {
        void onSelected(int position);
    }
}
