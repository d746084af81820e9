/*
 * Home-page delegate for a flash-sale row built from ActivityMsData: a title, a time caption, a
 * live hour/minute/second countdown and a horizontal strip of sale goods. Each bind that yields a
 * positive remaining time starts a CountDownTimer. Before that, it cancels any earlier timer
 * stored in the hour TextView's tag, because a recycled holder may still carry one. When a timer
 * finishes, it hands the same ActivityMsData to the ResultCallback. The more icon opens
 * SecKillActivity.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.activity.SecKillActivity;
import com.dravozo.ygapp.yugongfang.adapter.manager.FullyLinearLayoutManager;
import com.dravozo.ygapp.yugongfang.bean.seckill.ActivityMsData;
import com.dravozo.ygapp.yugongfang.bean.seckill.SecKillGoodsBean;
import com.dravozo.ygapp.yugongfang.listener.ResultCallback;
import com.dravozo.ygapp.yugongfang.utils.TimeUtils;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SecKillDelegate implements ItemViewDelegate<Object> {
    /**
     * Notified when a countdown reaches zero; when it is null, finishing does nothing.
     */
    private ResultCallback listener;
    Context context;

    public SecKillDelegate(Context context, ResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.seconds_kill_item;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return (item != null && item instanceof ActivityMsData);
    }

    @Override
    public void convert(final ViewHolder holder, Object itemNew, int position) {
        if (itemNew instanceof ActivityMsData) {
            final ActivityMsData activityMsData = (ActivityMsData) itemNew;
            List<SecKillGoodsBean> secKillGoodsBeans = activityMsData.getGoodsList();
            //计时器
            final TextView tvHour = holder.getView(R.id.tv_countdown_hour);
            final TextView tvMinute = holder.getView(R.id.tv_countdown_minutes);
            final TextView tvSecond = holder.getView(R.id.tv_countdown_second);
            CountDownTimer countDownTimer = null;
            // Remaining time in milliseconds, computed from the row's hour, minute and second;
            // zero or less starts no timer.
            long startTime = TimeUtils.toMillis("", activityMsData.getHour(), activityMsData.getMin(), activityMsData.getSec());
            if (startTime > 0) {
                // The tag holds the timer from this holder's previous bind, and cancelling it
                // stops two timers writing into the same TextViews.
                if (tvHour.getTag() != null) {
                    ((CountDownTimer) tvHour.getTag()).cancel();
                }
                //开始倒计时
                countDownTimer = new CountDownTimer(startTime, 1000) {
                    @Override
                    public void onTick(long l) {
                        if (holder != null && tvHour != null) {
                            // Splits the remaining milliseconds into fields. For example, l =
                            // 3,725,000 gives hour 1, minute 2 (125,000 / 60,000) and second 5
                            // (5,000 / 1000), shown as 01:02:05 with leading zeros below 10.
                            int hour = (int) (l / 3600000);
                            int minute = (int) ((l - 3600000 * hour) / 60000);
                            int second = (int) ((l - 3600000 * hour - 60000 * minute) / 1000);
                            tvHour.setText(hour > 9 ? hour + "" : "0" + hour);
                            tvMinute.setText(minute > 9 ? minute + "" : "0" + minute);
                            tvSecond.setText(second > 9 ? second + "" : "0" + second);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (listener != null) {
                            // Hands back the same ActivityMsData so the caller knows which session
                            // ended.
                            listener.onResult(activityMsData);
                        }
                    }
                };
                // The timer is stored before it starts, so the next bind of this holder can find
                // and cancel it.
                tvHour.setTag(countDownTimer);//刷新之前需要先停掉上个计时器
                countDownTimer.start();
            }
            holder.setText(R.id.tv_name, activityMsData.getTitle());
            holder.setText(R.id.tv_time, activityMsData.getTimeTitle());
            SecKillAdapter secKillAdapter = new SecKillAdapter(context, secKillGoodsBeans);
            RecyclerView rvSeconds = holder.getView(R.id.rv_seconds_kill);
            // The goods strip scrolls horizontally; the layout manager and adapter are rebuilt on
            // every bind.
            rvSeconds.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Added only once per RecyclerView, so rebinding a recycled holder does not stack
            // dividers.
            if (rvSeconds.getItemDecorationCount() < 1) {
                rvSeconds.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL,
                        (int) context.getResources().getDimension(R.dimen.grid_item_decoration_height), R.color.background));
            }
            rvSeconds.setAdapter(secKillAdapter);
            holder.getView(R.id.iv_more).setOnClickListener((r) -> {
                Intent intent = new Intent(context, SecKillActivity.class);
                context.startActivity(intent);
            });
        }
    }

}
