/*
 * Displays the flash-sale time slots as a selectable row of items, highlighting the one at
 * selectedPosition. Each bind sets the slot's start time and a state label, then chooses
 * highlighted or plain background and text colours. A tap on a different slot records it as
 * selected and reports its time id to the listener. The adapter never calls notify itself, so the
 * highlight only moves when the caller rebinds.
 */
package com.dravozo.ygapp.yugongfang.adapter.seckill;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.seckill.ActivityMsTimesBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

import java.util.List;

public class SeckillTimeAdapter extends RecyclerView.Adapter<SeckillTimeAdapter.TimeViewHolder> {

    private List<ActivityMsTimesBean> times;
    private Context context;
    /**
     * Starts at 0, so the first slot is highlighted until another selection is made.
     */
    private int selectedPosition = 0;
    private OnTimeClickListener timeClickListener;

    public SeckillTimeAdapter(Context context, List<ActivityMsTimesBean> times) {
        this.context = context;
        this.times = times;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.ms_time_item, parent, false);
        return new TimeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, final int position) {
        final ActivityMsTimesBean time = times.get(position);
        holder.timeText.setText(time.getStartTime());
        // Only states 1 and 2 set a label.
        switch (time.getStartState()) {
            case 1:
                holder.stateText.setText("抢购中");
                break;
            case 2:
                holder.stateText.setText("即将开始");
                break;
        }
        // Both branches set background and colours because a recycled holder may carry the other
        // style from its previous position.
        if (selectedPosition == position) {
            holder.timeLayout.setBackgroundResource(R.mipmap.miaosha1);
            holder.stateText.setTextColor(AppUtils.getColorById(R.color.white));
            holder.timeText.setTextColor(AppUtils.getColorById(R.color.white));
        }else {
            holder.timeLayout.setBackgroundResource(R.mipmap.miaosha2);
            holder.stateText.setTextColor(AppUtils.getColorById(R.color.major));
            holder.timeText.setTextColor(AppUtils.getColorById(R.color.major));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current slot or tapping with no listener does nothing, and
                // selectedPosition changes only when the listener is set. The stored position is
                // the one captured at bind time.
                if (timeClickListener != null && selectedPosition != position) {
                    selectedPosition = position;
                    timeClickListener.onTimeClick(time.getYgfMsTimeId(), v);
                }
            }
        });
    }

    public void setTimeClickListener(OnTimeClickListener timeClickListener) {
        this.timeClickListener = timeClickListener;
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the caller must notify the adapter for the highlight to be redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Holds the time label, state label and background layout looked up once per inflated row.
     */
    class TimeViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView stateText;
        RelativeLayout timeLayout;

        public TimeViewHolder(View root) {
            super(root);
            timeText = root.findViewById(R.id.tv_time);
            stateText = root.findViewById(R.id.tv_state);
            timeLayout = root.findViewById(R.id.rl_time);
        }
    }

    /**
     * Receives the tapped slot's time id and view; called only when the selection changes to a new
     * slot.
     */
    public interface OnTimeClickListener{
        void onTimeClick(long startId, View view);
    }
}
