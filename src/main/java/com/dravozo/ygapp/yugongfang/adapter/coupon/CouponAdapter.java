/*
 * Lists coupons and lets the user claim them. For each CouponBean the row shows the validity end
 * time or a permanent-validity text, the coupon name and the reduction amount. It also shows an
 * action label whose text, color and clickability follow the isReceive state. Clickable labels
 * call the CouponReceiveListener with the row position, so setOnReceiveListener must be called
 * before such a label is tapped. The adapter itself never changes a coupon's state.
 */
package com.dravozo.ygapp.yugongfang.adapter.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.CouponBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.TimeUtils;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter
{
    private Context context;
    private ArrayList<CouponBean> coupons;
    private CouponReceiveListener listener;

    /**
     * Reports the row position the user tapped to claim; the receiver looks up the coupon and
     * refreshes the list.
     */
    public interface CouponReceiveListener
    {
        void onReceive(int position);
    }

    public CouponAdapter(Context context, ArrayList<CouponBean> coupons)
    {
        this.context = context;
        this.coupons = coupons;
    }

    public CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_coupons_item
                , parent, false);
        return new CouponViewHolder(view);
    }

    public void bindCoupon(CouponViewHolder holder, final int position)
    {
        CouponBean coupon = coupons.get(position);

        // A null or non-positive end time means the coupon never expires.
        if (coupon.getActiveEndTime() != null && coupon.getActiveEndTime() > 0)
        {
            // The end time is in seconds and is multiplied by 1000 for milliseconds, for example
            // 1700000000 becomes 1700000000000. The Long operand makes this long arithmetic, so it
            // does not overflow int.
            long endTime = (coupon.getActiveEndTime() * 1000);
            String finalEndTime = TimeUtils.formatTimestamp(endTime+"");
            holder.timeView.setText(context.getString(R.string.time_frame,finalEndTime));
        }
        else
        {
            holder.timeView.setText(R.string.permanent_validity);
        }

        holder.fullCutView.setText(coupon.getCouponName());
        // The cast drops any fraction, so a reduction of 5.9 shows as "5".
        holder.cutNumView.setText(""+(int)coupon.getReduceMoney());

        // The icon and the click listener are reset before the state branches, so a recycled row
        // cannot keep a previous coupon's click handler.
        holder.receiveIcon.setVisibility(View.GONE);
        holder.resultView.setOnClickListener(null);

        // States 1 and 2 get a grey, non-clickable label. States 0 and 3 get a white label that
        // calls the listener. Any other value leaves the label text and color from the previous
        // bind.
        if (coupon.getIsReceive()==1)
        {
            holder.resultView.setText("已领取");
            holder.resultView.setTextColor(AppUtils.getColorById(R.color.overdue));
        }
        else if (coupon.getIsReceive()==0)
        {
            holder.resultView.setText("立即领取");
            holder.resultView.setTextColor(AppUtils.getColorById(R.color.white));
            holder.resultView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position was captured when the row was bound and is passed on unchanged.
                    listener.onReceive(position);
                }
            });
        }
        else if (coupon.getIsReceive()==2)
        {
            holder.resultView.setText("已领完");
            holder.resultView.setTextColor(AppUtils.getColorById(R.color.overdue));
        }
        else if (coupon.getIsReceive()==3)
        {
            holder.resultView.setText("继续领取");
            holder.resultView.setTextColor(AppUtils.getColorById(R.color.white));
            holder.resultView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onReceive(position);
                }
            });
        }

        // The detail views in the item layout are always hidden for this list.
        holder.detailView.setVisibility(View.GONE);
        holder.detailsDescView.setVisibility(View.GONE);
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder
    {
        TextView cutNumView;
        TextView fullCutView;
        TextView timeView;
        TextView resultView;
        ImageView receiveIcon;

        TextView detailsDescView;
        TextView detailView;

        public CouponViewHolder(View itemView)
        {
            super(itemView);
            cutNumView = itemView.findViewById(R.id.tv_cut_num);
            fullCutView = itemView.findViewById(R.id.tv_full_cut);
            timeView = itemView.findViewById(R.id.tv_time);
            resultView = itemView.findViewById(R.id.tv_result);
            receiveIcon = itemView.findViewById(R.id.iv_receive);
            detailsDescView = itemView.findViewById(R.id.tv_details_desc);
            detailView = itemView.findViewById(R.id.tv_detail);
        }
    }

    /**
     * Replaces any earlier listener. Rows bound after this call, and rows bound before it whose
     * click handlers run afterwards, all use the new one.
     */
    public void setOnReceiveListener(CouponReceiveListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindCoupon((CouponViewHolder) holder,position);
    }

    @Override
    public int getItemCount()
    {
        return coupons.size();
    }
}
