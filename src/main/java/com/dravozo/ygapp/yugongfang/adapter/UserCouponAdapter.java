/*
 * Binds the user's coupons to RecyclerView rows that show the discount amount, name and expiry,
 * then styles each row by coupon status. Each bind first hides the status views, restores the
 * normal background and clears the row's click listener. The status switch then turns on only what
 * that status needs. Usable coupons get an expandable description and a row tap that opens
 * SearchByKeyWordActivity for the coupon id.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.SearchByKeyWordActivity;
import com.dravozo.ygapp.yugongfang.bean.UserCouponBean;
import com.dravozo.ygapp.yugongfang.utils.TimeUtils;

import java.util.List;

public class UserCouponAdapter extends RecyclerView.Adapter<UserCouponAdapter.UserCouponViewHolder> {
    private Context context;
    private List<UserCouponBean> coupons;

    class UserCouponViewHolder extends RecyclerView.ViewHolder{
        TextView cutNum;
        TextView fullCutText;
        TextView timeText;
        RelativeLayout receiveLayout;
        TextView resultText;
        TextView detailsDescText;
        ImageView receiveIcon;
        TextView detailText;
        LinearLayout tempLayout;

        public UserCouponViewHolder(View view){
            super(view);
            cutNum = view.findViewById(R.id.tv_cut_num);
            fullCutText = view.findViewById(R.id.tv_full_cut);
            timeText = view.findViewById(R.id.tv_time);
            receiveLayout = view.findViewById(R.id.rl_receive);
            resultText = view.findViewById(R.id.tv_result);
            detailsDescText = view.findViewById(R.id.tv_details_desc);
            receiveIcon = view.findViewById(R.id.iv_receive);
            detailText = view.findViewById(R.id.tv_detail);
            tempLayout = view.findViewById(R.id.ly_temp);
        }
    }

    public UserCouponAdapter(Context context, List<UserCouponBean> coupons){
        this.context = context;
        this.coupons  = coupons;
    }

    @Override
    public UserCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_coupons_item, parent, false);
        return new UserCouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserCouponViewHolder holder, int position) {
        final UserCouponBean bean = coupons.get(position);
        // Concatenating an empty string turns the amount into text, whatever its numeric type.
        holder.cutNum.setText(bean.getReduceMoney() + "");
        holder.fullCutText.setText(bean.getCouponName());
        // A missing or non-positive end time means the coupon never expires. Otherwise the value
        // is scaled by 1000 and passed to TimeUtils as a string; for example, 1500 becomes
        // "1500000".
        if (null == bean.getActiveEndTime() || bean.getActiveEndTime() <= 0) {
            holder.timeText.setText(R.string.permanent_validity);
        } else {
            long time = bean.getActiveEndTime() * 1000;
            holder.timeText.setText(context.getString(R.string.time_frame, TimeUtils.formatTimestamp(time + "")));
        }
        // Resets what an earlier binding of this recycled holder left behind; without them, an
        // expired row's background or a usable row's tap could carry over to another coupon.
        holder.resultText.setVisibility(View.GONE);
        holder.detailsDescText.setVisibility(View.GONE);
        holder.detailText.setVisibility(View.GONE);
        holder.receiveIcon.setVisibility(View.GONE);
        holder.tempLayout.setBackgroundResource(R.drawable.youhuiquanbeijing);
        holder.receiveLayout.setOnClickListener(null);


        // Status 1 is usable, 2 shows only the receive icon, and 3 is expired; any other status
        // keeps everything the reset above hid.
        switch (bean.getCouponStatus()){
            case 1:
                holder.resultText.setVisibility(View.VISIBLE);
                holder.resultText.setText(R.string.use_immediately);
                // The description toggle appears only when a description exists. The detail text
                // is filled in but stays hidden until the toggle is tapped.
                if (!TextUtils.isEmpty(bean.getDescCoupon())) {
                    holder.detailText.setText(context.getString(R.string.details_description_content, bean.getDescCoupon()));
                    holder.detailsDescText.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            holder.detailText.setVisibility(holder.detailText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        }
                    });
                    holder.detailsDescText.setVisibility(View.VISIBLE);
                }
                // Only usable coupons get a row tap, since the reset cleared the listener for
                // every other status.
                holder.receiveLayout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        SearchByKeyWordActivity.start(context, bean.getYgfCouponId());
                    }
                });
                break;
            case 2:
                holder.receiveIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.resultText.setVisibility(View.VISIBLE);
                holder.resultText.setText(R.string.expired);
                // Expired rows switch to the invalid background, which the next bind replaces
                // again.
                holder.tempLayout.setBackgroundResource(R.drawable.coupon_invalid);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

}
