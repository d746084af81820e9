/*
 * Binds coupon-center entries to RecyclerView rows. Each row shows the coupon image and scope
 * label, a remaining-stock bar and percentage, an expandable description, the validity and
 * per-person limit, and a claim button whose text and behavior follow the coupon's state. Holders
 * are recycled, so onBindViewHolder first resets the button listener, the background and the
 * countdown before it applies the current bean. A claim tap goes to the OnCouponGetListener set
 * through setListener. A finished start countdown asks the hosting CouponCenterActivity to reload,
 * so the adapter must be built with that activity as its context.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.CouponCenterActivity;
import com.dravozo.ygapp.yugongfang.bean.CouponCenterItemBean;
import com.dravozo.ygapp.yugongfang.utils.TimeUtils;
import com.dravozo.ygapp.yugongfang.view.countdownview.CouponCountDownView;
import com.dravozo.ygapp.yugongfang.view.countdownview.OnCountDownTimerListener;

import java.util.List;

public class CouponCenterAdapter extends RecyclerView.Adapter<CouponCenterAdapter.CouponViewHolder> {
    private Context context;
    private List<CouponCenterItemBean> coupons;
    /**
     * Optional and null until setListener is called; until then, taps on a claimable button do
     * nothing.
     */
    private OnCouponGetListener listener;
    /**
     * Caches the row's child views once per inflated layout so that binding does not repeat the
     * findViewById lookups.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView descView;
        TextView detailText;
        TextView cutText;
        TextView roadText;
        TextView timeText;
        TextView limitedTimeText;
        TextView progressText;
        ProgressBar progressBar;
        CouponCountDownView countDownView;
        TextView getButton;

        public CouponViewHolder(View view){
            super(view);
            image = view.findViewById(R.id.iv_coupon);
            descView = view.findViewById(R.id.tv_details_desc);
            detailText = view.findViewById(R.id.tv_detail);
            cutText = view.findViewById(R.id.tv_coupon_cut);
            roadText = view.findViewById(R.id.tv_coupon_road);
            timeText = view.findViewById(R.id.tv_coupon_time);
            limitedTimeText = view.findViewById(R.id.tv_limited_time);
            progressText = view.findViewById(R.id.tv_progress);
            progressBar = view.findViewById(R.id.progressBar);
            countDownView = view.findViewById(R.id.ccdv);
            getButton = view.findViewById(R.id.tv_coupon_get);
        }
    }
    public CouponCenterAdapter(Context context, List<CouponCenterItemBean> coupons){
        this.context = context;
        this.coupons = coupons;
    }
    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the layout's parameters apply
        // while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_center_item, parent,false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, int position) {
        final CouponCenterItemBean bean = coupons.get(position);
        // Clears what an earlier binding of this recycled holder may have left. Only the claimable
        // branch below installs a listener and the coupon_get background, and only a pending start
        // shows the countdown and listens to it.
        holder.getButton.setOnClickListener(null);
        holder.countDownView.setVisibility(View.GONE);
        holder.countDownView.setDownTimerListener(null);
        holder.getButton.setBackgroundResource(R.drawable.coupon_look);
        holder.cutText.setText(bean.getCouponName());
        // The bar runs from 0 to the total and shows the stock still unclaimed; for example, a
        // total of 200 with 50 claimed fills 150 of 200.
        holder.progressBar.setMax(bean.getCouponTotal());
        holder.progressBar.setProgress(bean.getCouponTotal()-bean.getGetTotal());
        holder.progressText.setText("剩余"+formatRemainPercent(bean)+"%");
        // Types 1 to 4 load the same image with a placeholder and full disk caching and differ
        // only in the scope label; any other type leaves both views as they were.
        switch (bean.getCouponType()){
            case 1:
                Glide.with(context)
                        .load(bean.getCouponImg())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.yugongfang)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.image);
                holder.roadText.setText("商品券");
                break;
            case 2:
                Glide.with(context)
                        .load(bean.getCouponImg())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.yugongfang)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.image);
                holder.roadText.setText("分类券");
                break;
            case 3:
                Glide.with(context)
                        .load(bean.getCouponImg())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.yugongfang)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.image);
                holder.roadText.setText("全场券");
                break;
            case 4:
                Glide.with(context)
                        .load(bean.getCouponImg())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.yugongfang)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.image);
                holder.roadText.setText("品牌券");
                break;
        }
        // With no description, both the toggle and the detail text are hidden. Otherwise the
        // detail starts collapsed on every bind, and tapping the toggle flips it between GONE and
        // VISIBLE.
        if (TextUtils.isEmpty(bean.getDescCoupon())){
            holder.descView.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.GONE);
        } else {
            holder.detailText.setText(bean.getDescCoupon());
            holder.detailText.setVisibility(View.GONE);
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.detailText.setVisibility(holder.detailText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
            });
        }
        // Time limit 3 shows a fixed start-end date range, 2 shows the days of validity after
        // claiming, and any other value shows only the per-person limit; for example, timeDays 7
        // and limitNum 2 give "领取后7天有效    限2/人".
        if (bean.getTimeLimit() == 3){
            String start = TimeUtils.formatDate(bean.getStartTime().longValue(), "MM月dd日");
            String end = TimeUtils.formatDate(bean.getEndTime().longValue(), "MM月dd日");
            holder.timeText.setText(start + "-" + end + "    限" + bean.getLimitNum() + "/人");
        } else if (bean.getTimeLimit() == 2){
            holder.timeText.setText("领取后" + bean.getTimeDays() + "天有效    限" + bean.getLimitNum() + "/人");
        } else {
            holder.timeText.setText("限" + bean.getLimitNum() + "/人");
        }

        // Any non-zero flag shows the limited-time tag.
        if (bean.getIsOpenTimeStep() != 0) {
            holder.limitedTimeText.setVisibility(View.VISIBLE);
        } else {
            holder.limitedTimeText.setVisibility(View.GONE);
        }

        // Button states are checked in order: not yet started, then sold out (claimed count at or
        // above the total), then the per-person and per-day limits. Only the last open case makes
        // the button clickable. For example, limitNum 2, isgot 1, todayNum 1 and dayLimitNum 1
        // give "今日已领取".
        if (bean.getStartCatch() == 0) {
            // The countdown appears only when a positive rest time is known; a null or zero rest
            // time still shows the not-started text, but without a timer.
            if (bean.getRestTime() != null && bean.getRestTime() > 0){
                holder.countDownView.setVisibility(View.VISIBLE);
                // Stops any timer still running on this reused view before loading the new
                // duration, which is the rest time scaled by 1000.
                holder.countDownView.cancelDownTimer();
                holder.countDownView.setDownTime(bean.getRestTime() * 1000);
                holder.countDownView.startDownTimer();
                holder.countDownView.setDownTimerListener(new OnCountDownTimerListener() {
                    @Override
                    public void onFinish() {
                        // Assumes the context is a CouponCenterActivity; with any other context
                        // this cast throws when the countdown ends.
                        CouponCenterActivity activity = (CouponCenterActivity) context;
                        activity.reloadData();
                    }
                });
            }
            holder.getButton.setText("未开始");
        } else if (bean.getGetTotal() >= bean.getCouponTotal()) {
            holder.getButton.setText("已抢光");
        } else {
            if (bean.getIsgot() < bean.getLimitNum()) {
                if (bean.getTodayNum() >= bean.getDayLimitNum()) {
                    holder.getButton.setText("今日已领取");
                } else {
                    holder.getButton.setText("立即领取");
                    holder.getButton.setBackgroundResource(R.drawable.coupon_get);
                    holder.getButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Reports the coupon id and the tapped view; the adapter itself
                                // changes neither the button nor the bean afterwards.
                                listener.onCouponGet(bean.getYgfCouponId(), v);
                            }
                        }
                    });
                }
            } else {
                holder.getButton.setText("已领取");
            }
        }
    }

    /**
     * Returns the unclaimed share to one decimal, computed in float; for example, a total of 200
     * with 50 claimed gives 150 * 100 / 200 = "75.0".
     */
    private String formatRemainPercent(CouponCenterItemBean bean){
        float t = bean.getCouponTotal() - bean.getGetTotal();
        return String.format("%.1f", (t * 100f / bean.getCouponTotal()));
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public void setListener(OnCouponGetListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for taps on rows in the claimable state.
     */
    public interface OnCouponGetListener{
        void onCouponGet(Long couponId, View view);
    }
}
