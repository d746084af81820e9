/*
 * Lists coupons for selection, each in a choose_goods_coupons_item row showing name, reduce amount
 * and validity period. The row whose ygfCouponRefUserId equals selectedUserId gets the keyong
 * background and white text, other usable rows get pale red text on keyong_bukeyong, and status -1
 * rows get bukeyong with no click. Tapping a usable row sends its ygfCouponRefUserId to the
 * registered listener. Selection changes only through setSelectedUserId, which rebinds every row.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.order.WriteCouponBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<WriteCouponBean> coupons;

    /**
     * Compared with each coupon's ygfCouponRefUserId to mark the chosen row; if no coupon has this
     * id, no row is marked.
     */
    private int selectedUserId;

    public CouponSelectAdapter(Context context, ArrayList<WriteCouponBean> couponList, int selecrtedUserId) {
        this.context = context;
        coupons = couponList;
        this.selectedUserId = selecrtedUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        holder = createCouponHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        bindCouponHolder(couponHolder, position);
    }

    public CouponViewHolder createCouponHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_goods_coupons_item, parent, false);
        return new CouponViewHolder(view);
    }

    public void bindCouponHolder(CouponViewHolder holder, final int position) {
        holder.fullCutText.setText(coupons.get(position).getCouponName());
        // The amount is truncated to an int, e.g. 9.9 shows as 9.
        holder.cutNumText.setText((int) coupons.get(position).getReduceMoney()+"");
        // timeLimit 3 shows a fixed range, 2 a number of days after receipt, and any other value
        // empties the text so a recycled row loses its old text.
        if (coupons.get(position).getTimeLimit() == 3) {
            String getCouponTime = coupons.get(position).getGetCouponTime();
            String activeEndTime = coupons.get(position).getActiveEndTime();
            // Both values are timestamps in seconds held as strings; each is multiplied by 1000 to
            // milliseconds and turned back into a string for formatTimestamp, e.g. "60" becomes
            // "60000". A non-numeric value throws NumberFormatException.
            holder.timeText.setText(TimeUtils.formatTimestamp(Long.parseLong(getCouponTime) * 1000 + "") + "-" + TimeUtils.formatTimestamp(Long.parseLong(activeEndTime) * 1000 + ""));
        } else if (coupons.get(position).getTimeLimit() == 2) {
            holder.timeText.setText("领取后" + coupons.get(position).getTimeDays() + "天有效");
        } else
            holder.timeText.setText("");


        // Status -1 marks a coupon as unusable. It gets the unusable background, and any click
        // listener left from an earlier binding is cleared.
        if (coupons.get(position).getCouponStatus() == -1) {//不可用
            holder.couponLayout.setBackgroundResource(R.mipmap.bukeyong);
            holder.itemView.setOnClickListener(null);

        } else {
            if (coupons.get(position).getYgfCouponRefUserId() == selectedUserId) {
                holder.couponLayout.setBackgroundResource(R.mipmap.keyong);
                //改字体颜色
                holder.yLabel.setTextColor(AppUtils.getColorById(R.color.white));
                holder.cutNumText.setTextColor(AppUtils.getColorById(R.color.white));
                holder.fullCutText.setTextColor(AppUtils.getColorById(R.color.white));
                holder.timeText.setTextColor(AppUtils.getColorById(R.color.white));


            } else {
                //改字体颜色
                holder.yLabel.setTextColor(AppUtils.getColorById(R.color.pale_red));
                holder.cutNumText.setTextColor(AppUtils.getColorById(R.color.pale_red));
                holder.fullCutText.setTextColor(AppUtils.getColorById(R.color.pale_red));
                holder.timeText.setTextColor(AppUtils.getColorById(R.color.pale_red));
                holder.couponLayout.setBackgroundResource(R.mipmap.keyong_bukeyong);
            }
            // Replaces any listener from an earlier binding; it reports the coupon's user id, not
            // the position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCouponClickListener != null) {
                        onCouponClickListener.onCouponClick(coupons.get(position).getYgfCouponRefUserId());
                    }
                }
            });
        }
    }

    public void setSelectedUserId(int selectedUserId) {
        this.selectedUserId = selectedUserId;
        // A full refresh is needed because both the previously selected row and the newly selected
        // row change their look.
        notifyDataSetChanged();
    }

    public int getSelectedUserId() {
        return selectedUserId;
    }


    @Override
    public int getItemCount() {
        return coupons.size();
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView yLabel;
        TextView cutNumText;
        TextView fullCutText;
        TextView timeText;
        LinearLayout couponLayout;

        public CouponViewHolder(View itemView) {
            super(itemView);
            yLabel = itemView.findViewById(R.id.tv_Y);
            cutNumText = itemView.findViewById(R.id.tv_cut_num);
            fullCutText = itemView.findViewById(R.id.tv_full_cut);
            timeText = itemView.findViewById(R.id.tv_time);
            couponLayout = itemView.findViewById(R.id.ll_coupon);
        }
    }

    private CouponClickListener onCouponClickListener;

    public interface CouponClickListener {
        void onCouponClick(int id);
    }

    public void setOnCouponClickListener(CouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }
}
